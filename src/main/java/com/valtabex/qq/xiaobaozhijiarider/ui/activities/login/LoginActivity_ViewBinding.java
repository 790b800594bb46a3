/*
 * Binds a LoginActivity to its layout with ButterKnife. The constructor finds each required view
 * by id, fills the activity's fields, and sends clicks from nine views to the single
 * onViewClicked(View) handler, which switches on the view id. unbind reverses this once, clearing
 * the fields and detaching every listener.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the binding has already been released.
   */
  private LoginActivity target;

  /**
   * One reference per clickable view, kept so unbind can detach listeners even from views that
   * have no field on the activity.
   */
  private View tvGetCodeView;
  private View tvForgetPasswordView;
  private View tvCodeLoginView;
  private View tvPasswordLoginView;
  private View tvRiderRegisterView;
  private View btnLoginView;
  private View tvUserAgreementView;
  private View tvPolicyView;
  private View ivWeChatLoginView;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity window are
   * found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or wrongly typed id throws. That leaves the
   * remaining views unbound and no binding object returned.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'mEdtInputPhone'", EditText.class);
    // Views that are both fields and click targets are found once as View, cast for the field, and
    // given the listener on that same instance.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'mEdtInputCode'", EditText.class);
    // These two are bound as plain View, so no type check is made beyond the id lookup.
    target.mVInputCode = Utils.findRequiredView(source, R.id.v_input_code, "field 'mVInputCode'");
    target.mEdtInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_input_password, "field 'mEdtInputPassword'", EditText.class);
    target.mVInputPassword = Utils.findRequiredView(source, R.id.v_input_password, "field 'mVInputPassword'");
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'mTvCodeLogin' and method 'onViewClicked'");
    target.mTvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'mTvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'mTvPasswordLogin' and method 'onViewClicked'");
    target.mTvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'mTvPasswordLogin'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'mCbUserAgreement'", CheckBox.class);
    // The register, login, agreement, policy and WeChat views have no field on the activity. They
    // are held here only for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_rider_register, "method 'onViewClicked'");
    tvRiderRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // Every listener forwards the clicked view, so onViewClicked must switch on its id. An id
    // missing from that switch falls to the default case and does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weChat_login, "method 'onViewClicked'");
    ivWeChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity no longer holds the views. The listener removal
    // below then stops the views from holding the activity.
    target.mEdtInputPhone = null;
    target.mTvGetCode = null;
    target.mEdtInputCode = null;
    target.mVInputCode = null;
    target.mEdtInputPassword = null;
    target.mVInputPassword = null;
    target.mTvForgetPassword = null;
    target.mTvCodeLogin = null;
    target.mTvPasswordLogin = null;
    target.mCbUserAgreement = null;

    // Each setOnClickListener(null) drops an anonymous listener that holds the final target
    // reference.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvRiderRegisterView.setOnClickListener(null);
    tvRiderRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    ivWeChatLoginView.setOnClickListener(null);
    ivWeChatLoginView = null;
  }
}
