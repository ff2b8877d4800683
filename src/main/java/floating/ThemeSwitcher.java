/*
 * Stores the floating-keyboard switch as a boolean in the keyboard settings preferences. On each
 * change, a running keyboard service closes its boards and refreshes its layout.
 */
package floating;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.plugin.manager.App;

import board.BoardManager;
import settings.SettingsService;

/** Turns the floating keyboard on and off; the choice is kept with the keyboard settings. */
public final class ThemeSwitcher {
    private static final String FLOATING = "floating_mode";
    private static final ThemeSwitcher INSTANCE = new ThemeSwitcher();

    public static ThemeSwitcher getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(SettingsService.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFloating() {
        // Reads false when the value was never set.
        return prefs().getBoolean(FLOATING, false);
    }

    public void setFloating(boolean on) {
        prefs().edit().putBoolean(FLOATING, on).apply();
        // LatinIME.instance is null when no keyboard service is running. In that case, or when
        // there is no board manager, only the stored value changes and nothing is redrawn.
        LatinIME ime = LatinIME.instance;
        BoardManager boards = ime == null ? null : ime.boardManager;
        if (boards != null) {
            boards.closeBoards();
            boards.refreshLayout();
        }
    }
}
