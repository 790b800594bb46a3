/*
 * Displays a titled page whose title comes from the "title" extra. Only when the "type" extra is 3
 * does the web view load the "rich" extra as a URL; any other type leaves the web view empty.
 */
package com.valtabex.qq.xiaobaozhijiarider.utils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;

/**
 * 协议、隐私政策等图文页面：type 为 3 时 rich 是网页地址
 */
public class CommonRichTextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_rich_text;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        if (getIntent().getIntExtra("type", 0) == 3) {
            // A plain WebViewClient keeps link navigation inside this web view instead of handing
            // it to another app.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(getIntent().getStringExtra("rich"));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
