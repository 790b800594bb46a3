/*
 * Binds CommonRichTextActivity's title and web view fields by id and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class CommonRichTextActivity_ViewBinding implements Unbinder {
  private CommonRichTextActivity target;

  private View ivBackView;

  public CommonRichTextActivity_ViewBinding(CommonRichTextActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonRichTextActivity_ViewBinding(final CommonRichTextActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Throws an IllegalStateException naming the field if web_view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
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
    CommonRichTextActivity target = this.target;
    // The target doubles as the bound marker, so unbinding twice throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
