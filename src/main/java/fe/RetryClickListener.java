/*
 * Handles a click by type. Type 1 tells the DIY theme save screen held in owner to run its
 * purchase-state step. Type 7 and all other types do nothing.
 */
package fe;

import android.view.View;
import com.bralerix.themecreator.DiyThemeSaveActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public RetryClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 7:
                break;
            case 1:
                ((DiyThemeSaveActivity) this.owner).onPurchaseState();
                return;
            default:
                break;
        }
    }
}
