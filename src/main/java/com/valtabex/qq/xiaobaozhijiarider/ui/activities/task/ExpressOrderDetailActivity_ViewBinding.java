/*
 * Connects ExpressOrderDetailActivity's order-detail view fields to views looked up by id under a
 * root view. Clicks on ten views all go to the activity's single onViewClicked, which has to tell
 * them apart by view id. Each clickable view is also held in a field here so unbind can detach its
 * listener later. unbind clears the target reference first, so a second call throws, and then it
 * nulls every bound field and removes every listener. Binding must run after the layout exists,
 * because every lookup is required and throws when an id is missing.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

public class ExpressOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null then marks the binding as
   * already cleared.
   */
  private ExpressOrderDetailActivity target;

  /**
   * Holds the clickable views only so their listeners can be removed in unbind. Three of them
   * (back, tv_copy, stv_copy) have no matching field on the activity, so this is the only
   * reference kept to them.
   */
  private View ivBackView;
  private View tvContactUserView;
  private View tvCopyView;
  private View stvDeleteOrderView;
  private View btnHaveDeliveryOrderView;
  private View btnGetOrDeliveryView;
  private View btnTakeOrderView;
  private View stvCancelDetailView;
  private View stvCopyView;
  private View stvCancelOrderView;

  public ExpressOrderDetailActivity_ViewBinding(ExpressOrderDetailActivity target) {
    // Binds against the window's decor view, which holds the activity's whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressOrderDetailActivity_ViewBinding(final ExpressOrderDetailActivity target, View source) {
    this.target = target;

    // Shared scratch variable: each view that is both a field and a click target is found once,
    // stored on the activity and in a holder field, and then given its listener.
    View view;
    // Views of several classes are bound here: ImageView, ShapeTextView, TextView,
    // ShapeLinearLayout, LinearLayout, RelativeLayout, Button and plain View. The class passed
    // must match the layout or the cast throws.
    target.iv_overtime_icon = Utils.findRequiredViewAsType(source, R.id.iv_overtime_icon, "field 'iv_overtime_icon'", ImageView.class);
    target.mStvMinute = Utils.findRequiredViewAsType(source, R.id.stv_minute, "field 'mStvMinute'", ShapeTextView.class);
    target.mStvSecond = Utils.findRequiredViewAsType(source, R.id.stv_second, "field 'mStvSecond'", ShapeTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView followed by castView is used where one view serves as both a field and a
    // click target. The description names both the field and the method, so a missing-id error
    // says what needed the view.
    view = Utils.findRequiredView(source, R.id.stv_cancel_order, "field 'mStvCancelOrder' and method 'onViewClicked'");
    target.mStvCancelOrder = Utils.castView(view, R.id.stv_cancel_order, "field 'mStvCancelOrder'", ShapeTextView.class);
    // The same view object goes into the activity's mStvCancelOrder and into stvCancelOrderView;
    // only the latter survives long enough for unbind to detach the listener.
    stvCancelOrderView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A second tap on
    // any bound view before the main thread re-enables clicks is therefore ignored, even if it
    // lands on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view unchanged, so the activity's handler has to
        // switch on the view id to tell the ten sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_user, "field 'mTvContactUser' and method 'onViewClicked'");
    target.mTvContactUser = Utils.castView(view, R.id.tv_contact_user, "field 'mTvContactUser'", TextView.class);
    tvContactUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields follow. Each throws IllegalStateException naming the field if its id is
    // absent or the view is not of the given class.
    target.mSllPosition = Utils.findRequiredViewAsType(source, R.id.sll_position, "field 'mSllPosition'", ShapeLinearLayout.class);
    target.mStvExpressType = Utils.findRequiredViewAsType(source, R.id.stv_express_type, "field 'mStvExpressType'", ShapeTextView.class);
    target.mTvDeliveryMoney = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'mTvDeliveryMoney'", TextView.class);
    target.mTvGetAddressOne = Utils.findRequiredViewAsType(source, R.id.tv_get_address_one, "field 'mTvGetAddressOne'", TextView.class);
    target.mTvGetAddressTwo = Utils.findRequiredViewAsType(source, R.id.tv_get_address_two, "field 'mTvGetAddressTwo'", TextView.class);
    target.mTvDeliverySchool = Utils.findRequiredViewAsType(source, R.id.tv_delivery_school, "field 'mTvDeliverySchool'", TextView.class);
    target.mTvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlCancelOpera = Utils.findRequiredViewAsType(source, R.id.ll_cancel_opera, "field 'mLlCancelOpera'", LinearLayout.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlTopApply = Utils.findRequiredViewAsType(source, R.id.rl_top_apply, "field 'mRlTopApply'", RelativeLayout.class);
    // The cancel-detail view is both a field and a click target, and it is wired the same way as
    // the cancel-order view.
    view = Utils.findRequiredView(source, R.id.stv_cancel_detail, "field 'mStvCancelDetail' and method 'onViewClicked'");
    target.mStvCancelDetail = Utils.castView(view, R.id.stv_cancel_detail, "field 'mStvCancelDetail'", ShapeTextView.class);
    stvCancelDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvApply = Utils.findRequiredViewAsType(source, R.id.stv_apply, "field 'mStvApply'", ShapeTextView.class);
    target.mTvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'mTvDownOrderTime'", TextView.class);
    target.mTvReceiveOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_time, "field 'mTvReceiveOrderTime'", TextView.class);
    target.mTvCloseOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_close_order_time, "field 'mTvCloseOrderTime'", TextView.class);
    // The delete-order view is bound as a ShapeTextView and also gets its own click listener.
    view = Utils.findRequiredView(source, R.id.stv_delete_order, "field 'mStvDeleteOrder' and method 'onViewClicked'");
    target.mStvDeleteOrder = Utils.castView(view, R.id.stv_delete_order, "field 'mStvDeleteOrder'", ShapeTextView.class);
    stvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The take-order, get-or-delivery and have-delivery-order buttons are each bound as Button
    // fields and also forward their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_take_order, "field 'mBtnTakeOrder' and method 'onViewClicked'");
    target.mBtnTakeOrder = Utils.castView(view, R.id.btn_take_order, "field 'mBtnTakeOrder'", Button.class);
    btnTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_or_delivery, "field 'mBtnGetOrDelivery' and method 'onViewClicked'");
    target.mBtnGetOrDelivery = Utils.castView(view, R.id.btn_get_or_delivery, "field 'mBtnGetOrDelivery'", Button.class);
    btnGetOrDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTextTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_text_time_down, "field 'mTvTextTimeDown'", TextView.class);
    // Bound as a LinearLayout, so the view with id ll_time_down must be a LinearLayout or a
    // subclass of it.
    target.ll_time_down = Utils.findRequiredViewAsType(source, R.id.ll_time_down, "field 'll_time_down'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_have_delivery_order, "field 'btn_have_delivery_order' and method 'onViewClicked'");
    target.btn_have_delivery_order = Utils.castView(view, R.id.btn_have_delivery_order, "field 'btn_have_delivery_order'", Button.class);
    btnHaveDeliveryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a LinearLayout, so the view with id rl_get_code must be a LinearLayout or a
    // subclass of it, whatever its prefix suggests.
    target.mRlGetCode = Utils.findRequiredViewAsType(source, R.id.rl_get_code, "field 'mRlGetCode'", LinearLayout.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.v_user_phone_line = Utils.findRequiredView(source, R.id.v_user_phone_line, "field 'v_user_phone_line'");
    target.rl_receive_time = Utils.findRequiredViewAsType(source, R.id.rl_receive_time, "field 'rl_receive_time'", RelativeLayout.class);
    target.rl_get_goods_time = Utils.findRequiredViewAsType(source, R.id.rl_get_goods_time, "field 'rl_get_goods_time'", RelativeLayout.class);
    target.tv_get_goods_time = Utils.findRequiredViewAsType(source, R.id.tv_get_goods_time, "field 'tv_get_goods_time'", TextView.class);
    target.rl_order_cancel_time = Utils.findRequiredViewAsType(source, R.id.rl_order_cancel_time, "field 'rl_order_cancel_time'", RelativeLayout.class);
    target.tv_order_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_time, "field 'tv_order_cancel_time'", TextView.class);
    target.tv_order_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tv_order_finish_time'", TextView.class);
    target.rl_order_finish_time = Utils.findRequiredViewAsType(source, R.id.rl_order_finish_time, "field 'rl_order_finish_time'", RelativeLayout.class);
    target.rl_close_time = Utils.findRequiredViewAsType(source, R.id.rl_close_time, "field 'rl_close_time'", RelativeLayout.class);
    target.rl_horse_bottom = Utils.findRequiredViewAsType(source, R.id.rl_horse_bottom, "field 'rl_horse_bottom'", RelativeLayout.class);
    target.tv_buyer_name = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tv_buyer_name'", TextView.class);
    // Back, tv_copy and stv_copy have click handlers but no activity field, so the holder fields
    // here are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_copy, "method 'onViewClicked'");
    stvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls the target before touching anything else, so a repeated unbind fails right
    // away with "Bindings already cleared."
    ExpressOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be freed while the activity object still exists. The
    // activity must not use these fields after unbind, or it will hit nulls.
    target.iv_overtime_icon = null;
    target.mStvMinute = null;
    target.mStvSecond = null;
    target.mTvTitle = null;
    target.mStvCancelOrder = null;
    target.mTvContactUser = null;
    target.mSllPosition = null;
    target.mStvExpressType = null;
    target.mTvDeliveryMoney = null;
    target.mTvGetAddressOne = null;
    target.mTvGetAddressTwo = null;
    target.mTvDeliverySchool = null;
    target.mTvDeliveryAddress = null;
    target.mTvRemark = null;
    target.mLlCancelOpera = null;
    target.mTvOrderNumber = null;
    target.mRlTopApply = null;
    target.mStvCancelDetail = null;
    target.mStvApply = null;
    target.mTvDownOrderTime = null;
    target.mTvReceiveOrderTime = null;
    target.mTvCloseOrderTime = null;
    target.mStvDeleteOrder = null;
    target.mBtnTakeOrder = null;
    target.mBtnGetOrDelivery = null;
    target.mTvTextTimeDown = null;
    target.ll_time_down = null;
    target.btn_have_delivery_order = null;
    target.mRlGetCode = null;
    target.mTvGetCode = null;
    target.v_user_phone_line = null;
    target.rl_receive_time = null;
    target.rl_get_goods_time = null;
    target.tv_get_goods_time = null;
    target.rl_order_cancel_time = null;
    target.tv_order_cancel_time = null;
    target.tv_order_finish_time = null;
    target.rl_order_finish_time = null;
    target.rl_close_time = null;
    target.rl_horse_bottom = null;
    target.tv_buyer_name = null;

    // Detaching each listener breaks the reference from the view back to the activity held inside
    // the anonymous listener; each holder is then cleared too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvContactUserView.setOnClickListener(null);
    tvContactUserView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    stvDeleteOrderView.setOnClickListener(null);
    stvDeleteOrderView = null;
    btnHaveDeliveryOrderView.setOnClickListener(null);
    btnHaveDeliveryOrderView = null;
    btnGetOrDeliveryView.setOnClickListener(null);
    btnGetOrDeliveryView = null;
    btnTakeOrderView.setOnClickListener(null);
    btnTakeOrderView = null;
    stvCancelDetailView.setOnClickListener(null);
    stvCancelDetailView = null;
    stvCopyView.setOnClickListener(null);
    stvCopyView = null;
    stvCancelOrderView.setOnClickListener(null);
    stvCancelOrderView = null;
  }
}
