/*
 * Loads one home tab's theme cards. load marks the tab as loading and requests the page for
 * requestApiKey. On success it wraps every returned page item as a ThemePageItem, publishes the
 * list, clears loading and reports SUCCESS. A network failure only raises noNetwork before the
 * base callback's handling. An error clears loading and reports ERROR.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rm.RequestInfo;
import tabs.TabType;

/** One home tab's theme cards, loaded from the backend by the tab's request key. */
public final class ThemeHomeViewModel extends ViewModel {
    public final MutableLiveData<List<Item>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<TabType> status = new MutableLiveData<>();
    public final MutableLiveData<Boolean> noNetwork = new MutableLiveData<>();
    /**
     * Stays empty until the owner sets the tab's key; load sends whatever value it holds at the
     * time of the call.
     */
    public String requestApiKey = "";

    public void load() {
        loading.setValue(true);
        // loading and status are both set before the request goes out, so a reload shows the
        // loading state again.
        status.setValue(TabType.LOADING);
        RequestManager.getInstance().getApi().getTabPage(requestApiKey).enqueue(new RequestManager.RequestCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(RequestInfo request, Object result) {
                List<Item> rows = new ArrayList<>();
                for (PageItem pageItem : ((ResultData<List<PageItem>>) result).data) {
                    rows.add(new ThemePageItem(pageItem));
                }
                // The list is published before loading goes false and status turns SUCCESS, so an
                // observer of either finds the new cards already in place.
                items.setValue(rows);
                loading.setValue(false);
                status.setValue(TabType.SUCCESS);
            }

            @Override
            public void onNetworkFailure(IOException e) {
                noNetwork.setValue(true);
                super.onNetworkFailure(e);
            }

            @Override
            public void onError() {
                loading.setValue(false);
                status.setValue(TabType.ERROR);
            }
        });
    }
}
