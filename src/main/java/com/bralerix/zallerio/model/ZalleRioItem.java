package com.bralerix.zallerio.model;

import com.bralerix.menu.model.Item;

/** A font entry of a cool-font row. */
public class ZalleRioItem implements Item {
    public final ZalleRioResouce font;

    public ZalleRioItem(ZalleRioResouce font) {
        this.font = font;
    }
}
