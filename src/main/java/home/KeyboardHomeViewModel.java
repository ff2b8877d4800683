package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.request.model.HomeTab;

import java.util.List;

import tabs.TabType;

/** The home's theme-category tabs, as LoadKeyboardsBlock loads them from the backend. */
public final class KeyboardHomeViewModel extends ViewModel {
    /** How the tabs' load stands: LOADING, ERROR or SUCCESS. */
    public final MutableLiveData<TabType> pages = new MutableLiveData<>();
    /** True when the last load failed because the backend could not be reached. */
    public final MutableLiveData<Boolean> isNoNetLoad = new MutableLiveData<>();
    /** The tabs of the last load that succeeded; the home pager shows one page each. */
    public final MutableLiveData<List<HomeTab>> tabs = new MutableLiveData<>();
}
