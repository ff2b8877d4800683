/*
 * Reads a theme from a package's resources by name lookup. The constructor sets id and packageName
 * to the package and the name from a string resource. It also copies each colour key that has a
 * theme_ colour into the inherited colors map. getPreviewDrawable loads a drawable named after the
 * key and falls back to the parent's result when none exists.
 */
package df;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import af.ThemeItem;

/**
 * A theme held in an app's resources: string theme_name, colours theme_&lt;key&gt; and drawables
 * named by their key (keyboard_preview). This app's own theme is one.
 */
public class AppTheme extends ThemeItem {
    private final Context context;

    public AppTheme(Context context) {
        this.context = context;
        packageName = id = context.getPackageName();
        Resources res = context.getResources();
        // If theme_name is missing, getIdentifier gives 0 and getString then throws
        // Resources.NotFoundException, so the package must define it.
        name = res.getString(res.getIdentifier("theme_name", "string", packageName));
        for (String key : COLOR_KEYS) {
            int colorId = res.getIdentifier("theme_" + key, "color", packageName);
            // A key with no theme_ colour gets no entry put here.
            if (colorId != 0) {
                colors.put(key, ResourcesCompat.getColor(res, colorId, null));
            }
        }
    }

    @Override
    public Drawable getPreviewDrawable(String key) {
        Resources res = context.getResources();
        int drawableId = res.getIdentifier(key, "drawable", packageName);
        return drawableId == 0 ? super.getPreviewDrawable(key) : ResourcesCompat.getDrawable(res, drawableId, null);
    }

    @Override
    public Drawable getIcon() {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }
}
