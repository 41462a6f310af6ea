package com.cytetor.solremex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.cytetor.solremex.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Day cells as CalendarAdapter makes them: the Date rides on the inner R.id.tag layout. */
    private ArrayAdapter<Date> dayAdapter(List<Date> dates) {
        return new ArrayAdapter<Date>(activity, 0, dates) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RelativeLayout cell = new RelativeLayout(activity);
                RelativeLayout tag = new RelativeLayout(activity);
                tag.setId(R.id.tag);
                tag.setTag(getItem(position));
                cell.addView(tag);
                return cell;
            }
        };
    }

    @Test
    public void dayStripCentresTheSelectionAndHandsOnItsDate() {
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            dates.add(new Date(i * 86400000L));
        }
        final List<Object> ready = new ArrayList<>();
        final int[] settled = {0};
        DayHorizonListView strip = new DayHorizonListView(activity);
        strip.setAdapter(dayAdapter(dates));
        strip.setOnLayoutLoadListener(layout -> ready.add(layout.getTag()));
        strip.setOnScrollStateChangeListener(() -> settled[0]++);
        strip.setSelection(10);
        activity.setContentView(strip, new ViewGroup.LayoutParams(500, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dates.get(12), strip.getSelectedView().findViewById(R.id.tag).getTag());
        assertEquals(dates.subList(12, 13), ready);

        // a tap on the fourth cell brings that day to the centre
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 50, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 350, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(dates.get(13), strip.getSelectedView().findViewById(R.id.tag).getTag());
        assertEquals(dates.subList(12, 14), ready);
        assertEquals(1, settled[0]);
    }

    @Test
    public void listAsksForMoreAtItsEnd() {
        final int[] more = {0};
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(activity);
        list.initLayout();
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(300, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        list.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                more[0]++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 400));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup swipe = (ViewGroup) list.getChildAt(0);
        RecyclerView recycler = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
        recycler.scrollBy(0, 500);
        assertEquals(0, more[0]);
        recycler.scrollBy(0, 5000);
        assertEquals(1, more[0]);
    }
}
