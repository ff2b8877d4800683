/*
 * One theme card's data. The fields have no setters or constructor here, so they are filled from
 * outside. toItem keeps only the key and the package name.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

/** One theme card of a home tab's page. */
public class PageItem {
    private String title;
    private String key;
    private String pkgName;
    private String thumbUrl;
    private String thumbUrlGif;

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getThumbUrlGif() {
        return thumbUrlGif;
    }

    /**
     * The Item is Parcelable, so it can be handed to another screen as an extra.
     */
    public Item toItem() {
        return new Item(key, pkgName);
    }
}
