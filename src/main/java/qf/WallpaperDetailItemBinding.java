/*
 * Holds a wallpaper detail item's FrameLayout root and its two image views, one for the scene and
 * one for the wallpaper.
 */
package qf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout wallpaper_detail_item. */
public final class WallpaperDetailItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final AppCompatImageView sceneIV;
    public final AppCompatImageView wallpaperIV;

    public WallpaperDetailItemBinding(FrameLayout root, AppCompatImageView sceneIV, AppCompatImageView wallpaperIV) {
        this.root = root;
        this.sceneIV = sceneIV;
        this.wallpaperIV = wallpaperIV;
    }

    /**
     * Declared as View, so a caller that needs the FrameLayout must cast.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
