/*
 * Minimal view contract a presenter uses to show and hide loading.
 */
package com.valtabex.qq.xiaobaozhijiarider.base;

public interface BaseView {
    void showProgress();

    void hideProgress();
}
