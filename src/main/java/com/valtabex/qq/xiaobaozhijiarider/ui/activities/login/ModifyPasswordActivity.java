/*
 * Drives one screen that serves both for resetting a forgotten password and for changing a known
 * one, with the title picked from the "intentWhich" extra. Tapping the code link asks
 * LoginPresenter to send a verification code for the typed phone. The presenter later hands a
 * string to getVerificationCodeSuccess, which keeps it in latestCode. The confirm button checks
 * the typed code against that string, checks the fields and the password match, then asks the
 * presenter to reset the password. forgetPassSuccess closes the screen, and the presenter is set
 * up in init and stopped in onDestroy.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.LoginPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.LoginView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import java.util.List;

/**
 * 忘记密码与修改密码页面
 */
public class ModifyPasswordActivity extends BaseActivity implements LoginView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.edt_input_password)
    EditText mEdtInputPassword;
    @BindView(R.id.edt_again_confirm_password)
    EditText mEdtAgainConfirmPassword;
    @BindView(R.id.btn_confirm_modify)
    Button mBtnConfirmModify;
    /**
     * Created in init; every click branch and onDestroy call into it, so it must exist before any
     * click arrives.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Starts as null, not empty, until getVerificationCodeSuccess delivers a value; confirm passes
     * it as is to checkVerifyCode.
     */
    private String latestCode;
    /**
     * Filled only when confirm is tapped, from the raw (untrimmed) field text.
     */
    private String registerMobile="";
    private String registerPwd="";
    /**
     * Mode flag: 2 selects the change-password title and result code; any other value, including
     * the default 0, means forgot-password.
     */
    private int intentWhich;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A caller that sets no extra gets 0 and therefore the forgot-password mode.
        intentWhich = intent.getIntExtra("intentWhich", 0);
        if (intentWhich == 2) {
            mTvTitle.setText("修改密码");

        } else {
            mTvTitle.setText("忘记密码");

        }
        // The presenter is constructed, started and attached in this order before the user can tap
        // anything.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }


    @OnClick({R.id.btn_confirm_modify, R.id.iv_back, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Trimmed, so a phone field holding only spaces counts as empty and no code is
                // requested.
                String phone = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // Hands the phone, the number 3 and the code link view to the presenter.
                    mLoginPresenter.isSend(phone, 3, mTvGetCode);
                }
                break;
            case R.id.btn_confirm_modify:
                // The code is checked before any field, so a bad code stops here without the
                // empty-field toasts below.
                boolean code = mLoginPresenter.checkVerifyCode(mEdtInputCode, latestCode);
                if (!code) {
                    return;
                }
                // Unlike the code-request branch, this text is not trimmed, so a phone of only
                // spaces passes the empty check.
                registerMobile = mEdtInputPhone.getText().toString();
                registerPwd = mEdtInputPassword.getText().toString();
                // Only the first empty field gets a toast; for example, with phone filled and
                // password empty, just "请输入密码！" shows and nothing is sent.
                if ("".equals(registerMobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if ("".equals(registerPwd)) {
                    ToastUtil.showToast("请输入密码！");
                } else if ("".equals(mEdtAgainConfirmPassword.getText().toString())) {
                    ToastUtil.showToast("请再次确认密码！");
                } else {
                    // Compares the two password fields; false stops the reset request.
                    boolean b = mLoginPresenter.judgePwd(mEdtInputPassword, mEdtAgainConfirmPassword);
                    if (!b) {
                        return;
                    }
                    // Sends the typed code, the phone and the new password.
                    mLoginPresenter.forgetPassword(mEdtInputCode.getText().toString(), registerMobile, registerPwd);
                }

                break;
        }
    }

    /**
     * Not needed on this screen; left empty to satisfy LoginView.
     */
    @Override
    public void getSchoolList(List<SchoolEntity> schoolEntity) {

    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确");
    }

    @Override
    public void getVerificationCodeSuccess(String message) {
        // Overwrites any earlier value, so only the most recent delivered string is checked on
        // confirm.
        latestCode=message;
    }

    @Override
    public void registerSuccess(RegisterEntity loginEntity) {

    }

    @Override
    public void forgetPassSuccess() {
        ToastUtil.showToast("修改密码成功");
        // Result 1001 is set only in mode 2; in forgot-password mode the screen finishes without
        // setting a result.
        if (intentWhich == 2) {
            setResult(1001);

        }
        finish();
    }

    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void passwordJudge(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void threeLoginAppSuccess(ThreeLoginEntity loginEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; the presenter drives it through these two
        // callbacks.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base class has run its own teardown.
        mLoginPresenter.onStop();
    }
}
