/*
 * Declares only a code constructor and an inflation constructor with attributes, each passing its
 * arguments unchanged to the library superclass.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar image; hands on to de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
