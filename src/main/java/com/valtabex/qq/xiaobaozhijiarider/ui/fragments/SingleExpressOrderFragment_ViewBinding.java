/*
 * Binds the three views the fragment uses from the inflated layout and clears them on unbind. The
 * constructor looks up rv_task, smartLayout and ll_empty_page by ID, requiring each to exist with
 * the given type. unbind nulls the same fields, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SingleExpressOrderFragment_ViewBinding implements Unbinder {
  private SingleExpressOrderFragment target;

  public SingleExpressOrderFragment_ViewBinding(SingleExpressOrderFragment target, View source) {
    this.target = target;

    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.ll_empty_page = Utils.findRequiredViewAsType(source, R.id.ll_empty_page, "field 'll_empty_page'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SingleExpressOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on mSmartLayout and ll_empty_page skip their work.
    target.mRvTask = null;
    target.mSmartLayout = null;
    target.ll_empty_page = null;
  }
}
