/*
 * Handles only type 4, which treats owner as the keyboard home fragment and starts the app
 * settings screen with that fragment's context; other types do nothing.
 */
package fe;

import android.view.View;

import com.bralerix.ui.settings.AppSettingsActivity;

import home.KeyboardHomeFragment;

/** Click dispatcher; type picks the case. */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ClickHandler(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 4:
                AppSettingsActivity.Companion.start(((KeyboardHomeFragment) this.owner).requireContext());
                break;
            default:
                break;
        }
    }
}
