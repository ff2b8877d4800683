package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

/** A live keyboard preview row, of the theme with this package. */
public final class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
