/*
 * Covers the rider's own screens: MineActivity's daily figures and links, the update check,
 * password change, log-out, account cancellation, the mobile-number change and the handling of an
 * unknown token. Most tests log in with loginAs, build the activity with Robolectric, then check
 * the started intents, toasts and stored values that each action leaves. Rider 13800000001 has
 * unfinished orders and rider 13800000004 has none, which decides whether log-out is allowed.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.CertificationAuditActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.ModifyPasswordActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.MineActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.MyWalletActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.PersonalInfoActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.SystemSetActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.TodayDeliveryOrderActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {

    @Test
    public void mineShowsTodaysFiguresAndItsLinksOpenTheirScreens() {
        loginAs("13800000001", "123456");
        // The customer number is set before MineActivity is built, so the customer-service link
        // dials it as tel:4008001234.
        ConstantInfo.customer = "4008001234";
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> "张小宝".equals(text(mine, R.id.tv_user_name)));
        // Today's figures come from the server: 2 food orders, 2 express orders and ￥0.0 earned.
        waitFor(() -> "2".equals(text(mine, R.id.today_order_num)));
        assertEquals("2", text(mine, R.id.today_express_num));
        assertEquals("￥0.0", text(mine, R.id.today_order_money));

        // Both figure rows open a screen with a "type" extra, 1 for food and 2 for express. The
        // express one goes to TodayDeliveryOrderActivity.
        click(mine, R.id.ll_today_order_num);
        assertEquals(1, shadowOf(mine).getNextStartedActivity().getIntExtra("type", 0));
        click(mine, R.id.ll_express_order_num);
        Intent express = shadowOf(mine).getNextStartedActivity();
        assertEquals(TodayDeliveryOrderActivity.class.getName(), express.getComponent().getClassName());
        assertEquals(2, express.getIntExtra("type", 0));
        click(mine, R.id.tv_my_wallet);
        assertEquals(MyWalletActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.iv_white_set);
        assertEquals(SystemSetActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.tv_user_name);
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        click(mine, R.id.tv_my_customer);
        assertEquals("tel:4008001234", shadowOf(mine).getNextStartedActivity().getData().toString());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        loginAs("13800000001", "123456");
        // At MainActivity start, with the server's current version, no update dialog appears.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SPUtils.get("isPrompt1", false) != null);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the version code the server offers makes the manual check in settings show a
        // dialog titled 发现新版本. Its positive button opens a URL under the server's base URL.
        server.store.apk.versionCode = 2;
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        click(settings, R.id.tv_check_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("发现新版本"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(shadowOf(settings).getNextStartedActivity().getData().toString().startsWith(server.baseUrl()));
    }

    @Test
    public void settingsChangePasswordLogOutAndCancelTheAccount() {
        loginAs("13800000001", "123456");
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // Password change opens ModifyPasswordActivity titled 修改密码.
        click(settings, R.id.tv_modify_password);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("修改密码", text(modify, R.id.tv_title));
        // Rider 13800000001 still has unfinished orders, so log-out is refused with a toast.
        click(settings, R.id.btn_exit_login);
        waitForToast("您有未完成的订单，不能退出！");

        // Rider 13800000004 can log out, which starts LoginActivity and stores "" as the token.
        // The "x" default tells a cleared token apart from a missing key.
        loginAs("13800000004", "123456");
        SystemSetActivity free = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        click(free, R.id.btn_exit_login);
        Intent login = nextStarted(free);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SPUtils.get("token", "x"));

        loginAs("13800000004", "123456");
        SystemSetActivity leaving = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // Cancelling the account goes through the confirm dialog, finishes the screen and empties
        // ConstantInfo.user_token. Logging in again with the same number and password then fails
        // with 账号或密码错误, so the account is gone.
        click(leaving, R.id.tv_cancellation);
        FoodOrderTest.confirm();
        waitFor(leaving::isFinishing);
        assertEquals("", ConstantInfo.user_token);
        SPUtils.put("firstOne", true);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edt_input_phone, "13800000004");
        type(again, R.id.edt_input_password, "123456");
        click(again, R.id.cb_user_agreement);
        click(again, R.id.btn_login);
        waitForToast("账号或密码错误");
    }

    @Test
    public void personalInfoShowsTheRiderAndChangesTheMobileByCode() {
        loginAs("13800000001", "123456");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> "13800000001".equals(text(info, R.id.tv_user_phone)));
        assertEquals("张小宝", text(info, R.id.tv_user_name));
        click(info, R.id.rl_certification);
        Intent audit = shadowOf(info).getNextStartedActivity();
        assertEquals(CertificationAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The certification row opens CertificationAuditActivity with whichIntent 2.
        assertEquals(2, audit.getIntExtra("whichIntent", 0));

        type(info, R.id.edt_input_phone, "13966667777");
        click(info, R.id.tv_get_code);
        // The get-code button switches to the 60-second countdown label at once, before the server
        // has answered.
        assertEquals("剩余60秒", text(info, R.id.tv_get_code));
        waitFor(() -> server.lastCode("13966667777") != null);
        // Picks a code that cannot match the one sent: "111111" when the real code is "000000",
        // otherwise "000000". This guarantees the wrong-code toast.
        type(info, R.id.edt_input_code, "000000".equals(server.lastCode("13966667777")) ? "111111" : "000000");
        click(info, R.id.btn_confirm);
        waitForToast("验证码错误");
        // The real code then succeeds, and the shown phone changes to the new number.
        type(info, R.id.edt_input_code, server.lastCode("13966667777"));
        click(info, R.id.btn_confirm);
        waitForToast("更换手机号成功！");
        waitFor(() -> "13966667777".equals(text(info, R.id.tv_user_phone)));
    }

    @Test
    public void anUnknownTokenSendsTheRiderBackToLogin() {
        // Without any login, the made-up token makes MineActivity start LoginActivity with the
        // session-expired toast and finish itself. The name view is still visible at that point.
        SPUtils.put("firstOne", true);
        ConstantInfo.user_token = "expired-token";
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Intent login = nextStarted(mine);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(mine.isFinishing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_user_name).getVisibility());
    }
}
