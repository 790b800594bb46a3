/*
 * Binds SingleTodayOrderFragment's RecyclerView field to rv_today_order in its layout, and nulls
 * it on unbind.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class SingleTodayOrderFragment_ViewBinding implements Unbinder {
  private SingleTodayOrderFragment target;

  @UiThread
  public SingleTodayOrderFragment_ViewBinding(SingleTodayOrderFragment target, View source) {
    this.target = target;

    // Throws if rv_today_order is missing or is not a RecyclerView.
    target.mRvTodayOrder = Utils.findRequiredViewAsType(source, R.id.rv_today_order, "field 'mRvTodayOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleTodayOrderFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTodayOrder = null;
  }
}
