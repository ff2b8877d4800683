package com.bralerix.data.model;

/** A row of the app's mixed lists (theme pages, wallpaper previews). */
public interface Item {
}
