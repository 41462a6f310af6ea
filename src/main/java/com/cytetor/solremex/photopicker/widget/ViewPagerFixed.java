/*
 * ViewPager whose two touch entry points run the superclass logic inside a try block, so an
 * IllegalArgumentException thrown there is printed and swallowed.
 */
package com.cytetor.solremex.photopicker.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {
  public ViewPagerFixed(Context context) {
    super(context);
  }

  public ViewPagerFixed(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    // Returning false means the pager does not intercept the event from its children, and in
    // onTouchEvent it reports the event as not handled.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return false;
  }
}
