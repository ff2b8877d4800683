/*
 * Routes an activity result to its owning screen by type; only type 1 does work, treating the
 * owner as DiyThemeSaveActivity. It reads the keyboard's setup state rather than the result
 * object.
 */
package pg;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import gf.KeyboardSetupChecker;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int type;
    public final Object owner;

    public ActivityResultHandler(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.type) {
            case 1:
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
                // Once setup no longer needs doing, the save screen runs the same click handling
                // as a tap on its apply button.
                if (!KeyboardSetupChecker.needsSetup(activity)) {
                    activity.onClick(activity.getBinding().tvDiyThemeSaveApply);
                }
                return;
            // Any other type value does nothing.
            default:
                break;
        }
    }
}
