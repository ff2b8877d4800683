/*
 * Reads and writes each setting straight in the private preferences file PREFS, fetched through
 * the app context on every call. Writes use apply, which stores them in the background but lets
 * reads in the same process see them at once. The one-hand and margin settings are static; the
 * others are reached through an instance such as the one ServiceRegistry hands out. Every setting
 * defaults to off except sound, which defaults to on, and volume, which defaults to 50.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralerix.plugin.manager.App;

/** The keyboard's settings: layout modes and key sound, kept in the app's preferences. */
public final class SettingsService {
    public static final String PREFS = "keyboard_settings";
    private static final String ONE_HAND = "one_hand_mode";
    private static final String LARGE_MARGIN = "large_margin";
    private static final String SPLIT = "split_mode";
    private static final String SOUND = "sound_enabled";
    private static final String VOLUME = "sound_volume";

    /**
     * Needs App's context to be set before any setting is read or written.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isOneHandMode() {
        return prefs().getBoolean(ONE_HAND, false);
    }

    public static void setOneHandMode(boolean on) {
        prefs().edit().putBoolean(ONE_HAND, on).apply();
    }

    public static boolean useLargeMargin() {
        return prefs().getBoolean(LARGE_MARGIN, false);
    }

    public boolean isSplitMode() {
        return prefs().getBoolean(SPLIT, false);
    }

    public void setSplitMode(boolean on) {
        prefs().edit().putBoolean(SPLIT, on).apply();
    }

    public boolean isSoundEnabled() {
        return prefs().getBoolean(SOUND, true);
    }

    public void setSoundEnabled(boolean on) {
        prefs().edit().putBoolean(SOUND, on).apply();
    }

    public int getVolume() {
        return prefs().getInt(VOLUME, 50);
    }

    /**
     * The volume is stored as given, with no range check on write or read.
     */
    public void setVolume(int volume) {
        prefs().edit().putInt(VOLUME, volume).apply();
    }
}
