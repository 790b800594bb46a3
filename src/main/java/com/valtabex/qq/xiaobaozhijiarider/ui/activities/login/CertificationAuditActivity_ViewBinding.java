/*
 * Binds a CertificationAuditActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the activity's fields, and hooks the
 * look-certification button and the back icon to the activity's onViewClicked handlers. unbind
 * undoes this by clearing the fields and listeners, and it may run only once per binding. A
 * missing or wrongly typed id makes the constructor throw, so the layout must already be set when
 * binding starts.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class CertificationAuditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CertificationAuditActivity target;

  /**
   * Clickable views are kept apart from the activity fields so unbind can still detach their
   * listeners after those fields are cleared.
   */
  private View btnLookCertificationView;
  private View ivBackView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   */
  public CertificationAuditActivity_ViewBinding(CertificationAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationAuditActivity_ViewBinding(final CertificationAuditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mIvAuditIcon = Utils.findRequiredViewAsType(source, R.id.iv_audit_icon, "field 'mIvAuditIcon'", ImageView.class);
    target.mTvAuditContent = Utils.findRequiredViewAsType(source, R.id.tv_audit_content, "field 'mTvAuditContent'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    // The button is looked up once as a plain View, then cast for the field and reused for the
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_look_certification, "field 'mBtnLookCertification', method 'onViewClicked', and method 'onViewClicked'");
    target.mBtnLookCertification = Utils.castView(view, R.id.btn_look_certification, "field 'mBtnLookCertification'", Button.class);
    btnLookCertificationView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single click runs both handlers in this order: the no-argument one first, then the one
        // that takes the clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.mIvIdPositive = Utils.findRequiredViewAsType(source, R.id.iv_id_positive, "field 'mIvIdPositive'", ImageView.class);
    target.mIvIdBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'mIvIdBack'", ImageView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mTvIdNumber'", TextView.class);
    target.mIvStudentCertificate = Utils.findRequiredViewAsType(source, R.id.iv_student_certificate, "field 'mIvStudentCertificate'", ImageView.class);
    target.mIvRealPic = Utils.findRequiredViewAsType(source, R.id.iv_real_pic, "field 'mIvRealPic'", ImageView.class);
    target.mLlCertificationInfo = Utils.findRequiredViewAsType(source, R.id.ll_certification_info, "field 'mLlCertificationInfo'", LinearLayout.class);
    target.mLlCertificationState = Utils.findRequiredViewAsType(source, R.id.ll_certification_state, "field 'mLlCertificationState'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon has no field on the activity. It is kept here only so its listener can be
    // attached and later removed.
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
    CertificationAuditActivity target = this.target;
    // Calling unbind twice fails fast instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAuditIcon = null;
    target.mTvAuditContent = null;
    target.mTvReason = null;
    target.mBtnLookCertification = null;
    target.mIvIdPositive = null;
    target.mIvIdBack = null;
    target.mTvRealName = null;
    target.mTvIdNumber = null;
    target.mIvStudentCertificate = null;
    target.mIvRealPic = null;
    target.mLlCertificationInfo = null;
    target.mLlCertificationState = null;
    target.mTvTitle = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    btnLookCertificationView.setOnClickListener(null);
    btnLookCertificationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
