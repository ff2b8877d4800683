/*
 * Sets the activity's window to resize when the soft keyboard opens, so the content stays above
 * it.
 */
package cj;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
