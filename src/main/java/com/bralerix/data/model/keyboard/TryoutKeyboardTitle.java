package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/** A text row of the try-out list; type 0 is the time header. */
public final class TryoutKeyboardTitle implements Multiple {
    public final int type;
    public final String text;

    public TryoutKeyboardTitle(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public int getType() {
        return type;
    }
}
