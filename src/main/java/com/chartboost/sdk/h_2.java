package com.chartboost.sdk;

import android.content.Intent;
import android.view.View;

import com.bralerix.ui.MainActivity;

import ui.panel.ThemeListHolder;

/** The app's own click dispatcher (under a shrunk name); type picks the branch, owner is that branch's object. */
public final class h_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public h_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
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
