package app.download;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import rm.RequestInfo;

/**
 * Launched in the view model's scope: loads the theme with this key from the backend and binds it.
 * A theme that comes without its package takes the Item extra's; the screen's package, when the
 * extras gave none, is the theme's. A failed load raises the error.
 */
public final class ThemeDetailLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ThemeDetailViewModel viewModel;
    private final String key;
    private final Item item;

    public ThemeDetailLoader(ThemeDetailViewModel viewModel, String key, Item item, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.key = key;
        this.item = item;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.initLiveData.setValue(Boolean.TRUE);
        viewModel.stateLiveData.setValue(DownloadState.LOADING);
        RequestManager.getInstance().getApi().getThemeDetail(key).enqueue(new RequestManager.RequestCallback() {
            @Override
            public void onSuccess(RequestInfo request, Object result) {
                Theme theme = ((ResultData<Theme>) result).data;
                if (theme == null) {
                    onError();
                    return;
                }
                if ((theme.pkg_name == null || StringsKt.isBlank(theme.pkg_name)) && item != null) {
                    theme.pkg_name = item.pkgName;
                }
                if (StringsKt.isBlank(viewModel.themePackageName) && theme.pkg_name != null) {
                    viewModel.themePackageName = theme.pkg_name;
                }
                viewModel.bindTheme(theme);
            }

            @Override
            public void onError() {
                viewModel.initLiveData.setValue(Boolean.FALSE);
                viewModel.errorLiveData.setValue(Boolean.TRUE);
            }
        });
        return Unit.INSTANCE;
    }
}
