package sm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.bralerix.event.app.EventLogger;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Launches the intent; an intent that no activity handles does nothing. */
    public static void launchSafely(ActivityResultLauncher<Intent> launcher, Intent intent) {
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** A new, empty set of event parameters. */
    public static EventLogger.Extra createEventExtra(Context context) {
        return new EventLogger.Extra();
    }
}
