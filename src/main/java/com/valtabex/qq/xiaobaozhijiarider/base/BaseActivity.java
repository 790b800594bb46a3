/*
 * Base for every screen: onCreate inflates the subclass layout, binds its annotated views, records
 * the activity in AllActivitiesHolder, builds a spinner dialog that cannot be cancelled, then
 * hands over to init. onDestroy dismisses the dialog, removes the registration and unbinds the
 * views. Subclasses opt in to WeChat SDK registration and EventBus delivery by calling wxInit or
 * registerEvent themselves.
 */
package com.valtabex.qq.xiaobaozhijiarider.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtabex.qq.xiaobaozhijiarider.constants.AllActivitiesHolder;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：设置布局、绑定控件、登记页面、创建加载框，然后调用 init
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Dialog mCustomDialogOne;
    /**
     * Null until wxInit runs, so subclasses must call wxInit before using it.
     */
    protected IWXAPI iwxapi;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in the
        // window's content.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        AllActivitiesHolder.addAct(this);
        mCustomDialogOne = new Dialog(this);
        mCustomDialogOne.setContentView(new ProgressBar(this));
        mCustomDialogOne.setCancelable(false);
        // Runs last so that subclasses already see bound fields and a ready dialog.
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCustomDialogOne.dismiss();
        AllActivitiesHolder.removeAct(this);
        // After unbind the bound view fields are null, so no callback may touch them after
        // onDestroy.
        mUnbinder.unbind();
    }

    //微信注册
    protected void wxInit() {
        iwxapi = WXAPIFactory.createWXAPI(this, ConstantInfo.WX_APP_ID, true);
        iwxapi.registerApp(ConstantInfo.WX_APP_ID);
    }

    protected void registerEvent() {
        // EventBus throws if the same subscriber registers twice; this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    public void loadImage(String url, ImageView imageView) {
        // Glide.with(this) ties the request to this activity's lifecycle, so loading stops when
        // the activity is destroyed.
        Glide.with(this).load(url).into(imageView);
    }

    //跳转系统拨号界面
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
