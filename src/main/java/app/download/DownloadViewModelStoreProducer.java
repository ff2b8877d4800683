package app.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** The store of the fragment's activity, so the fragment shares the activity's view model. */
public final class DownloadViewModelStoreProducer implements Function0<ViewModelStore> {
    private final Fragment fragment;

    public DownloadViewModelStoreProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
