/*
 * Builds the view from createBinding in onCreateView and keeps the binding until onDestroyView
 * clears it. Once the view exists, initViews runs before setupViews. onVisibilityChanged reports
 * true when the fragment is both resumed and not hidden.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding: createBinding builds it, then initViews and setupViews
 * run once the view exists. onVisibilityChanged follows resume/pause and hide/show.
 */
public abstract class BaseFragment extends Fragment {
    public ViewBinding binding;

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void initViews();

    public abstract void setupViews();

    /**
     * Called with false when the fragment stops being either resumed or shown. A pause while
     * hidden gives no call, since the hide already reported false.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onVisibilityChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show while not resumed is not reported; onResume reports it later.
        if (isResumed()) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null until the next onCreateView, so code that runs later must
        // not use it.
        binding = null;
    }
}
