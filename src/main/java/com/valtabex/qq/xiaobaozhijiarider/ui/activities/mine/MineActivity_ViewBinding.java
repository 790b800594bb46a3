/*
 * Binds MineActivity's five display fields to layout views and sends clicks on nine views to its
 * one onViewClicked(View) handler, which switches on the view id. The constructor finds each view
 * by id, failing if it is missing or of the wrong type, and keeps each clickable view. The avatar
 * and name are both fields and click targets, so each is looked up once and cast. unbind nulls the
 * fields, removes every listener and may run only once.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private MineActivity target;

  /**
   * This and the eight fields below each hold a click target so that unbind can detach its
   * listener.
   */
  private View ivHeadIconView;

  private View tvUserNameView;

  private View ivWhiteBackView;

  private View ivWhiteSetView;

  private View llTodayOrderNumView;

  private View llTodayOrderMoneyView;

  private View tvMyWalletView;

  private View tvMyCustomerView;

  private View llExpressOrderNumView;

  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.mTodayOrderNum = Utils.findRequiredViewAsType(source, R.id.today_order_num, "field 'mTodayOrderNum'", TextView.class);
    target.mTodayOrderMoney = Utils.findRequiredViewAsType(source, R.id.today_order_money, "field 'mTodayOrderMoney'", TextView.class);
    // One lookup serves both the field and the listener; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon' and method 'onViewClicked'");
    target.mIvHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'mIvHeadIcon'", ImageView.class);
    ivHeadIconView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks and passes the clicked
    // view on, so the switch in onViewClicked can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the avatar: a single lookup gives both the TextView field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, so it gets no listener.
    target.mTodayExpressNum = Utils.findRequiredViewAsType(source, R.id.today_express_num, "field 'mTodayExpressNum'", TextView.class);
    // From here on the views are click targets only, and no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_white_back, "method 'onViewClicked'");
    ivWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_white_set, "method 'onViewClicked'");
    ivWhiteSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_order_num, "method 'onViewClicked'");
    llTodayOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_order_money, "method 'onViewClicked'");
    llTodayOrderMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onViewClicked'");
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_customer, "method 'onViewClicked'");
    tvMyCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding order does not matter, because every listener calls the same handler with its own
    // view.
    view = Utils.findRequiredView(source, R.id.ll_express_order_num, "method 'onViewClicked'");
    llExpressOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the views be released with the activity.
    target.mTodayOrderNum = null;
    target.mTodayOrderMoney = null;
    target.mIvHeadIcon = null;
    target.mTvUserName = null;
    target.mTodayExpressNum = null;

    // Each listener is removed before its view reference is dropped, releasing the anonymous
    // listener that holds the activity.
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivWhiteBackView.setOnClickListener(null);
    ivWhiteBackView = null;
    ivWhiteSetView.setOnClickListener(null);
    ivWhiteSetView = null;
    llTodayOrderNumView.setOnClickListener(null);
    llTodayOrderNumView = null;
    llTodayOrderMoneyView.setOnClickListener(null);
    llTodayOrderMoneyView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
    tvMyCustomerView.setOnClickListener(null);
    tvMyCustomerView = null;
    llExpressOrderNumView.setOnClickListener(null);
    llExpressOrderNumView = null;
  }
}
