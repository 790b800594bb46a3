/*
 * Binds MessageActivity's title, list, refresh layout and empty-page views by id, and sends
 * back-button clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and throws if it is called a second time.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View ivBackView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // or the view has the wrong class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRvMessage'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.ll_empty_page = Utils.findRequiredViewAsType(source, R.id.ll_empty_page, "field 'll_empty_page'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Held only so unbind can remove the click listener; the activity has no field for the back
    // view.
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
    MessageActivity target = this.target;
    // The target doubles as the bound marker, so a repeated unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvMessage = null;
    target.mSmartLayout = null;
    target.ll_empty_page = null;

    // Removing the listener drops the view's hold on the activity through the anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
