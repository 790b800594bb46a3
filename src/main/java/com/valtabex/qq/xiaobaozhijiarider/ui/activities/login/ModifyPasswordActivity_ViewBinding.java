/*
 * Connects ModifyPasswordActivity's ButterKnife fields and click handler to the views in its
 * layout, and later clears them. The constructor looks up each required view by id under the
 * source view, writes it into the target's field, and gives each of the three clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are also kept in
 * this object's own fields so unbind can detach their listeners. unbind clears target first, so
 * calling it twice throws IllegalStateException.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null marks the bindings as cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Holds the code link view, kept so unbind can remove its listener.
   */
  private View view7f090287;

  /**
   * Holds the confirm button for the same reason.
   */
  private View view7f09006a;

  /**
   * Holds the back view; the activity has no field for it, so this is its only reference here.
   */
  private View view7f090106;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the source, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails with an exception naming the quoted field when the id is absent or
    // the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    // The description names both the field and the click method, so an error message covers both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f090287 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    target.mEdtAgainConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_again_confirm_password, "field 'mEdtAgainConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_modify, "field 'mBtnConfirmModify' and method 'onViewClicked'");
    target.mBtnConfirmModify = Utils.castView(view, R.id.btn_confirm_modify, "field 'mBtnConfirmModify'", Button.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here, since no field of the activity maps to this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity outlive its views without holding them.
    target.mTvTitle = null;
    target.mEdtInputPhone = null;
    target.mTvGetCode = null;
    target.mEdtInputCode = null;
    target.mEdtInputPassword = null;
    target.mEdtAgainConfirmPassword = null;
    target.mBtnConfirmModify = null;

    // Listeners are removed because each anonymous listener keeps a reference to the activity.
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
