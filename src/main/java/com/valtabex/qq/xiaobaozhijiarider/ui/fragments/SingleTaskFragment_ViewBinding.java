/*
 * Connects SingleTaskFragment's three annotated view fields to views in its layout, then clears
 * them on unbind. The constructor looks up each view by id and assigns it straight into the
 * fragment's package-visible fields. Unbind nulls those fields, which is why the fragment checks
 * mSmartLayout and ll_empty_page for null before using them.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleTaskFragment_ViewBinding implements Unbinder {
  private SingleTaskFragment target;

  @UiThread
  public SingleTaskFragment_ViewBinding(SingleTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so binding fails at once rather than later.
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.ll_empty_page = Utils.findRequiredViewAsType(source, R.id.ll_empty_page, "field 'll_empty_page'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SingleTaskFragment target = this.target;
    // Bindings can be cleared once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTask = null;
    target.mSmartLayout = null;
    target.ll_empty_page = null;
  }
}
