package cj;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    /** Sets up the window before its content: it resizes to the space above the soft keyboard. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
