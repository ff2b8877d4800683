package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {
    /** A missing wallpaper is not locked. */
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.lock;
    }
}
