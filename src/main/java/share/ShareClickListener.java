/*
 * Turns a click into an action chosen by type. Type 1 shares the stored text; any other type makes
 * the click do nothing.
 */
package share;

import android.content.Intent;
import android.view.View;

/** Share buttons; type 1: a clipboard entry's text, through the system's chooser. */
public final class ShareClickListener implements View.OnClickListener {
    public final Object owner;
    public final String text;
    public final int type;

    public ShareClickListener(Object owner, String text, int type) {
        this.owner = owner;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 1: {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the chooser.
                // The null title leaves the system's default chooser title.
                v.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
