package com.bralerix.ui.tryout;

import of.AdListener;

/** The try-out screen's listener of its "native4" ad. */
public final class NativeAdListener extends AdListener {
}
