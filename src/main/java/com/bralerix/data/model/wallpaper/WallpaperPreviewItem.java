package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/** The preview row of the wallpaper a screen shows; a null wallpaper is the bundled default. */
public final class WallpaperPreviewItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
