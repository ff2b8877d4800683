/*
 * isLocked is false both for a null wallpaper and for an unlocked one.
 */
package com.bralerix.data.model.wallpaper;

public final class WallpaperKt {
    public static boolean isLocked(Wallpaper wallpaper) {
        return wallpaper != null && wallpaper.lock;
    }
}
