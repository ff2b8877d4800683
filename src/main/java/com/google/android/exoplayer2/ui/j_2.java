package com.google.android.exoplayer2.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click dispatcher (the app's own class under a shrunk name); type picks the case. */
public final class j_2 implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public j_2(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        switch (this.type) {
            case 4:
                // The Apply button of a theme list's keyboard preview.
                ((Function1<Boolean, ?>) this.owner).invoke(Boolean.TRUE);
                break;
            default:
                break;
        }
    }
}
