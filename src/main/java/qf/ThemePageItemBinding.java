/*
 * Holds a theme page item's card root and its preview image; getRoot returns the card as a
 * RatioCardView, so callers need no cast.
 */
package qf;

import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

/** Binding of layout more_apps_item_no_title. */
public final class ThemePageItemBinding implements ViewBinding {
    public final RatioCardView rootView;
    public final RatioImageView previewIV;

    public ThemePageItemBinding(RatioCardView rootView, RatioImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    public RatioCardView getRoot() {
        return rootView;
    }
}
