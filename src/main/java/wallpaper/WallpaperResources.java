package wallpaper;

import android.content.res.Resources;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

/** The wallpaper bundled with the app, used where no wallpaper is given. */
public final class WallpaperResources {
    private WallpaperResources() {
    }

    public static int getDefaultResId(Resources resources) {
        return R.drawable.wallpaper_default;
    }
}
