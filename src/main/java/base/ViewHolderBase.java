package base;

import android.view.View;

/** Holds the root view of a keyboard panel. */
public class ViewHolderBase {
    public final View rootView;

    public ViewHolderBase(View rootView) {
        this.rootView = rootView;
    }
}
