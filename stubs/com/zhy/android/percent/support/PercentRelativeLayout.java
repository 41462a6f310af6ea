package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the percent-support-extends library (not served by any registry): hands on to the
 * support library's PercentRelativeLayout.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
