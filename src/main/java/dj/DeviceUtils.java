/*
 * Returns the system's navigation_bar_height dimension in pixels, or 0 when the platform defines
 * no such resource, whether or not a bar is showing.
 */
package dj;

import android.content.Context;
import android.content.res.Resources;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
