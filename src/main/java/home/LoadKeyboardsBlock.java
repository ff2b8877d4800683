/*
 * Runs as a coroutine body. It marks the home tabs as loading, clears the no-network flag and
 * starts an asynchronous request for the tabs. The callback later stores the list and SUCCESS,
 * sets the no-network flag, or stores ERROR in the view model. Unit is returned right after
 * enqueueing, before any answer arrives, so the coroutine does not wait for the request.
 */
package home;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.request.model.HomeTab;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import rm.RequestInfo;
import tabs.TabType;

/** The coroutine body that loads the home's tabs from the backend into the view model. */
public final class LoadKeyboardsBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final KeyboardHomeViewModel viewModel;

    public LoadKeyboardsBlock(KeyboardHomeViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.pages.setValue(TabType.LOADING);
        viewModel.isNoNetLoad.setValue(false);
        RequestManager.getInstance().getApi().getHomeTabs().enqueue(new RequestManager.RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(RequestInfo request, Object result) {
                // The tabs are stored before pages turns SUCCESS, so an observer reacting to
                // SUCCESS already finds the list.
                viewModel.tabs.setValue(((ResultData<List<HomeTab>>) result).data);
                viewModel.pages.setValue(TabType.SUCCESS);
            }

            @Override
            public void onNetworkFailure(IOException e) {
                viewModel.isNoNetLoad.setValue(true);
                // The flag is set before the base network-failure handling runs, so observers see
                // it first.
                super.onNetworkFailure(e);
            }

            @Override
            public void onError() {
                viewModel.pages.setValue(TabType.ERROR);
            }
        });
        return Unit.INSTANCE;
    }
}
