package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** A theme card; its height follows its RatioImageView. */
public class RatioCardView extends CardView {
    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
