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
                // The download dialog's overlay over its ad takes the tap, so that it reaches nothing below.
                break;
            case 1:
                // A tap on a key of the DIY theme's preview: the same unlock as a tap on the preview.
                ((DiyThemeSaveActivity) this.owner).onPurchaseState();
                return;
            default:
                break;
        }
    }
}
