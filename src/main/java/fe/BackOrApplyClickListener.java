/*
 * Routes a click by type. Type 3 treats owner as the app settings screen and runs its back
 * handling. Type 4 treats owner as a one-argument callback and calls it with true. Other types are
 * ignored.
 */
package fe;

import android.view.View;
import com.bralerix.ui.settings.AppSettingsActivity;
import kotlin.jvm.functions.Function1;


/** Click listener shared by several screens; type picks the branch, owner is that branch's object. */
public final class BackOrApplyClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public BackOrApplyClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3:
                ((AppSettingsActivity) this.owner).onBackPressed();
                break;
            case 4:
                ((Function1<Boolean, ?>) this.owner).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
