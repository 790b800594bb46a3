/*
 * Fixes a deadline in whole seconds on the elapsed-realtime clock, then reports the seconds left.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

import android.os.SystemClock;

public class TimeBean {
    private long mElapsedRealtime;

    public TimeBean(long remainMillis) {
        // Each term truncates separately: 2500 ms left at clock 10700 ms gives 2 + 10 = 12.
        mElapsedRealtime = remainMillis / 1000 + SystemClock.elapsedRealtime() / 1000;
    }

    public long getRemainTime() {
        return mElapsedRealtime - SystemClock.elapsedRealtime() / 1000;
    }
}
