/*
 * Drives periodic list-row updates. While counting, a main-thread Runnable fires every interval
 * milliseconds, and each tick notifies observers with the range of row positions to update.
 * bindRecyclerView makes each ViewHolder that implements Observer subscribe while its view is
 * attached and unsubscribe when it is detached. startCountdown and stopCountdown turn the
 * repeating tick on and off.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Observable;
import java.util.Observer;

/**
 * 每隔 interval 毫秒在主线程通知一次观察者，附带列表当前可见的首末位置
 */
public class Center extends Observable implements ICountDownCenter {
    private final long interval;
    private final boolean notifyAllRows;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;
    /**
     * Keeps a second startCountdown from posting a second tick chain while one is already running.
     */
    private boolean isCounting;

    /**
     * Reposts itself after every run, so ticks keep going until stopCountdown removes the pending
     * post.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            notifyAdapter();
            mHandler.postDelayed(this, interval);
        }
    };

    /**
     * @param notifyAllRows true 时通知所有行，false 时只通知可见行
     */
    public Center(long interval, boolean notifyAllRows) {
        this.interval = interval;
        this.notifyAllRows = notifyAllRows;
    }

    @Override
    public void startCountdown() {
        if (!isCounting) {
            isCounting = true;
            // The first tick arrives after one full interval, not immediately.
            mHandler.postDelayed(mTick, interval);
        }
    }

    @Override
    public void stopCountdown() {
        isCounting = false;
        // Clears the flag and drops the pending tick, so a later startCountdown begins a fresh
        // chain.
        mHandler.removeCallbacks(mTick);
    }

    @Override
    public void bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // 只有显示在列表中的行参与计时；移出列表（回收、换类型）的旧行不再收到通知
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Holders that do not implement Observer are skipped, so only rows written to
                // observe this class receive ticks.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof Observer) {
                    addObserver((Observer) holder);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof Observer) {
                    deleteObserver((Observer) holder);
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // The default range from 0 to Integer.MAX_VALUE covers every position. It is used when all
        // rows are wanted, when no list is bound, or when the layout manager is not linear.
        PositionFL positionFL = new PositionFL(0, Integer.MAX_VALUE);
        if (!notifyAllRows && mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // 列表数据正在刷新时可见行可能多于数据，只通知仍有数据的行
            int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
            // Example: visible positions 3 to 9 with 7 items give a range of 3 to 6.
            // findFirstVisibleItemPosition returns -1 when no row is shown.
            positionFL = new PositionFL(manager.findFirstVisibleItemPosition(), Math.min(manager.findLastVisibleItemPosition(), count - 1));
        }
        // Observable delivers to observers only after setChanged, so every tick marks a change
        // first.
        setChanged();
        notifyObservers(positionFL);
    }

    public static class PositionFL {
        public int first;
        public int last;

        public PositionFL(int first, int last) {
            this.first = first;
            this.last = last;
        }
    }
}
