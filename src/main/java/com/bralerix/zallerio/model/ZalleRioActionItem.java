package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** An action entry of a cool-font row: an icon on a background (a colour or a drawable). */
public class ZalleRioActionItem implements Item {
    public final int bgRes;
    public final boolean bgIsColor;
    public final int iconRes;
    public final String cfg;

    public ZalleRioActionItem(int bgRes, boolean bgIsColor, int iconRes, String cfg) {
        this.bgRes = bgRes;
        this.bgIsColor = bgIsColor;
        this.iconRes = iconRes;
        this.cfg = cfg;
    }
}
