package com.cytetor.solremex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cytetor.solremex.R;

/**
 * A strip of five day cells; the middle one is the chosen day. After the first layout and after
 * each tap or scroll has settled on whole cells, the middle cell's R.id.tag layout (which carries
 * the Date) is handed to the layout listener.
 */
public class DayHorizonListView extends HorizontalListView {
    private LayoutReadyCallback layoutListener;
    private OnScrollStateChangeListener scrollListener;
    private boolean readyPending = true;
    private boolean scrolled;

    public DayHorizonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutLoadListener(LayoutReadyCallback listener) {
        layoutListener = listener;
        readyPending = true;
    }

    public void setOnScrollStateChangeListener(OnScrollStateChangeListener listener) {
        scrollListener = listener;
    }

    /** The item at position becomes the first of the five, so the one two places later is centred. */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        readyPending = true;
    }

    @Override
    int cellSpec(int width) {
        return MeasureSpec.makeMeasureSpec(width / 5, MeasureSpec.EXACTLY);
    }

    @Override
    void onTap(int position) {
        smoothScrollTo((position - 2) * cellWidth);
    }

    @Override
    void onScrollEnd() {
        int target = Math.round((float) offset / cellWidth) * cellWidth;
        if (Math.max(0, Math.min(target, maxOffset())) != offset) {
            smoothScrollTo(target);
        } else {
            readyPending = true;
            scrolled = true;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View centre = getSelectedView();
        if (readyPending && centre != null) {
            readyPending = false;
            if (layoutListener != null) {
                layoutListener.onLayoutReady(centre.findViewById(R.id.tag));
            }
            if (scrolled && scrollListener != null) {
                scrollListener.scrollComplete();
            }
            scrolled = false;
        }
    }

    public interface OnScrollStateChangeListener {
        void scrollComplete();
    }
}
