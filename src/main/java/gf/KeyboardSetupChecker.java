/*
 * Decides whether this app's keyboard is ready with two checks, both matching the component built
 * from this package and the LatinIME service class. The system's enabled input methods must
 * contain it, and the secure default-input-method setting must name it. needsSetup and
 * isSetupRequired both return the negation of isSetupComplete.
 */
package gf;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's keyboard is set up: enabled in the phone's input-method settings and
 * chosen as the current input method.
 */
public final class KeyboardSetupChecker {
    public static final String KEYBOARD_SERVICE = "com.android.inputmethod.latin.LatinIME";

    private KeyboardSetupChecker() {
    }

    public static boolean needsSetup(Context context) {
        return !isSetupComplete(context);
    }

    public static boolean isSetupRequired(Context context) {
        return !isSetupComplete(context);
    }

    public static boolean isSetupComplete(Context context) {
        return isEnabled(context) && isCurrent(context);
    }

    public static boolean isEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ComponentName keyboard = keyboardComponent(context);
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            // Whole components are compared, so a service of the same class name in another
            // package does not match.
            if (keyboard.equals(info.getComponent())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCurrent(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a flattened component string. unflattenFromString returns null for a
        // string without a slash, and equals on null is false, so an unreadable value counts as
        // not current, the same as a missing one.
        return id != null && keyboardComponent(context).equals(ComponentName.unflattenFromString(id));
    }

    private static ComponentName keyboardComponent(Context context) {
        return new ComponentName(context.getPackageName(), KEYBOARD_SERVICE);
    }
}
