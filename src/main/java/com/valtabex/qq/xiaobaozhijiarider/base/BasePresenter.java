/*
 * Lifecycle callbacks a presenter receives, plus attachView to link it to a BaseView.
 */
package com.valtabex.qq.xiaobaozhijiarider.base;

public interface BasePresenter {
    void onCreate();

    void onStart();

    void onStop();

    void pause();

    void attachView(BaseView view);
}
