/*
 * Connects IncomeDetailActivity's annotated fields and back-button handler to views from its
 * layout, and undoes this in unbind. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and adds a debounced click listener to the back button. unbind
 * clears the fields and the listener and may be called only once.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  private View ivBackView;

  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    // The one-argument form searches from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailActivity_ViewBinding(final IncomeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRvIncomeDetail'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener again.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvIncomeDetail = null;
    target.mSmartLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
