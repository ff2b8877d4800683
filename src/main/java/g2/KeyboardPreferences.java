/*
 * Builds the string bundle handed to keyboard setup and keeps two try-out values: an in-memory
 * flag for whether the try-out is showing, and a persisted count of how many times it was shown.
 */
package g2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bralerix.plugin.manager.App;

/** The keyboard setup bundle, the try-out counter and the try-out-showing flag. */
public final class KeyboardPreferences {
    private static final String PREFERENCES = "keyboard_preferences";
    private static final String KEY_TRYOUT_COUNT = "tryout_count";

    /**
     * volatile, so a write on one thread is seen by others. The flag lives only in memory and
     * starts as false in each new process.
     */
    private static volatile boolean tryoutShowing;

    private KeyboardPreferences() {
    }

    public static Bundle createSetupBundle(String source, String key, String name) {
        Bundle bundle = new Bundle(3);
        bundle.putString("source", source);
        bundle.putString("key", key);
        bundle.putString("name", name);
        return bundle;
    }

    public static Bundle createSetupBundle() {
        // Each key holds an empty string rather than being left unset.
        return createSetupBundle("", "", "");
    }

    public static Bundle getSetupBundle() {
        return createSetupBundle();
    }

    public static void setTryoutShowing(boolean showing) {
        tryoutShowing = showing;
        if (showing) {
            Context context = App.getContext();
            // Only turning the flag on counts a showing. For example, a stored 2 becomes 3, and
            // turning the flag off leaves the count as it is.
            preferences(context).edit().putInt(KEY_TRYOUT_COUNT, getTryoutCount(context) + 1).apply();
        }
    }

    public static boolean isTryoutShowing() {
        return tryoutShowing;
    }

    public static int getTryoutCount(Context context) {
        return preferences(context).getInt(KEY_TRYOUT_COUNT, 0);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
