package com.bralerix.data.model;

/** A row of a list with several kinds of rows; getType tells its kind. */
public interface Multiple {
    int getType();
}
