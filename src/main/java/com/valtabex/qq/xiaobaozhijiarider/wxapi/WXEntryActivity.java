/*
 * Receives the result of a WeChat authorization. onCreate hands the launching intent to the SDK,
 * which calls back onReq or onResp. onResp posts the code of a successful SendAuth response on the
 * default EventBus.
 */
package com.valtabex.qq.xiaobaozhijiarider.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权回调页：授权成功后把 code 发给登录页，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, ConstantInfo.WX_APP_ID, true);
        iwxapi.handleIntent(getIntent(), this);
        // Sets no layout and finishes right after handing the intent over, so it never stays on
        // screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any error code, or a response of another kind, posts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.WEXIN_AUTHORIZATION_SUCCESS, ((SendAuth.Resp) resp).code));
        }
    }
}
