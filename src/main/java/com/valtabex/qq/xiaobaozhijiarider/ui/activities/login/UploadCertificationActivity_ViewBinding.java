/*
 * Wires UploadCertificationActivity's layout to the activity. The constructor finds each required
 * view by id, stores it in the activity's fields, and attaches a click listener that forwards to
 * the activity's single onViewClicked method; unbind later clears those fields and listeners.
 * Construction must happen after the content view is set, and unbind may run only once. Every
 * listener passes the clicked view to onViewClicked, so the activity must tell views apart by
 * their id.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class UploadCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private UploadCertificationActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the back arrow and the four rl
   * containers have no field on the activity.
   */
  private View ivBackView;
  private View ivIdPositiveView;
  private View rlIdPositiveView;
  private View ivIdBackView;
  private View rlIdBackView;
  private View ivStudentCertificateView;
  private View rlStudentCertificateView;
  private View ivRealPicView;
  private View rlRealPicView;
  private View btnCommitView;

  public UploadCertificationActivity_ViewBinding(UploadCertificationActivity target) {
    // Uses the window's decor view as the root to search, which contains the content view set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UploadCertificationActivity_ViewBinding(final UploadCertificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the id is absent from the
    // layout, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_id_positive, "field 'mIvIdPositive' and method 'onViewClicked'");
    // Throws if the view found is not an ImageView, again naming the field in the message.
    target.mIvIdPositive = Utils.castView(view, R.id.iv_id_positive, "field 'mIvIdPositive'", ImageView.class);
    ivIdPositiveView = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // run its re-enable step, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step; views bound this way get no listener.
    target.mLlUploadPositive = Utils.findRequiredViewAsType(source, R.id.ll_upload_positive, "field 'mLlUploadPositive'", LinearLayout.class);
    target.mTvAgainPositive = Utils.findRequiredViewAsType(source, R.id.tv_again_positive, "field 'mTvAgainPositive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'mIvIdBack' and method 'onViewClicked'");
    target.mIvIdBack = Utils.castView(view, R.id.iv_id_back, "field 'mIvIdBack'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlUploadBack = Utils.findRequiredViewAsType(source, R.id.ll_upload_back, "field 'mLlUploadBack'", LinearLayout.class);
    target.mTvAgainBack = Utils.findRequiredViewAsType(source, R.id.tv_again_back, "field 'mTvAgainBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_student_certificate, "field 'mIvStudentCertificate' and method 'onViewClicked'");
    target.mIvStudentCertificate = Utils.castView(view, R.id.iv_student_certificate, "field 'mIvStudentCertificate'", ImageView.class);
    ivStudentCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlUploadStudentCertificate = Utils.findRequiredViewAsType(source, R.id.ll_upload_student_certificate, "field 'mLlUploadStudentCertificate'", LinearLayout.class);
    target.mTvAgainStudentCertificate = Utils.findRequiredViewAsType(source, R.id.tv_again_student_certificate, "field 'mTvAgainStudentCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_real_pic, "field 'mIvRealPic' and method 'onViewClicked'");
    target.mIvRealPic = Utils.castView(view, R.id.iv_real_pic, "field 'mIvRealPic'", ImageView.class);
    ivRealPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRealPic = Utils.findRequiredViewAsType(source, R.id.ll_real_pic, "field 'mLlRealPic'", LinearLayout.class);
    target.mTvAgainRealPic = Utils.findRequiredViewAsType(source, R.id.tv_again_real_pic, "field 'mTvAgainRealPic'", TextView.class);
    // The two text inputs are only read by the activity, so they are bound without listeners.
    target.mEdtInputRealName = Utils.findRequiredViewAsType(source, R.id.edt_input_real_name, "field 'mEdtInputRealName'", EditText.class);
    target.mEdtInputIdNumber = Utils.findRequiredViewAsType(source, R.id.edt_input_id_number, "field 'mEdtInputIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // The commit button goes through the same onViewClicked as the picture views, so the activity
    // must check for btn_commit by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Bound only for its click; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container and the image bound earlier both forward to onViewClicked, so both ids must
    // be handled there.
    view = Utils.findRequiredView(source, R.id.rl_id_positive, "method 'onViewClicked'");
    rlIdPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_back, "method 'onViewClicked'");
    rlIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_certificate, "method 'onViewClicked'");
    rlStudentCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_pic, "method 'onViewClicked'");
    rlRealPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadCertificationActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above catches any later call.
    this.target = null;

    // Nulls every field the constructor filled, so the activity holds no view after unbinding and
    // any later use of these fields throws NullPointerException.
    target.mIvIdPositive = null;
    target.mLlUploadPositive = null;
    target.mTvAgainPositive = null;
    target.mIvIdBack = null;
    target.mLlUploadBack = null;
    target.mTvAgainBack = null;
    target.mIvStudentCertificate = null;
    target.mLlUploadStudentCertificate = null;
    target.mTvAgainStudentCertificate = null;
    target.mIvRealPic = null;
    target.mLlRealPic = null;
    target.mTvAgainRealPic = null;
    target.mEdtInputRealName = null;
    target.mEdtInputIdNumber = null;
    target.mBtnCommit = null;
    target.mTvTitle = null;

    // Removes each listener before dropping the reference, so the views no longer hold listeners
    // that point back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivIdPositiveView.setOnClickListener(null);
    ivIdPositiveView = null;
    rlIdPositiveView.setOnClickListener(null);
    rlIdPositiveView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    rlIdBackView.setOnClickListener(null);
    rlIdBackView = null;
    ivStudentCertificateView.setOnClickListener(null);
    ivStudentCertificateView = null;
    rlStudentCertificateView.setOnClickListener(null);
    rlStudentCertificateView = null;
    ivRealPicView.setOnClickListener(null);
    ivRealPicView = null;
    rlRealPicView.setOnClickListener(null);
    rlRealPicView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
