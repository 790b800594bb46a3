/*
 * Copies views out of one inflated row into the matching fields of a FoodsAdapter.FoodsViewHolder,
 * and clears them again on request. ButterKnife.bind, called in the holder's constructor, finds
 * this class by the holder's binary name plus the _ViewBinding suffix and runs its constructor.
 * Every @BindView field in the holder therefore needs a line here with the same id and type.
 * unbind drops the holder reference first and then nulls the same fields, after which this object
 * can't be used again.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class FoodsAdapter$FoodsViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared, and that is the
   * state unbind checks.
   */
  private FoodsAdapter.FoodsViewHolder target;

  /**
   * Looks up each id under source and assigns the view to the holder. findRequiredViewAsType
   * throws an exception naming the quoted field when the id is missing from the row layout or the
   * view is not of the given class, so a layout change breaks binding at once instead of leaving a
   * null field.
   */
  @UiThread
  public FoodsAdapter$FoodsViewHolder_ViewBinding(FoodsAdapter.FoodsViewHolder target, View source) {
    this.target = target;

    target.tv_down_order_time = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tv_down_order_time'", TextView.class);
    target.tv_delivery_money = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tv_delivery_money'", TextView.class);
    target.tv_shopper_name = Utils.findRequiredViewAsType(source, R.id.tv_shopper_name, "field 'tv_shopper_name'", TextView.class);
    target.tv_shopper_address = Utils.findRequiredViewAsType(source, R.id.tv_shopper_address, "field 'tv_shopper_address'", TextView.class);
    target.tv_contact_shopper = Utils.findRequiredViewAsType(source, R.id.tv_contact_shopper, "field 'tv_contact_shopper'", TextView.class);
    target.tv_delivery_school = Utils.findRequiredViewAsType(source, R.id.tv_delivery_school, "field 'tv_delivery_school'", TextView.class);
    target.tv_delivery_address = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tv_delivery_address'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_contact_user = Utils.findRequiredViewAsType(source, R.id.tv_contact_user, "field 'tv_contact_user'", TextView.class);
    // This one stays a plain View, so no type check is made; the holder only toggles its
    // visibility.
    target.v_user_phone_line = Utils.findRequiredView(source, R.id.v_user_phone_line, "field 'v_user_phone_line'");
    target.btn_opera = Utils.findRequiredViewAsType(source, R.id.btn_opera, "field 'btn_opera'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", EasySwipeMenuLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.sll_position = Utils.findRequiredViewAsType(source, R.id.sll_position, "field 'sll_position'", ShapeLinearLayout.class);
    target.ll_down_time_order = Utils.findRequiredViewAsType(source, R.id.ll_down_time_order, "field 'll_down_time_order'", LinearLayout.class);
    target.stv_minute = Utils.findRequiredViewAsType(source, R.id.stv_minute, "field 'stv_minute'", ShapeTextView.class);
    target.stv_second = Utils.findRequiredViewAsType(source, R.id.stv_second, "field 'stv_second'", ShapeTextView.class);
    target.iv_overtime_icon = Utils.findRequiredViewAsType(source, R.id.iv_overtime_icon, "field 'iv_overtime_icon'", ImageView.class);
    target.tv_text_time_down = Utils.findRequiredViewAsType(source, R.id.tv_text_time_down, "field 'tv_text_time_down'", TextView.class);
    target.tv_done_show_overtime = Utils.findRequiredViewAsType(source, R.id.tv_done_show_overtime, "field 'tv_done_show_overtime'", TextView.class);
    target.tv_order_code_number = Utils.findRequiredViewAsType(source, R.id.tv_order_code_number, "field 'tv_order_code_number'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because the null check and reset here are what
   * make a second unbind fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodsAdapter.FoodsViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    target.tv_down_order_time = null;
    target.tv_delivery_money = null;
    target.tv_shopper_name = null;
    target.tv_shopper_address = null;
    target.tv_contact_shopper = null;
    target.tv_delivery_school = null;
    target.tv_delivery_address = null;
    target.tv_goods = null;
    target.tv_goods_num = null;
    target.tv_contact_user = null;
    target.v_user_phone_line = null;
    target.btn_opera = null;
    target.container = null;
    target.right = null;
    target.deleteBtn = null;
    target.sll_position = null;
    target.ll_down_time_order = null;
    target.stv_minute = null;
    target.stv_second = null;
    target.iv_overtime_icon = null;
    target.tv_text_time_down = null;
    target.tv_done_show_overtime = null;
    target.tv_order_code_number = null;
  }
}
