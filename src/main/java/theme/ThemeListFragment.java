/*
 * Shows a two-column grid of themes requested through RequestManager, with an EmptyLayout that
 * switches between loading, content and error states. loadThemes puts the layout into loading and
 * enqueues a request whose ThemeListCallback either fills the adapter or calls showError. Loading
 * is triggered on resume whenever the adapter holds nothing. Pending requests are cancelled when
 * the view is destroyed.
 */
package theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import li.ThemeListAdapter;

import rm.RequestCall;

import th.BaseFragment;

public final class ThemeListFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    public RecyclerView contentList;
    public ThemeListAdapter adapter;
    public EmptyLayout emptyLayout;
    public TextView emptyTitle;
    public TextView emptyButton;

    @Override
    public void onViewCreated(final View view) {
        // The lifecycle listener is registered before setup() is called. That listener is what
        // fills emptyTitle and emptyButton.
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        if (emptyLayout != null) {
            emptyLayout.setEmptyLifeCycle((EmptyLayout.EmptyLifeCycle) (new EmptyLayoutListener(this)));
        }

        if (emptyLayout != null) {
            emptyLayout.setup();
        }

        contentList = (RecyclerView) view.findViewById(R.id.contentContainer);
        // Two spans per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);

        if (contentList != null) {
            contentList.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }

        adapter = new ThemeListAdapter(getContext());
        if (contentList != null) {
            contentList.setAdapter((RecyclerView.Adapter) adapter);
        }

    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentResume() {
        ThemeListAdapter adapter = this.adapter;
        // A null adapter counts as empty. A successful but empty response leaves the adapter
        // empty, so the request is repeated on every resume until items arrive.
        int size = adapter != null ? adapter.getItemCount() : 0;
        if (size == 0) {
            loadThemes();
        }
    }

    @Override
    public void onFragmentDestroyView() {
        this.cancelRequests();
        this.releaseResources();
    }

    public void loadThemes() {
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showEmpty(false);
        }
        if (emptyLayout != null) {
            emptyLayout.showLoading(true);
        }

        // The callback holds this fragment and updates its views and adapter when the call
        // completes.
        RequestCall<ResultData<ThemeList>> call = RequestManager.getInstance().getService().getThemeList("");
        call.enqueue(new ThemeListCallback(this));
        addRequest(call);
    }

    /**
     * This is static and takes the fragment explicitly, so both the fragment and ThemeListCallback
     * can use it. It shows the empty view, hides content and loading, and puts errorMessage in the
     * title if that view exists. Nothing happens once the fragment is detached or not added.
     */
    public static final void showError(ThemeListFragment fragment, String errorMessage) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            EmptyLayout emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.showContent(false);
            }

            emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.showEmpty(true);
            }

            emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.showLoading(false);
            }

            TextView title = fragment.emptyTitle;
            if (title != null) {
                title.setText((CharSequence) errorMessage);
            }
        }

    }

    public static final class Companion {
    }
}
