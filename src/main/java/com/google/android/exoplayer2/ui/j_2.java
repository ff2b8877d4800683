package com.google.android.exoplayer2.ui;

import android.view.View;
import com.bralerix.ui.settings.AppSettingsActivity;
import kotlin.jvm.functions.Function1;


/** Click listener shared by several screens; type picks the branch, owner is that branch's object. */
public final class j_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public j_2(Object owner, int type) {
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
