/*
 * Asks a listener for the next page once the last adapter item becomes visible. hasNextPage arms
 * the check, and both onScrolled and a run posted after arming test the last visible position. A
 * successful test disarms the check before calling onLoadMore, so the caller must call
 * hasNextPage(true) again after each page arrives.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑动到底部自动加载更多的RecyclerView
 * <p>hasNextPage(true)之后，列表显示到最后一项时调用一次onLoadMore，直到下一次hasNextPage(true)
 */
public class AutoRecyclerView extends RecyclerView {

    private LoadDataListener loadDataListener;
    private boolean hasNextPage;

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public AutoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * 设置是否还有下一页
     */
    public void hasNextPage(boolean hasMore) {
        hasNextPage = hasMore;
        // Removing the pending check first keeps repeated calls from queueing several checks.
        removeCallbacks(checkLoadMore);
        if (hasMore) {
            // 数据不足一屏时不会再滑动，这里主动检查一次
            post(checkLoadMore);
        }
    }

    /**
     * 滑动和布局改变可见范围后都会回调
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    private void checkLoadMore() {
        // Only a LinearLayoutManager, or a subclass, gives the last visible position used here;
        // other managers never trigger loading.
        if (!hasNextPage || loadDataListener == null || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // With 20 items, loading starts once position 19 is visible; NO_POSITION, as when nothing
        // is laid out, never triggers.
        if (lastVisible != NO_POSITION && lastVisible >= getAdapter().getItemCount() - 1) {
            // 每页只加载一次
            hasNextPage = false;
            loadDataListener.onLoadMore();
        }
    }

    public interface LoadDataListener {
        void onLoadMore();
    }
}
