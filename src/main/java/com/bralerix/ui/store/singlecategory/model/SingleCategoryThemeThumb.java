/*
 * Immutable holder of one theme card's fields, each set once by the constructor.
 */
package com.bralerix.ui.store.singlecategory.model;

/** One card of the theme store's grid. */
public class SingleCategoryThemeThumb {
    public final String imageUrl;
    public final String method;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    /**
     * All values come from the caller; nothing here derives isEvenIndex or checks any field for
     * null.
     */
    public final boolean isEvenIndex;

    public SingleCategoryThemeThumb(String imageUrl, String method, String pkgName, String downloadUrl, String key,
            String name, boolean isEvenIndex) {
        this.imageUrl = imageUrl;
        this.method = method;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.isEvenIndex = isEvenIndex;
    }
}
