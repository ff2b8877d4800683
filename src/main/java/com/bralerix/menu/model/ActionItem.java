package com.bralerix.menu.model;

import android.view.View;

/** A card that runs its listener: its background (a colour resource when colorBackground), its icon. */
public final class ActionItem implements Item {
    public final int bgRes;
    public final boolean colorBackground;
    public final int iconRes;
    public final View.OnClickListener listener;

    public ActionItem(int bgRes, boolean colorBackground, int iconRes, View.OnClickListener listener) {
        this.bgRes = bgRes;
        this.colorBackground = colorBackground;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
