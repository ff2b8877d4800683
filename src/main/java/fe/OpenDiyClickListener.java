package fe;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import ui.panel.ThemeListHolder;

/** Opens the DIY theme screen from the theme board's customize card; type picks the branch, owner is that branch's object. */
public final class OpenDiyClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public OpenDiyClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 10: {
                ThemeListHolder holder = (ThemeListHolder) this.owner;
                holder.context.startActivity(new Intent(holder.context, DiyThemeSaveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
