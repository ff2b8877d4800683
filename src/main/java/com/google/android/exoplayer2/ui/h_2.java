package com.google.android.exoplayer2.ui;

import android.view.View;

import com.bralerix.ui.settings.AboutActivity;

/** Click listener shared by several screens; type picks the branch, owner is that branch's object. */
public final class h_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public h_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 5:
                // The About screen's toolbar back arrow.
                ((AboutActivity) this.owner).onBackPressed();
                break;
            default:
                break;
        }
    }
}
