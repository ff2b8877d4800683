package androidx.camera.core;

import android.content.Intent;
import android.view.View;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import ui.panel.ThemeListHolder;

/** The app's own click dispatcher (under a shrunk name); type picks the branch, owner is that branch's object. */
public final class a0 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public a0(Object owner, int type) {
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
