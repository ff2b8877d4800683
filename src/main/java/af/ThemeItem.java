/*
 * A theme is an id, a name, a package and a map of colours by key. getColor gives the mapped value
 * or the caller's default, and the preview and the icon are plain drawables in the "background"
 * colour.
 */
package af;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** A keyboard theme: its name, package, colours and pictures. */
public class ThemeItem {
    public static final String[] COLOR_KEYS = {"colorSuggested", "keyBackground", "keyText", "background"};

    public String id;
    public String name;
    public String packageName;
    public final HashMap<String, Integer> colors = new HashMap<>();

    public int getColor(String key, int defaultColor) {
        Integer color = colors.get(key);
        return color == null ? defaultColor : color;
    }

    /**
     * The key is ignored: every key gives a ColorDrawable of the "background" colour, or black
     * when it is not set.
     */
    public Drawable getPreviewDrawable(String key) {
        return new ColorDrawable(getColor("background", Color.BLACK));
    }

    public Drawable getIcon() {
        return getPreviewDrawable("keyboard_preview");
    }
}
