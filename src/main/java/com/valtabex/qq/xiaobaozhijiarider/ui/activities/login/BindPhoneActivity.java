/*
 * Screen that links a phone number to an account reached through a third-party login. The openId
 * and unionId come in through the launching intent. The user requests a code through
 * LoginPresenter, which reports it back through getVerificationCodeSuccess. The bind button checks
 * the typed code against it, then sends code, phone and both ids. On success threeLoginAppSuccess
 * stores the token and school, routes to the main or certification screen, returns result 106 and
 * closes.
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

import com.valtabex.qq.xiaobaozhijiarider.MainActivity;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.LoginPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.LoginView;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import java.util.List;

public class BindPhoneActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    private LoginPresenter mLoginPresenter;
    /**
     * Empty until getVerificationCodeSuccess delivers a code. The bind button passes it to
     * checkVerifyCode together with the input field.
     */
    private String latestCode = "";
    /**
     * Read from the intent extras. If the extras are absent this stays null and is still passed to
     * bindPhoneNumber as is.
     */
    private String openId;
    private String unionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("绑定手机号");
        if (getIntent() != null) {
            openId = getIntent().getStringExtra("openId");
            unionId = getIntent().getStringExtra("unionId");
        }
        // The presenter is created, started and attached here, before any click can reach it,
        // because every button path calls into it.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @OnClick({R.id.iv_back, R.id.btn_bind, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                String phone = mEdtInputPhone.getText().toString().trim();
                if (!"".equals(phone)) {
                    // The phone number, the literal 4 and the code button are handed to the
                    // presenter unchanged. Nothing in this class interprets the 4.
                    mLoginPresenter.isSend(phone, 4,mTvGetCode);
                } else {
                    ToastUtil.showToast("请先输入您的手机号！");
                }
                break;
            case R.id.btn_bind:
                // The code check runs first. If it fails, nothing is sent and the phone field is
                // not examined.
                if (!mLoginPresenter.checkVerifyCode(mEdtInputCode, latestCode)) {
                    break;
                }
                String tel = mEdtInputPhone.getText().toString().trim();
                // return and break end the click handling the same way here, since nothing follows
                // the switch.
                if (tel.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空！");
                    return;
                }
                String code = mEdtInputCode.getText().toString().trim();
                // The reply to this request arrives later through threeLoginAppSuccess, not as a
                // return value.
                mLoginPresenter.bindPhoneNumber(code,tel,openId,unionId);
                break;
        }
    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {

    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void getVerificationCodeSuccess(String result) {
        latestCode = result;
    }
    @Override
    public void threeLoginAppSuccess(ThreeLoginEntity entity) {
        ToastUtil.showToast("绑定成功！");
        // The token and school are written both to the static ConstantInfo fields and to SPUtils.
        // Code that reads either source then sees the new login.
        ConstantInfo.schoolId = entity.getUser().getSchoolId();
        ConstantInfo.schoolName = entity.getUser().getSchoolName();
        ConstantInfo.user_token = entity.getToken();
        SPUtils.put("token", entity.getToken());
        SPUtils.put("schoolId", entity.getUser().getSchoolId());
        SPUtils.put("schoolName", entity.getUser().getSchoolName());
        // Status 1 goes straight to MainActivity. Any other status opens
        // UploadCertificationActivity so the rider can submit documents.
        if (entity.getStatus() == 1) {
            startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(BindPhoneActivity.this, UploadCertificationActivity.class));
        }
        // Result code 106 is set before finish so the activity that started this screen can tell
        // the binding succeeded.
        setResult(106);
        finish();
    }
    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }
    @Override
    public void registerSuccess(RegisterEntity entity) {

    }
    @Override
    public void passwordJudge(String data) {

    }
    @Override
    public void getSchoolList(List<SchoolEntity> list) {

    }
}
