/*
 * Holds a wallpaper author's name; Wallpaper rebuilds an Author from that name when it reads one
 * back from a Parcel.
 */
package com.bralerix.data.model.wallpaper;

/** A wallpaper's author. */
public class Author {
    private String name;

    public Author(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
