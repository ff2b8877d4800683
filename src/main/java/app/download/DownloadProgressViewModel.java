package app.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The pack download as the progress dialog shows it. It lives in the host activity's store: the
 * theme detail screen (getDownloadViewModel) feeds it and the dialog observes it.
 */
public class DownloadProgressViewModel extends ViewModel {
    public final MutableLiveData<Boolean> downloadResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
}
