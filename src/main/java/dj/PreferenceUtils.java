/*
 * Reads and writes booleans in the preferences file named after the package plus _preferences, the
 * name the platform's default preferences use.
 */
package dj;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/** The app's default preferences. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        Context context = App.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply() saves to disk in the background, so reads in this process see the value at once,
        // but a crash just after may lose it.
        prefs().edit().putBoolean(key, value).apply();
    }
}
