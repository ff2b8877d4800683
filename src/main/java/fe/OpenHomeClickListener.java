package fe;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.MainActivity;

import ui.panel.ThemeListHolder;

/** Opens the home screen from the theme board's add and more cards; type picks the branch, owner is that branch's object. */
public final class OpenHomeClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public OpenHomeClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 4:
            case 7: {
                ThemeListHolder holder = (ThemeListHolder) this.owner;
                holder.context.startActivity(new Intent(holder.context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
