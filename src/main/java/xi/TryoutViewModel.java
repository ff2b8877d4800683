/*
 * Holds the try-out screen's observable state: the list rows, whether the theme is enabled, a
 * progress flag and tracked event names.
 */
package xi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

/** The try-out screen's state. */
public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> titleList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeEnabled = new MutableLiveData<>();
    /**
     * This is the same object as themeEnabled, exposed read-only. Any value set on themeEnabled is
     * what observers of themeApplyResult receive.
     */
    public final LiveData<Boolean> themeApplyResult = themeEnabled;
    public final MutableLiveData<Boolean> progressStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> tracker = new MutableLiveData<>();
}
