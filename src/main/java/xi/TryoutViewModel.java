package xi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

/** The try-out screen's state. */
public final class TryoutViewModel extends ViewModel {
    /** The rows of the chat-like list. */
    public final MutableLiveData<List<Multiple>> titleList = new MutableLiveData<>();
    /** Whether the try-out's theme was found and applied; observers read it as themeApplyResult. */
    public final MutableLiveData<Boolean> themeEnabled = new MutableLiveData<>();
    public final LiveData<Boolean> themeApplyResult = themeEnabled;
    public final MutableLiveData<Boolean> progressStateLiveData = new MutableLiveData<>();
    /** Names of the screen's events to log. */
    public final MutableLiveData<String> tracker = new MutableLiveData<>();
}
