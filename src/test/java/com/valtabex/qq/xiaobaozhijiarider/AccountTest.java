/*
 * Drives the account screens end to end against the seeded server: choosing a school, registering
 * with an SMS code, and resetting a forgotten password. Each test moves between screens by taking
 * the intent a screen started and opening it, or by feeding a result back with receiveResult.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.ModifyPasswordActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.RegisterActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.SelectSchoolActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.UploadCertificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    @Test
    public void selectSchoolListsSearchesAndReturnsThePick() {
        SelectSchoolActivity select = open(SelectSchoolActivity.class, new Intent().putExtra("whichIntent", 2));
        RecyclerView list = select.findViewById(R.id.rv_select_school);
        // The seeded list holds four schools. Typing 理工 narrows it to one, and clicking that row
        // sets result code 101 with that school's name and id 2.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        type(select, R.id.edt_input_search_content, "理工");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        assertEquals(101, shadowOf(select).getResultCode());
        assertEquals("华东理工大学", shadowOf(select).getResultIntent().getStringExtra("name"));
        assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void registerChecksMobileCodePasswordAndSchoolThenOpensCertification() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_rider_register);
        // The login screen opens registration for a result, so the intent is taken from the
        // for-result queue and kept for sending the 105 answer back at the end.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = open(RegisterActivity.class, toRegister);

        type(register, R.id.edt_input_phone, "13800000001");
        // A number that is already registered is refused with a toast before any code is sent.
        click(register, R.id.tv_get_code);
        waitForToast("该手机号已注册！");
        type(register, R.id.edt_input_phone, "13911112222");
        click(register, R.id.tv_get_code);
        // The screen's private latestCode field is polled until it is non-empty, because the code
        // request is answered asynchronously.
        waitFor(() -> !"".equals(field(register, "latestCode")));
        click(register, R.id.btn_register);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // server.lastCode gives the code the server issued for that number, so the code check
        // passes from here on.
        type(register, R.id.edt_input_code, server.lastCode("13911112222"));
        type(register, R.id.edt_input_password, "123");
        type(register, R.id.edt_again_confirm_password, "123");
        click(register, R.id.btn_register);
        // The password is only 3 characters, yet the school is reported first, so the school is
        // checked before password length.
        assertEquals("请选择您所在学校！", ShadowToast.getTextOfLatestToast());

        click(register, R.id.tv_select_school);
        Intent toSchools = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(SelectSchoolActivity.class.getName(), toSchools.getComponent().getClassName());
        // Answering the school picker with result 101 and id 1 fills the school label.
        shadowOf(register).receiveResult(toSchools, 101, new Intent().putExtra("id", 1).putExtra("name", "东华大学"));
        assertEquals("东华大学", text(register, R.id.tv_select_school));
        click(register, R.id.btn_register);
        // With a school chosen, a length under 6 is reported next, and after that mismatched
        // passwords.
        assertEquals("密码长度不得小于6位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_input_password, "abc123");
        type(register, R.id.edt_again_confirm_password, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edt_again_confirm_password, "abc123");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // A completed registration finishes the screen with result code 105.
        assertEquals(105, shadowOf(register).getResultCode());

        shadowOf(login).receiveResult(toRegister, 105, null);
        // Handing 105 back to the login screen makes it open the certification upload screen next.
        assertEquals(UploadCertificationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordBySmsCodeThenLoginWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        // The forgot-password link on the login screen opens ModifyPasswordActivity titled 忘记密码.
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("忘记密码", text(modify, R.id.tv_title));
        type(modify, R.id.edt_input_phone, "13900000000");
        click(modify, R.id.tv_get_code);
        // Unlike registration, this flow refuses numbers that are not registered.
        waitForToast("该手机号未注册！");
        type(modify, R.id.edt_input_phone, "13800000002");
        click(modify, R.id.tv_get_code);
        waitFor(() -> field(modify, "latestCode") != null);
        type(modify, R.id.edt_input_code, server.lastCode("13800000002"));
        type(modify, R.id.edt_input_password, "newpass1");
        type(modify, R.id.edt_again_confirm_password, "newpass1");
        click(modify, R.id.btn_confirm_modify);
        waitForToast("修改密码成功");
        assertEquals(true, modify.isFinishing());

        // A login with the new password that reaches MainActivity shows that the server stored the
        // change.
        assertEquals(MainActivity.class.getName(), loginAs("13800000002", "newpass1").getComponent().getClassName());
    }
}
