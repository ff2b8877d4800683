package sm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.bralerix.event.app.EventLogger;

public final class ViewUtils {
    private ViewUtils() {
    }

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
