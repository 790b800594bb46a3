/*
 * Drives the registration screen. The code link asks LoginPresenter to send a verification code,
 * and the string later passed to getVerificationCodeSuccess is kept in latestCode for the submit
 * check. The school is chosen in SelectSchoolActivity, started for a result, and onActivityResult
 * keeps the returned id and name. Submitting checks the code, phone, password, confirmation and
 * school in that order, compares the two passwords and calls registerApp. registerSuccess stores
 * the token and school in ConstantInfo and through SPUtils, then finishes with result 105.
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

/**
 * 注册时的页面
 */
public class RegisterActivity extends BaseActivity implements LoginView {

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
    @BindView(R.id.tv_select_school)
    TextView mTvSelectSchool;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    /**
     * Created, started and attached in init, and stopped in onDestroy; click branches assume init
     * has run.
     */
    private LoginPresenter mLoginPresenter;
    /**
     * Starts as an empty string until a code is delivered; the submit check compares against this
     * value.
     */
    private String latestCode = "";
    private String registerMobile = "";
    private String registerPwd = "";
    /**
     * Stays 0 until a school is picked; submit refuses to register while it is 0.
     */
    private int schoolId;
    private int whichIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to 0 when the caller supplies no "whichIntent" extra.
        whichIntent = intent.getIntExtra("whichIntent", 0);

        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_select_school, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Trimmed, so a phone of only spaces is treated as empty and no code is requested.
                String phone = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // Hands the phone, the number 1 and the code link view to the presenter.
                    mLoginPresenter.isSend(phone, 1, mTvGetCode);
                }
                break;
            case R.id.tv_select_school:
                Intent intent = new Intent(this, SelectSchoolActivity.class);
                // Tells SelectSchoolActivity it was opened with whichIntent 2; request code 100 is
                // what onActivityResult matches.
                intent.putExtra("whichIntent", 2);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_register:
                // The code is checked first, so a wrong code stops before the field checks and
                // their toasts.
                boolean code = mLoginPresenter.checkVerifyCode(mEdtInputCode, latestCode);
                if (!code) {
                    return;
                }
                // Not trimmed here, so a phone of only spaces passes the empty check below.
                registerMobile = mEdtInputPhone.getText().toString();
                registerPwd = mEdtInputPassword.getText().toString();
                // Only the first failing check shows its toast; for example, all fields filled but
                // schoolId still 0 shows "请选择您所在学校！" and nothing is sent.
                if ("".equals(registerMobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if ("".equals(registerPwd)) {
                    ToastUtil.showToast("请输入密码！");
                } else if ("".equals(mEdtAgainConfirmPassword.getText().toString())) {
                    ToastUtil.showToast("请再次确认密码！");
                } else if (schoolId == 0) {
                    ToastUtil.showToast("请选择您所在学校！");
                } else {
                    // Compares the password and confirmation fields; false stops registration.
                    boolean b = mLoginPresenter.judgePwd(mEdtInputPassword, mEdtAgainConfirmPassword);
                    if (!b) {
                        return;
                    }
                    // Sends the code, phone, password, chosen school id and the number 2.
                    mLoginPresenter.registerApp(mEdtInputCode.getText().toString(), registerMobile, registerPwd, schoolId, 2);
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
        latestCode = message;
    }

    @Override
    public void registerSuccess(RegisterEntity registerEntity) {
        ToastUtil.showToast("注册成功！");
        // The same token and school values go to ConstantInfo's static fields and, under the keys
        // "token", "schoolId" and "schoolName", through SPUtils.
        ConstantInfo.schoolId = registerEntity.getUser().getSchoolId();
        ConstantInfo.schoolName = registerEntity.getUser().getSchoolName();
        ConstantInfo.user_token = registerEntity.getToken();
        SPUtils.put("token", registerEntity.getToken());
        SPUtils.put("schoolId", registerEntity.getUser().getSchoolId());
        SPUtils.put("schoolName", registerEntity.getUser().getSchoolName());
        // Result 105 tells the opener registration succeeded before the screen closes.
        setResult(105);
        finish();
    }

    @Override
    public void forgetPassSuccess() {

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
        // mCustomDialogOne comes from BaseActivity; the presenter shows and hides it around its
        // requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * 若有返回值时候的接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 100 and the result code 101 must match; any other result leaves
        // the current school choice unchanged.
        if (requestCode == 100 && resultCode == 101) {
            if (data == null) {  //防止空指针异常
                return;
            }
            // A result without an "id" extra yields 0, which submit still treats as no school
            // chosen.
            schoolId = data.getIntExtra("id", 0);
            mTvSelectSchool.setText(data.getStringExtra("name"));
            // Recolors the text with the app's textColor once a real school name is shown.
            mTvSelectSchool.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base class teardown.
        mLoginPresenter.onStop();
    }
}
