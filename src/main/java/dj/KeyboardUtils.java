/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager.
 */
package dj;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Opens and closes the soft keyboard. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static boolean showSoftInput(Activity activity, EditText editText) {
        // The keyboard attaches to the focused view, so focus has to move to the field before the
        // show request.
        editText.requestFocus();
        // SHOW_IMPLICIT is only a request; the returned boolean tells whether the input method
        // accepted it.
        return inputMethodManager(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // hideSoftInputFromWindow needs a window token, so the decor view stands in when nothing
        // has focus.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        inputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
