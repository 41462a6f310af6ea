/*
 * Keeps one scroll position, offset, and rebuilds all children from it on every layout: the
 * visible items come from the adapter, reusing views parked in recycled, and are placed cellWidth
 * apart. Drags change offset directly, while flings and smoothScrollTo drive it through a Scroller
 * stepped by scrollStep, and every change ends in requestLayout. cellWidth comes from measuring
 * item 0, so nothing is laid out until a measure pass has seen a non-empty adapter. Subclasses
 * shape the cells and react to taps and settled scrolls through cellSpec, onTap and onScrollEnd.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Lays the adapter's views out left to right, each as wide as the first one, and scrolls them
 * horizontally by drag and fling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled past the left edge of item 0, clamped to 0..maxOffset() on each layout.
     */
    int offset;
    int cellWidth;
    /**
     * Adapter position of the leftmost child, so child index i shows item first + i.
     */
    private int first;
    /**
     * A position the next layout turns into an offset; -1 when there is none.
     */
    private int pendingSelection = -1;
    private final LinkedList<View> recycled = new LinkedList<>();
    private final Scroller scroller;
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // About every 16 ms this copies the Scroller's x into offset and lays out again, and
            // once the Scroller is done it lets the subclass settle through onScrollEnd.
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrX();
                requestLayout();
                postDelayed(this, 16);
            } else {
                onScrollEnd();
            }
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or smooth scroll, so the new gesture starts from
                // where the strip stands.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops parents from taking the gesture over once a drag has begun; distanceX is
                // positive when the finger moves left, which moves further along the list.
                getParent().requestDisallowInterceptTouchEvent(true);
                offset += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling has negative velocity but must
                // raise offset; the fling stays within 0..maxOffset().
                scroller.fling(offset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                post(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    if (e.getX() >= getChildAt(i).getLeft() && e.getX() < getChildAt(i).getRight()) {
                        onTap(first + i);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // offset goes back to 0, so the new list starts at item 0.
        adapter.registerDataSetObserver(observer);
        offset = 0;
        requestLayout();
    }

    /** The view under the middle of the strip. */
    @Override
    public View getSelectedView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The left edge counts and the right edge does not, so among cells that tile the width
            // only one can hold the middle pixel.
            if (child.getLeft() <= getWidth() / 2 && child.getRight() > getWidth() / 2) {
                return child;
            }
        }
        return null;
    }

    /** Makes the item at position the first visible one. */
    @Override
    public void setSelection(int position) {
        pendingSelection = Math.max(0, position);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // When the finger lifts and no fling or tap scroll is running, onScrollEnd runs at once;
        // otherwise scrollStep calls it when the motion stops. Returning true keeps every touch
        // here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            onScrollEnd();
        }
        return true;
    }

    int cellSpec(int width) {
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    void onTap(int position) {
    }

    void onScrollEnd() {
    }

    final int maxOffset() {
        // Total width of all cells minus the view width: 30 cells of 100 px in a 500 px view give
        // 2500, and 0 when the items fit.
        return adapter == null ? 0 : Math.max(0, adapter.getCount() * cellWidth - getWidth());
    }

    final void smoothScrollTo(int target) {
        // The target is clamped first so a scroll never runs past either end; startScroll wants a
        // distance, hence the subtraction of offset.
        scroller.startScroll(offset, 0, Math.max(0, Math.min(target, maxOffset())) - offset, 0);
        post(scrollStep);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Item 0 stands in for every cell's size, and its view goes to recycled for layout to
        // reuse.
        View child = adapter.getView(0, recycled.poll(), this);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // With an exact height the cell gets that height; otherwise the cell measures its own
        // height and resolveSize fits it to the parent's limit.
        child.measure(cellSpec(getMeasuredWidth()), exact ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        recycled.add(child);
        cellWidth = child.getMeasuredWidth();
        if (!exact) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every layout parks all children in recycled and rebuilds the visible ones from scratch.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || cellWidth <= 0) {
            return;
        }
        if (pendingSelection >= 0) {
            // A pending selection overrides the scroll position: position 7 with 100 px cells
            // gives offset 700 before clamping.
            offset = pendingSelection * cellWidth;
            pendingSelection = -1;
        }
        offset = Math.max(0, Math.min(offset, maxOffset()));
        int height = bottom - top;
        first = offset / cellWidth;
        // Starts at the item whose left edge is at or left of 0 (offset 250 with 100 px cells
        // gives first 2 at x = -50) and adds cells until one passes the right edge or the list
        // ends.
        for (int i = first, x = i * cellWidth - offset; i < adapter.getCount() && x < right - left; i++, x += cellWidth) {
            View child = adapter.getView(i, recycled.poll(), this);
            addViewInLayout(child, -1, new LayoutParams(cellWidth, height), true);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + cellWidth, height);
        }
    }
}
