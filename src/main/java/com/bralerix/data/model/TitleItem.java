/*
 * A list row that holds one section title, fixed at construction.
 */
package com.bralerix.data.model;

/** A section title row. */
public final class TitleItem implements Item {
    private final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
