package com.bralerix.data.model;

/** A row that holds a native ad. */
public final class NativeAdItem implements Item {
    private final Object ad;

    public NativeAdItem(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
