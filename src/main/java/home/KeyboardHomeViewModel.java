package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.request.model.HomeTab;

import java.util.List;

import tabs.TabType;

/** The home's theme-category tabs, as LoadKeyboardsBlock loads them from the backend. */
public final class KeyboardHomeViewModel extends ViewModel {
    public final MutableLiveData<TabType> pages = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNoNetLoad = new MutableLiveData<>();
    public final MutableLiveData<List<HomeTab>> tabs = new MutableLiveData<>();
}
