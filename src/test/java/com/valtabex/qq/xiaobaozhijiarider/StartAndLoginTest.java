/*
 * Drives the start and login screens under Robolectric against the test server that `server`
 * points to, and checks which screen each path opens. StartActivity's routing is tested first with
 * no token, then after `loginAs` with accounts whose answers lead to the main,
 * certification-upload or audit screen. The same start also loads the config into ConstantInfo's
 * static fields. Then password login, SMS-code login and WeChat login are each driven through
 * their fields and buttons, including the refusals each path shows before it reaches the main
 * screen.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.BindPhoneActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.CertificationAuditActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.StartActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.UploadCertificationActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.valtabex.qq.xiaobaozhijiarider.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestBase {

    /**
     * Builds and sets up a new StartActivity on each call, so every call routes on the token and
     * auth state stored at that moment, and returns the class name of the screen it started.
     */
    private String startedFromStart() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return nextStarted(start).getComponent().getClassName();
    }

    @Test
    public void firstStartAndMissingTokenGoToLogin() {
        assertEquals(LoginActivity.class.getName(), startedFromStart());
        // The second call repeats the route on a later launch, which still has no token, and must
        // also end on the login screen.
        assertEquals(LoginActivity.class.getName(), startedFromStart());
    }

    @Test
    public void startFollowsTheAuthStateAndLoadsTheConfig() {
        assertEquals(MainActivity.class.getName(), loginAs("13800000001", "123456").getComponent().getClassName());
        // Once a login has stored a token, a new start skips the login screen and opens the main
        // screen.
        assertEquals(MainActivity.class.getName(), startedFromStart());
        // The config arrives asynchronously, so the test waits for `customer` to fill before it
        // reads the other fields, which come from the same answer.
        waitFor(() -> !ConstantInfo.customer.isEmpty());
        assertEquals("4008001234", ConstantInfo.customer);
        // The argument URL in the config points at the test server, so the app is reading the
        // server's answer and not a built-in value.
        assertTrue(ConstantInfo.useArgumentUrl.startsWith(server.baseUrl()));
        assertTrue(ConstantInfo.frozenRule.contains("冻结"));

        // Each phone number holds a different auth state on the server: 04 leads to certification
        // upload, and both 02 and 03 lead to the audit screen.
        loginAs("13800000004", "123456");
        assertEquals(UploadCertificationActivity.class.getName(), startedFromStart());
        loginAs("13800000002", "123456");
        assertEquals(CertificationAuditActivity.class.getName(), startedFromStart());
        loginAs("13800000003", "123456");
        assertEquals(CertificationAuditActivity.class.getName(), startedFromStart());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndTheServerAnswer() {
        SPUtils.put("firstOne", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is checked before any field, and the user name before the password.
        // These toasts are read right after the click, so they appear without a server round trip.
        click(login, R.id.btn_login);
        assertEquals("请先同意用户协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.cb_user_agreement);
        click(login, R.id.btn_login);
        assertEquals("请输入用户名！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_input_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入登录密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_input_password, "wrong-password");
        click(login, R.id.btn_login);
        // A wrong password reaches the server, so its answer is awaited instead of read at once.
        waitForToast("账号或密码错误");
        type(login, R.id.edt_input_phone, "13800000005");
        type(login, R.id.edt_input_password, "123456");
        click(login, R.id.btn_login);
        waitForToast("该账号已被使用，请换个账号重新登陆！");
        // Neither refusal, wrong password nor the in-use account, started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The password field still holds 123456 from above, so only the phone number changes here.
        type(login, R.id.edt_input_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A successful login leaves a non-empty token in SPUtils, which StartActivity routes on.
        assertFalse(((String) SPUtils.get("token", "")).isEmpty());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to code login before the agreement box is ticked and the fields are
        // filled.
        click(login, R.id.tv_code_login);
        click(login, R.id.cb_user_agreement);
        // A seven-digit number is refused on the spot, before any code is requested.
        type(login, R.id.edt_input_phone, "1380000");
        click(login, R.id.tv_get_code);
        assertEquals("手机号输入不合法！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_input_phone, "13800000001");
        click(login, R.id.tv_get_code);
        // The countdown label appears right after the click, before the server has answered.
        assertEquals("剩余60秒", text(login, R.id.tv_get_code));
        // The screen's `latestCode` field is set only once the server has sent the code, so the
        // test waits for it before comparing.
        waitFor(() -> field(login, "latestCode") != null);
        // Types a code that surely differs from the one sent: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        type(login, R.id.edt_input_code, "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertNull(shadowOf(login).getNextStartedActivity());
        // The mismatch toast is read right after the click, so the code is compared on the screen
        // without waiting for the server.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_input_code, server.lastCode("13800000001"));
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsThePhoneThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent started by the WeChat button is fed to WXEntryActivity to play the WeChat
        // callback. The screen that this callback opens is still recorded on the login activity.
        click(login, R.id.iv_weChat_login);
        Intent wx = nextStarted(login);
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        Intent bind = nextStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        BindPhoneActivity bindPhone = open(BindPhoneActivity.class, bind);
        type(bindPhone, R.id.edt_input_phone, "13900009999");
        // A number the server does not know leads to the register screen instead of sending a
        // code.
        click(bindPhone, R.id.tv_get_code);
        assertEquals("com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.RegisterActivity",
                nextStarted(bindPhone).getComponent().getClassName());
        type(bindPhone, R.id.edt_input_phone, "13800000001");
        click(bindPhone, R.id.tv_get_code);
        waitFor(() -> !"".equals(field(bindPhone, "latestCode")));
        type(bindPhone, R.id.edt_input_code, server.lastCode("13800000001"));
        click(bindPhone, R.id.btn_bind);
        assertEquals(MainActivity.class.getName(), nextStarted(bindPhone).getComponent().getClassName());

        // The WeChat account is bound now, so a second WeChat login skips the bind screen and
        // opens the main screen.
        click(login, R.id.iv_weChat_login);
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(login)).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
