/*
 * Connects RegisterActivity's ButterKnife fields and click handler to its layout views, and clears
 * them again in unbind. The constructor looks up each required view by id under the source view
 * and writes it into the target's field. The code link, school picker, register button and back
 * view each get a DebouncingOnClickListener that forwards to onViewClicked. Those four views are
 * also kept in this object's fields so unbind can detach their listeners. unbind clears target
 * first, so a second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which uses the null to detect a repeated
   * call.
   */
  private RegisterActivity target;

  /**
   * Holds the code link view so unbind can remove its listener.
   */
  private View view7f090287;

  /**
   * Holds the school picker view for the same reason.
   */
  private View view7f0902bb;

  /**
   * Holds the register button.
   */
  private View view7f090073;

  /**
   * Holds the back view; the activity has no field for it.
   */
  private View view7f090106;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the source to the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    target.mEdtAgainConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_again_confirm_password, "field 'mEdtAgainConfirmPassword'", EditText.class);
    // The school picker is both a field, whose text onActivityResult rewrites, and a click target.
    view = Utils.findRequiredView(source, R.id.tv_select_school, "field 'mTvSelectSchool' and method 'onViewClicked'");
    target.mTvSelectSchool = Utils.castView(view, R.id.tv_select_school, "field 'mTvSelectSchool'", TextView.class);
    view7f0902bb = view;
    // Rapid repeat clicks are ignored by the debouncing listener before the activity's switch
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for the back view, since the activity declares no field for it.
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
    RegisterActivity target = this.target;
    // Reached on a second unbind call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity outlive its layout views.
    target.mTvTitle = null;
    target.mEdtInputPhone = null;
    target.mTvGetCode = null;
    target.mEdtInputCode = null;
    target.mEdtInputPassword = null;
    target.mEdtAgainConfirmPassword = null;
    target.mTvSelectSchool = null;
    target.mBtnRegister = null;

    // Each anonymous listener holds the activity, so removing them releases that reference from
    // the views.
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
