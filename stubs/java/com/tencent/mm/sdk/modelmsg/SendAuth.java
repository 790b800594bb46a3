// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), a sign-in service that is not rebuilt here: the auth
// request the app sends and the answer it gets back.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
