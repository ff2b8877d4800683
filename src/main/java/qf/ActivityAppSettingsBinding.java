/*
 * Holds the app settings layout's root LinearLayout with its recycler list and toolbar.
 */
package qf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_app_settings. */
public final class ActivityAppSettingsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final RecyclerView recyclerList;
    public final Toolbar toolBar;

    public ActivityAppSettingsBinding(LinearLayout rootView, RecyclerView recyclerList, Toolbar toolBar) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.toolBar = toolBar;
    }

    /**
     * Declared as View, so a caller that needs the LinearLayout must cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
