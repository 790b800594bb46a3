/*
 * Binds the views of an order task detail screen to the fields of an OrderTaskDetailActivity and
 * routes clicks on five views to its onViewClicked method. The constructor looks up each view by
 * resource id under a root view, casts it to the declared type and stores it in the activity.
 * Clickable views are also kept in this object so that their listeners can be removed later.
 * unbind must run at most once, after construction. It clears the activity's view fields, detaches
 * the listeners and drops the held references, and a second call throws.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;

/**
 * Holds the bound activity and the clickable views until unbind runs; a null target marks the
 * bindings as already cleared.
 */
public class OrderTaskDetailActivity_ViewBinding implements Unbinder {
  private OrderTaskDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor; the same holds
   * for the four view fields below.
   */
  private View tvContactShopperView;

  private View btnOperaView;

  private View tvContactUserView;

  private View ivBackView;

  private View tvCopyOrderNumberView;

  public OrderTaskDetailActivity_ViewBinding(OrderTaskDetailActivity target) {
    // Uses the activity's decor view as the root, so lookups search the whole window; the content
    // view must be set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTaskDetailActivity_ViewBinding(final OrderTaskDetailActivity target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view between its lookup and its listener setup.
    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'mTvDeliveryMoney'", TextView.class);
    target.mTvShopperName = Utils.findRequiredViewAsType(source, R.id.tv_shopper_name, "field 'mTvShopperName'", TextView.class);
    target.mTvShopperAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopper_address, "field 'mTvShopperAddress'", TextView.class);
    target.mVPhoneLine = Utils.findRequiredView(source, R.id.v_phone_line, "field 'mVPhoneLine'");
    // Clickable fields are found and cast in two steps so the raw View can also receive a
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_contact_shopper, "field 'mTvContactShopper' and method 'onViewClicked'");
    target.mTvContactShopper = Utils.castView(view, R.id.tv_contact_shopper, "field 'mTvContactShopper'", TextView.class);
    tvContactShopperView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // calls onViewClicked once; every listener passes the tapped view so the activity can tell the
    // five apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDeliverySchool = Utils.findRequiredViewAsType(source, R.id.tv_delivery_school, "field 'mTvDeliverySchool'", TextView.class);
    target.mTvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDetailGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_num, "field 'mTvDetailGoodsNum'", TextView.class);
    target.mRvGoodsNum = Utils.findRequiredViewAsType(source, R.id.rv_goods_num, "field 'mRvGoodsNum'", RecyclerView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'mTvDownOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_opera, "field 'mBtnOpera' and method 'onViewClicked'");
    target.mBtnOpera = Utils.castView(view, R.id.btn_opera, "field 'mBtnOpera'", Button.class);
    btnOperaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_user, "field 'tv_contact_user' and method 'onViewClicked'");
    target.tv_contact_user = Utils.castView(view, R.id.tv_contact_user, "field 'tv_contact_user'", TextView.class);
    tvContactUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_user_phone_line = Utils.findRequiredView(source, R.id.v_user_phone_line, "field 'v_user_phone_line'");
    target.ll_opera = Utils.findRequiredViewAsType(source, R.id.ll_opera, "field 'll_opera'", LinearLayout.class);
    target.tv_horse_pick_up_time = Utils.findRequiredViewAsType(source, R.id.tv_horse_pick_up_time, "field 'tv_horse_pick_up_time'", TextView.class);
    target.tv_horse_get_order_time = Utils.findRequiredViewAsType(source, R.id.tv_horse_get_order_time, "field 'tv_horse_get_order_time'", TextView.class);
    target.rl_horse_pick_up_time = Utils.findRequiredViewAsType(source, R.id.rl_horse_pick_up_time, "field 'rl_horse_pick_up_time'", RelativeLayout.class);
    target.rl_horse_get_order_time = Utils.findRequiredViewAsType(source, R.id.rl_horse_get_order_time, "field 'rl_horse_get_order_time'", RelativeLayout.class);
    target.tv_order_code_number = Utils.findRequiredViewAsType(source, R.id.tv_order_code_number, "field 'tv_order_code_number'", TextView.class);
    target.tv_buyer_name = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tv_buyer_name'", TextView.class);
    target.iv_overtime_icon = Utils.findRequiredViewAsType(source, R.id.iv_overtime_icon, "field 'iv_overtime_icon'", ImageView.class);
    target.mTvTextTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_text_time_down, "field 'mTvTextTimeDown'", TextView.class);
    target.mStvMinute = Utils.findRequiredViewAsType(source, R.id.stv_minute, "field 'mStvMinute'", ShapeTextView.class);
    target.mStvSecond = Utils.findRequiredViewAsType(source, R.id.stv_second, "field 'mStvSecond'", ShapeTextView.class);
    target.ll_time_down = Utils.findRequiredViewAsType(source, R.id.ll_time_down, "field 'll_time_down'", LinearLayout.class);
    // iv_back and tv_copy_order_number have no field in the activity and are looked up only to
    // attach a click handler, which still throws if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_order_number, "method 'onViewClicked'");
    tvCopyOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing it lets the fields be nulled while this.target
    // already marks the bindings as cleared.
    OrderTaskDetailActivity target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDeliveryMoney = null;
    target.mTvShopperName = null;
    target.mTvShopperAddress = null;
    target.mVPhoneLine = null;
    target.mTvContactShopper = null;
    target.mTvDeliverySchool = null;
    target.mTvDeliveryAddress = null;
    target.mTvRemark = null;
    target.mTvDetailGoodsNum = null;
    target.mRvGoodsNum = null;
    target.mTvOrderNumber = null;
    target.mTvDownOrderTime = null;
    target.mBtnOpera = null;
    target.tv_total_money = null;
    target.tv_contact_user = null;
    target.v_user_phone_line = null;
    target.ll_opera = null;
    target.tv_horse_pick_up_time = null;
    target.tv_horse_get_order_time = null;
    target.rl_horse_pick_up_time = null;
    target.rl_horse_get_order_time = null;
    target.tv_order_code_number = null;
    target.tv_buyer_name = null;
    target.iv_overtime_icon = null;
    target.mTvTextTimeDown = null;
    target.mStvMinute = null;
    target.mStvSecond = null;
    target.ll_time_down = null;

    // Listeners are removed because each anonymous listener holds the activity; leaving them set
    // would keep the activity reachable through these views.
    tvContactShopperView.setOnClickListener(null);
    tvContactShopperView = null;
    btnOperaView.setOnClickListener(null);
    btnOperaView = null;
    tvContactUserView.setOnClickListener(null);
    tvContactUserView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyOrderNumberView.setOnClickListener(null);
    tvCopyOrderNumberView = null;
  }
}
