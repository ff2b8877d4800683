/*
 * Inflates getLayoutId's layout, which subclasses may override. Each lifecycle callback is
 * forwarded to its simpler hook: after super for view creation, resume and pause, but before super
 * for destroyView, so the hook still sees a live view. Requests stay listed until cancelRequests
 * cancels them all and empties the list.
 */
package th;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import java.util.ArrayList;
import java.util.List;

import rm.RequestCall;

/**
 * Fragment with the theme list layout. Lifecycle reaches subclasses as onViewCreated(View) and the
 * onFragment* hooks; requests added with addRequest are cancelled by cancelRequests.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Grows with each addRequest. Only cancelRequests empties it; nothing else here calls it.
     */
    private final List<RequestCall<?>> requests = new ArrayList<>();

    public int getLayoutId() {
        return R.layout.fragment_theme_list;
    }

    public abstract void onViewCreated(View view);

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentDestroyView() {
    }

    public void addRequest(RequestCall<?> call) {
        requests.add(call);
    }

    public void cancelRequests() {
        for (RequestCall<?> call : requests) {
            // A cancelled call drops any delivery that hasn't run yet, so its callback won't reach
            // this fragment.
            call.cancel();
        }
        requests.clear();
    }

    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        // The hook runs while the view still exists, before super tears it down.
        onFragmentDestroyView();
        super.onDestroyView();
    }
}
