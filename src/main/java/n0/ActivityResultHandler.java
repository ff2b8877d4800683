/*
 * Routes an activity result to its owning screen by type; only type 1 does work, treating the
 * owner as TryoutKeyboardActivity. The result object itself is not read: the handler checks the
 * keyboard's setup state instead.
 */
package n0;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import gf.KeyboardSetupChecker;

/** Activity-result callback of several screens; type picks the branch, owner is that branch's screen. */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object owner;

    public ActivityResultHandler(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.type) {
            case 1:
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) this.owner;
                // Until setup is complete nothing happens, so coming back without finishing setup
                // leaves the screen as it was.
                if (KeyboardSetupChecker.isSetupComplete(activity)) {
                    // An empty packageName goes to showPreviewIfNeeded; any other name goes to
                    // updateThemeState.
                    if (activity.packageName.length() == 0) {
                        activity.showPreviewIfNeeded();
                    } else {
                        activity.updateThemeState();
                    }
                }
                break;
            // Any other type value does nothing.
            default:
                break;
        }
    }
}
