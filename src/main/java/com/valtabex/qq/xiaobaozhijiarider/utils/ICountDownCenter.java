/*
 * Declares a countdown notifier that registers java.util.Observer objects, starts and stops
 * counting, binds a RecyclerView and can refresh its adapter.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Observer;

/**
 * 列表倒计时的通知中心
 */
public interface ICountDownCenter {
    void addObserver(Observer observer);

    void startCountdown();

    void stopCountdown();

    void bindRecyclerView(RecyclerView recyclerView);

    void notifyAdapter();
}
