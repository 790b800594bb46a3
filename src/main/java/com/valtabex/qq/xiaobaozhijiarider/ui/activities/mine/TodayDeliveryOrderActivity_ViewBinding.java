/*
 * Wires TodayDeliveryOrderActivity's annotated view fields to views found by id in a root view.
 * Clicks on the back and date views go to its onViewClicked, which tells them apart by view id.
 * unbind reverses every field assignment and listener, and the debouncing listeners drop a tap
 * that comes before the previous click has settled.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TodayDeliveryOrderActivity_ViewBinding implements Unbinder {
  private TodayDeliveryOrderActivity target;

  private View ivBackView;
  private View tvSelectDateView;

  public TodayDeliveryOrderActivity_ViewBinding(TodayDeliveryOrderActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TodayDeliveryOrderActivity_ViewBinding(final TodayDeliveryOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'mTvSelectDate' and method 'onViewClicked'");
    target.mTvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    // Kept only so unbind can remove this view's listener after the activity field has been
    // cleared.
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayDeliveryOrderActivity target = this.target;
    // The target doubles as the bound marker, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSelectDate = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners breaks the link from each view back to the activity held inside the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
  }
}
