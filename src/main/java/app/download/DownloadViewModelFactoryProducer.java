/*
 * When invoked, supplies the default view-model factory of the fragment's host activity; with the
 * store producer it gives the fragment the activity's own instance. requireActivity throws while
 * the fragment is detached.
 */
package app.download;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** The factory of the fragment's activity. */
public final class DownloadViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;

    public DownloadViewModelFactoryProducer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
