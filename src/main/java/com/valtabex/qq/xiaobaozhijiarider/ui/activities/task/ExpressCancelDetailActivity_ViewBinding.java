/*
 * Binds the views of ExpressCancelDetailActivity by id and routes its clicks. The constructors
 * look up each required view under a source view, by default the window's decor view, and store it
 * in the activity's fields. They put a debouncing click listener on the recall button and the back
 * icon, each forwarding to onViewClicked. unbind clears those fields and listeners, and can
 * succeed only once.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class ExpressCancelDetailActivity_ViewBinding implements Unbinder {
  private ExpressCancelDetailActivity target;

  private View btnRecallView;

  private View ivBackView;

  @UiThread
  public ExpressCancelDetailActivity_ViewBinding(ExpressCancelDetailActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressCancelDetailActivity_ViewBinding(final ExpressCancelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'", TextView.class);
    target.mTvDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'", TextView.class);
    target.mRvUpdatePic = Utils.findRequiredViewAsType(source, R.id.rv_update_pic, "field 'mRvUpdatePic'", RecyclerView.class);
    target.mTvCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_time, "field 'mTvCommitTime'", TextView.class);
    // The recall button gets both a field and a click handler, so the view is also kept in
    // btnRecallView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_recall, "field 'mBtnRecall' and method 'onViewClicked'");
    target.mBtnRecall = Utils.castView(view, R.id.btn_recall, "field 'mBtnRecall'", Button.class);
    btnRecallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field; only its listener is kept, through ivBackView.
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
  @CallSuper
  public void unbind() {
    ExpressCancelDetailActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCancelReason = null;
    target.mTvDetailDesc = null;
    target.mRvUpdatePic = null;
    target.mTvCommitTime = null;
    target.mBtnRecall = null;

    // Listeners are removed so the views stop referring to the activity.
    btnRecallView.setOnClickListener(null);
    btnRecallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
