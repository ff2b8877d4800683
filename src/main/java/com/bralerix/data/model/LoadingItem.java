package com.bralerix.data.model;

/** The "loading more" row at the end of a list. */
public final class LoadingItem implements Item {
}
