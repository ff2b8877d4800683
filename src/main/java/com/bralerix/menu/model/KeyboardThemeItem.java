package com.bralerix.menu.model;

import af.ThemeItem;

/** A card of one keyboard theme. */
public final class KeyboardThemeItem implements Item {
    public final ThemeItem theme;

    public KeyboardThemeItem(ThemeItem theme) {
        this.theme = theme;
    }
}
