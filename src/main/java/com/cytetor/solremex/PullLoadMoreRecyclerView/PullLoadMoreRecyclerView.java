/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and routes two signals to one listener: a pull-down
 * calls onRefresh, and a downward scroll that reaches the last item calls onLoadMore. Call
 * initLayout before the list scrolls, because the scroll check casts the layout manager to
 * LinearLayoutManager. The loadingMore flag blocks repeat load requests until
 * setPullLoadMoreCompleted clears it.
 */
package com.cytetor.solremex.PullLoadMoreRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical list that refreshes when pulled down and asks for more when scrolled to its end.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    /**
     * Set when onLoadMore is called and cleared only in setPullLoadMoreCompleted, so each load
     * produces a single request.
     */
    private boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // dy > 0 limits this to downward scrolls. With 10 items, a last visible position
                // of 9 meets 9 >= 10 - 1 and starts a load.
                if (dy > 0 && !loadingMore && listener != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        // Disabling this stops only pull-to-refresh; scrolling to the end still calls onLoadMore.
        swipeLayout.setEnabled(enable);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Call this when a refresh or a load ends: it allows the next load-more and hides the refresh
     * spinner.
     */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        swipeLayout.setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
