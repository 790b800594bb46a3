/*
 * Binds the row views of an ExpressAdapter.ExpressViewHolder and later releases them. The
 * constructor looks up each view by its id in the inflated row `source` and stores it, cast to the
 * declared type, in the matching holder field. unbind() drops the holder reference and then nulls
 * the same fields, so the binding can be cleared only once.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * Implements butterknife's Unbinder, so whoever keeps this object can release the holder's views
 * through unbind().
 */
public class ExpressAdapter$ExpressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is non-null from construction until the first unbind(),
   * which sets it to null to mark the binding as cleared.
   */
  private ExpressAdapter.ExpressViewHolder target;

  /**
   * Must run on the UI thread because it touches views. Each lookup uses a required-view helper,
   * so a layout without one of these ids fails here rather than leaving a null field; the quoted
   * text names the field in that failure.
   */
  @UiThread
  public ExpressAdapter$ExpressViewHolder_ViewBinding(ExpressAdapter.ExpressViewHolder target,
      View source) {
    this.target = target;

    // Every call names the holder field the view is stored in. The class argument casts the found
    // view, so the layout's view at that id must be of that type.
    target.iv_overtime_icon = Utils.findRequiredViewAsType(source, R.id.iv_overtime_icon, "field 'iv_overtime_icon'", ImageView.class);
    target.stv_express_type = Utils.findRequiredViewAsType(source, R.id.stv_express_type, "field 'stv_express_type'", ShapeTextView.class);
    target.tv_down_order_time = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tv_down_order_time'", TextView.class);
    target.tv_delivery_money = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tv_delivery_money'", TextView.class);
    target.tv_get_address_one = Utils.findRequiredViewAsType(source, R.id.tv_get_address_one, "field 'tv_get_address_one'", TextView.class);
    target.tv_get_address_two = Utils.findRequiredViewAsType(source, R.id.tv_get_address_two, "field 'tv_get_address_two'", TextView.class);
    target.tv_delivery_school = Utils.findRequiredViewAsType(source, R.id.tv_delivery_school, "field 'tv_delivery_school'", TextView.class);
    target.tv_delivery_address = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tv_delivery_address'", TextView.class);
    // This field is declared as a plain View, so the lookup needs no cast.
    target.v_user_phone_line = Utils.findRequiredView(source, R.id.v_user_phone_line, "field 'v_user_phone_line'");
    target.tv_contact_user = Utils.findRequiredViewAsType(source, R.id.tv_contact_user, "field 'tv_contact_user'", TextView.class);
    target.rl_wait_going = Utils.findRequiredViewAsType(source, R.id.rl_wait_going, "field 'rl_wait_going'", RelativeLayout.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_text_time_down = Utils.findRequiredViewAsType(source, R.id.tv_text_time_down, "field 'tv_text_time_down'", TextView.class);
    target.stv_minute = Utils.findRequiredViewAsType(source, R.id.stv_minute, "field 'stv_minute'", ShapeTextView.class);
    target.stv_second = Utils.findRequiredViewAsType(source, R.id.stv_second, "field 'stv_second'", ShapeTextView.class);
    target.btn_get_or_delivery = Utils.findRequiredViewAsType(source, R.id.btn_get_or_delivery, "field 'btn_get_or_delivery'", Button.class);
    target.stv_apply = Utils.findRequiredViewAsType(source, R.id.stv_apply, "field 'stv_apply'", ShapeTextView.class);
    target.ll_cancel_opera = Utils.findRequiredViewAsType(source, R.id.ll_cancel_opera, "field 'll_cancel_opera'", LinearLayout.class);
    target.stv_delete_order = Utils.findRequiredViewAsType(source, R.id.stv_delete_order, "field 'stv_delete_order'", ShapeTextView.class);
    target.stv_contract_service = Utils.findRequiredViewAsType(source, R.id.stv_contract_service, "field 'stv_contract_service'", ShapeTextView.class);
    target.stv_cancel_detail = Utils.findRequiredViewAsType(source, R.id.stv_cancel_detail, "field 'stv_cancel_detail'", ShapeTextView.class);
    target.btn_take_order = Utils.findRequiredViewAsType(source, R.id.btn_take_order, "field 'btn_take_order'", Button.class);
    target.sll_position = Utils.findRequiredViewAsType(source, R.id.sll_position, "field 'sll_position'", ShapeLinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", EasySwipeMenuLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
    target.rl_done_overtime = Utils.findRequiredViewAsType(source, R.id.rl_done_overtime, "field 'rl_done_overtime'", RelativeLayout.class);
    target.order_done_over_prompt = Utils.findRequiredViewAsType(source, R.id.order_done_over_prompt, "field 'order_done_over_prompt'", TextView.class);
  }

  /**
   * Subclasses that override this must call it (CallSuper).
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpressAdapter.ExpressViewHolder target = this.target;
    // Guards against a second unbind(). The reference is cleared before the fields so a repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the holder no longer holds the row's views
    // after unbinding.
    target.iv_overtime_icon = null;
    target.stv_express_type = null;
    target.tv_down_order_time = null;
    target.tv_delivery_money = null;
    target.tv_get_address_one = null;
    target.tv_get_address_two = null;
    target.tv_delivery_school = null;
    target.tv_delivery_address = null;
    target.v_user_phone_line = null;
    target.tv_contact_user = null;
    target.rl_wait_going = null;
    target.tv_get_code = null;
    target.tv_text_time_down = null;
    target.stv_minute = null;
    target.stv_second = null;
    target.btn_get_or_delivery = null;
    target.stv_apply = null;
    target.ll_cancel_opera = null;
    target.stv_delete_order = null;
    target.stv_contract_service = null;
    target.stv_cancel_detail = null;
    target.btn_take_order = null;
    target.sll_position = null;
    target.container = null;
    target.right = null;
    target.deleteBtn = null;
    target.rl_done_overtime = null;
    target.order_done_over_prompt = null;
  }
}
