/*
 * Static helpers for showing and hiding views, asking whether the keyboard floats, logging events
 * and launching intents.
 */
package sm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.bralerix.event.app.EventLogger;

import floating.ThemeSwitcher;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void hide(View view) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean isFloatingKeyboard() {
        return ThemeSwitcher.getInstance().isFloating();
    }

    public static void logEvent(String category, String action, EventLogger.Extra extra) {
        EventLogger.log(category, action, null, extra);
    }

    /**
     * If no app can handle the intent, the exception is only printed. The caller then gets no
     * result and no error.
     */
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static EventLogger.Extra createEventExtra(Context context) {
        return new EventLogger.Extra();
    }
}
