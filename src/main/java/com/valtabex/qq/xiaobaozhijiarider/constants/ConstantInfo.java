/*
 * Process-wide static settings and session values; they live only in memory and go back to these
 * defaults when the process restarts. RetrofitHelper reads BASE_URL when it builds its client and
 * reads user_token on every request.
 */
package com.valtabex.qq.xiaobaozhijiarider.constants;

/**
 * 全局常量与登录后的会话信息
 */
public class ConstantInfo {
    //服务器地址：本机上的服务
    public static String BASE_URL = "http://127.0.0.1:8087/";
    //微信开放平台 AppID
    public static final String WX_APP_ID = "wx_rider_app";

    /**
     * Stays empty before login, so any request sent then carries an empty token header.
     */
    public static String user_token = "";
    public static int schoolId = 0;
    public static String schoolName = "";
    //认证状态 1未认证 2审核中 3已通过 4未通过
    public static int mAuthState = 1;
    public static String useArgumentUrl = "";
    public static String privacyArgumentUrl = "";
    public static String frozenRule = "";
    //客服电话
    public static String customer = "";
    public static boolean isUpdateBankCard = false;
    public static boolean isRefreshExpressOrder = false;
}
