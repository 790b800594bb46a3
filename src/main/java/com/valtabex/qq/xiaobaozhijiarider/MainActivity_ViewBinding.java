/*
 * Links MainActivity's annotated fields to views found by id under a root view. It also routes
 * clicks on the message icon, person icon and both order headers to onViewClicked. unbind reverses
 * this by nulling every field and listener, and a second unbind throws.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.flyco.tablayout.SlidingTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four view fields hold the click targets so unbind can detach their listeners later.
   */
  private View view7f090117;

  private View view7f090111;

  private View view7f0901ad;

  private View view7f0901ab;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mStvMessageNum = Utils.findRequiredViewAsType(source, R.id.stv_message_num, "field 'mStvMessageNum'", ShapeTextView.class);
    target.mTvFoodOrder = Utils.findRequiredViewAsType(source, R.id.tv_food_order, "field 'mTvFoodOrder'", TextView.class);
    target.mStvFoodIndicator = Utils.findRequiredViewAsType(source, R.id.stv_food_indicator, "field 'mStvFoodIndicator'", ShapeTextView.class);
    target.mTvExpressOrder = Utils.findRequiredViewAsType(source, R.id.tv_express_order, "field 'mTvExpressOrder'", TextView.class);
    target.mStvExpressIndicator = Utils.findRequiredViewAsType(source, R.id.stv_express_indicator, "field 'mStvExpressIndicator'", ShapeTextView.class);
    target.mTabLayoutExpress = Utils.findRequiredViewAsType(source, R.id.tabLayout_express, "field 'mTabLayoutExpress'", SlidingTabLayout.class);
    target.mViewPagerExpress = Utils.findRequiredViewAsType(source, R.id.viewPager_express, "field 'mViewPagerExpress'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_person, "method 'onViewClicked'");
    view7f090117 = view;
    // Debounced listeners drop a click that follows another too quickly, so a double tap does not
    // open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_food_order, "method 'onViewClicked'");
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_express_order, "method 'onViewClicked'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStvMessageNum = null;
    target.mTvFoodOrder = null;
    target.mStvFoodIndicator = null;
    target.mTvExpressOrder = null;
    target.mStvExpressIndicator = null;
    target.mTabLayoutExpress = null;
    target.mViewPagerExpress = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
