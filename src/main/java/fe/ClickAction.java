/*
 * Routes a click by type. Type 7 treats owner as the keyboard home fragment and opens the DIY
 * theme save screen from its context. Type 9 calls owner as a one-argument callback with false.
 * Any other type is a no-op.
 */
package fe;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import home.KeyboardHomeFragment;
import kotlin.jvm.functions.Function1;

/** Click dispatcher; type picks the case. */
public final class ClickAction implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public ClickAction(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (this.type) {
            case 7: {
                KeyboardHomeFragment fragment = (KeyboardHomeFragment) this.owner;
                // requireContext throws when the fragment is not attached.
                fragment.startActivity(new Intent(fragment.requireContext(), DiyThemeSaveActivity.class));
                break;
            }
            case 9:
                ((Function1<Boolean, ?>) this.owner).invoke(Boolean.FALSE);
                break;
            default:
                break;
        }
    }
}
