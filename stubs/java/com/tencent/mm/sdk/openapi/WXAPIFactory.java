// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), a sign-in service that is not rebuilt here. It plays the
// WeChat app's part for one stand-in account: sendReq(SendAuth.Req) opens the app's wxapi.WXEntryActivity with an
// auth code issued for that account ("WXCODE.<openId>.<nonce>", which the server stand-in turns back into the
// account's openId and unionId), and handleIntent hands the handler a SendAuth.Resp with errCode 0.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    public static final String STUB_OPEN_ID = "o_stub_wechat_rider";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true, appId ignored; the real SDK registers it with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Other requests return false here; the real SDK sends them to WeChat.
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent intent = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                        .putExtra(EXTRA_CODE, "WXCODE." + STUB_OPEN_ID + "." + UUID.randomUUID())
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = 0;
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
