/*
 * Handles a click only when type is 8. It treats owner as the try-out keyboard screen and launches
 * keyboard setup through that screen's result launcher, with a bundle of the screen's source, key
 * and theme name. Every other type does nothing.
 */
package fe;

import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import g2.KeyboardPreferences;
import sm.ViewUtils;

/** Click listener of several screens; type picks the branch, owner is that branch's screen. */
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ActivityClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 8:
                // The cast throws ClassCastException if a type-8 listener was built with any other
                // owner.
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) this.owner;
                ViewUtils.launchSafely(activity.resultLauncher, SetupKeyboardActivity.companion.createIntent(activity,
                        KeyboardPreferences.createSetupBundle(activity.source, activity.getKey(), activity.getThemeName())));
                break;
            default:
                break;
        }
    }
}
