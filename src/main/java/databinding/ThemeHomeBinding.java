/*
 * Holds the views of the theme home fragment. The constructor stores the root FrameLayout, a
 * RecyclerView list and a status page in public final fields, and getRoot returns the root.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

/** Binding of layout fragment_theme_home. */
public final class ThemeHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerList;
    public final StatusPageView statusPage;

    public ThemeHomeBinding(FrameLayout rootView, RecyclerView recyclerList, StatusPageView statusPage) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.statusPage = statusPage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
