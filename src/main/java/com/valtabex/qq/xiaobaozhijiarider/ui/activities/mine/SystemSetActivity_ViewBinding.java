/*
 * Connects SystemSetActivity to its layout. The constructor fills the single title field and
 * routes clicks on the back icon and the change-password, check-update, close-account and log-out
 * views to onViewClicked, which tells them apart by id. The five click views are kept only so
 * unbind can remove their listeners. unbind clears the title field and throws if called again.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  private SystemSetActivity target;

  private View ivBackView;
  private View tvModifyPasswordView;
  private View tvCheckUpdateView;
  private View tvCancellationView;
  private View btnExitLoginView;

  /**
   * Binds against the decor view, so the activity's content must already be set when this runs.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon has no field on the activity. If no view has this id, the required lookup
    // throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_password, "method 'onViewClicked'");
    tvModifyPasswordView = view;
    // Debouncing means a quick double tap on an action such as check update is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onViewClicked'");
    tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'onViewClicked'");
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated call throws IllegalStateException before any listener
   * is touched.
   */
  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Listeners are removed before the references are dropped, so the five views stop calling into
    // the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvModifyPasswordView.setOnClickListener(null);
    tvModifyPasswordView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
  }
}
