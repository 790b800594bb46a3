/*
 * Drives the rider login screen. The user signs in with account and password, with phone and a
 * verification code, or through WeChat authorization, and must tick the user agreement first.
 * Clicks go through onViewClicked, which validates input and hands the work to LoginPresenter;
 * results come back through the LoginView callbacks below. A successful login copies the token,
 * school and authorization state into ConstantInfo statics and SPUtils, then opens MainActivity
 * and closes this screen. The register and phone-binding screens are started with request code
 * 100, and their result codes decide in onActivityResult whether to go on to certification upload
 * or just close.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.valtabex.qq.xiaobaozhijiarider.utils.CommonRichTextActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.v_input_code)
    View mVInputCode;
    @BindView(R.id.edt_input_password)
    EditText mEdtInputPassword;
    @BindView(R.id.v_input_password)
    View mVInputPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_code_login)
    TextView mTvCodeLogin;
    @BindView(R.id.tv_password_login)
    TextView mTvPasswordLogin;
    @BindView(R.id.cb_user_agreement)
    CheckBox mCbUserAgreement;

    private LoginPresenter mLoginPresenter;

    private int type = 1;  //    1代表密码登陆，2代表验证码登陆
    /**
     * Stays null until getVerificationCodeSuccess runs. Code login checks the typed code against
     * it.
     */
    private String latestCode;// 记录最新发送的验证码

    @Override
    protected int getLayoutId() {
        //设置5.0以上透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the window uses a transparent status bar, and the fullscreen
            // flag hides it. Older versions keep the default status bar.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        wxInit();
        registerEvent();
        // The presenter is created, started and attached before any click can reach it, because
        // onViewClicked uses it without a null check.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    @OnClick({R.id.iv_weChat_login, R.id.tv_forget_password, R.id.tv_code_login, R.id.tv_password_login, R.id.tv_policy, R.id.tv_rider_register, R.id.btn_login, R.id.tv_user_agreement, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weChat_login:
                loginWX();
                break;
            case R.id.tv_forget_password://跳转到忘记密码页面
                Intent intent = new Intent(LoginActivity.this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_code_login://验证码登陆
                // Switching to code mode shows the get-code button and code field and hides the
                // password field and forget-password link. Any password text stays in its field
                // but is ignored while type is 2.
                type  = 2;
                mTvGetCode.setVisibility(View.VISIBLE);
                mEdtInputCode.setVisibility(View.VISIBLE);
                mVInputCode.setVisibility(View.VISIBLE);
                mEdtInputPassword.setVisibility(View.GONE);
                mVInputPassword.setVisibility(View.GONE);
                mTvCodeLogin.setVisibility(View.GONE);
                mTvPasswordLogin.setVisibility(View.VISIBLE);
                mTvForgetPassword.setVisibility(View.GONE);
                break;
            case R.id.tv_password_login://密码登录
                // Mirror of the code-mode branch: it restores every view to password mode.
                type  = 1;
                mTvGetCode.setVisibility(View.GONE);
                mEdtInputCode.setVisibility(View.GONE);
                mVInputCode.setVisibility(View.GONE);
                mEdtInputPassword.setVisibility(View.VISIBLE);
                mVInputPassword.setVisibility(View.VISIBLE);
                mTvCodeLogin.setVisibility(View.VISIBLE);
                mTvPasswordLogin.setVisibility(View.GONE);
                mTvForgetPassword.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_policy://跳转隐私政策界面
                Intent intent2 = new Intent(this, CommonRichTextActivity.class);
                // The rich-text screen gets type 3, a title and a URL from ConstantInfo. The
                // user-agreement link below passes the same type with a different URL.
                intent2.putExtra("type", 3);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("rich", ConstantInfo.privacyArgumentUrl);
                startActivity(intent2);
                break;
            case R.id.tv_rider_register://注册
                Intent intent3 = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 100 routes the register screen's result into onActivityResult.
                startActivityForResult(intent3,100);
                break;
            case R.id.btn_login://登陆
                // The agreement checkbox gates both login modes. When it is unticked, no input is
                // checked and nothing is sent.
                if (mCbUserAgreement.isChecked()) {
                    // Account, password and code are not trimmed, so a value of only spaces passes
                    // the empty checks. The get-code branch, by contrast, trims the phone.
                    String account = mEdtInputPhone.getText().toString();
                    String password = mEdtInputPassword.getText().toString();
                    String code = mEdtInputCode.getText().toString();

                    if (type == 1){//密码登陆
                        if ("".equals(account)) {
                            ToastUtil.showToast("请输入用户名！");
                        } else if ("".equals(password)) {
                            ToastUtil.showToast("请输入登录密码！");
                        } else {//跳转首页
                            mLoginPresenter.goToLogin(account, password);
                        }
                    }else {//验证码登陆
                        if ("".equals(account)) {
                            ToastUtil.showToast("请输入手机号！");
                        } else if ("".equals(code)) {
                            ToastUtil.showToast("请输入验证码！");
                        } else {
                            // The typed code must also pass the presenter's check against
                            // latestCode, the last code reported by getVerificationCodeSuccess. If
                            // no code was sent in this session, latestCode is still null. When the
                            // check fails, the click just returns.
                            if (!mLoginPresenter.checkVerifyCode(mEdtInputCode, latestCode)) {
                                return;
                            }
                            mLoginPresenter.phoneCodeLoginApp(code, account);
                        }
                    }
                } else {
                    ToastUtil.showToast("请先同意用户协议和隐私政策！");
                }
                break;
            case R.id.tv_user_agreement://跳转到用户协议界面
                Intent intent1 = new Intent(this, CommonRichTextActivity.class);
                intent1.putExtra("type", 3);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("rich", ConstantInfo.useArgumentUrl);
                startActivity(intent1);
                break;
            case R.id.tv_get_code:
                // A phone of only spaces trims to empty and is rejected here. Otherwise the
                // trimmed phone and the get-code view go to the presenter, and the code reported
                // back is kept in latestCode.
                String phone = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    mLoginPresenter.isSend(phone, 2, mTvGetCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity and BindPhoneActivity are both started with request code 100. Result
        // 105 moves on to UploadCertificationActivity and closes login, and 106 only closes login.
        // Any other result, such as a cancelled screen, leaves this screen open.
        if (requestCode == 100&&resultCode == 105){
            Intent intent = new Intent(this,UploadCertificationActivity.class);
            startActivity(intent);
            finish();
        }else if(requestCode == 100&&resultCode == 106){
            finish();
        }
    }

    @Override
    public void getVerificationCodeSuccess(String code){
        latestCode = code;
    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {
        // Only a user whose type value is 2 is let in. Any other type gets a toast and stays on
        // the login screen, with nothing stored.
        if (entity.getUser().getType().getValue() == 2){
            ToastUtil.showToast("登录成功！");
            // The user id, as a string, is passed to the presenter's setAlias and also logged.
            mLoginPresenter.setAlias(String.valueOf(entity.getUser().getId()));
            Log.i("userId",String.valueOf(entity.getUser().getId()));
            // Session data is written both to ConstantInfo statics, for the running process, and
            // through SPUtils under the keys token, schoolId, schoolName and AuthStatus. Anything
            // that reads them back must use the same key strings.
            ConstantInfo.schoolId = entity.getUser().getSchoolId();
            ConstantInfo.schoolName = entity.getUser().getSchoolName();
            ConstantInfo.user_token = entity.getToken();
            SPUtils.put("token",entity.getToken());
            SPUtils.put("schoolId",entity.getUser().getSchoolId());
            SPUtils.put("schoolName",entity.getUser().getSchoolName());
            ConstantInfo.mAuthState = entity.getUser().getAuthStatus().getValue();
            SPUtils.put("AuthStatus",entity.getUser().getAuthStatus().getValue());
            startActivity(new Intent(LoginActivity.this,MainActivity.class));
            finish();
        }else{
            ToastUtil.showToast("该账号已被使用，请换个账号重新登陆！");
        }
    }

    @Override
    public void getSchoolList(List<SchoolEntity> list) {

    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确");
    }

    @Override
    public void passwordJudge(String str) {

    }

    @Override
    public void registerSuccess(RegisterEntity entity) {

    }

    @Override
    public void threeLoginAppSuccess(ThreeLoginEntity entity) {
        // With status 1, the same session fields as in loginAppSuccess are stored, but without the
        // user-type check, toast or alias. Status 2 opens phone binding with the openId and
        // unionId. Any other status does nothing.
        if (entity.getStatus() == 1){
            ConstantInfo.schoolId = entity.getUser().getSchoolId();
            ConstantInfo.schoolName = entity.getUser().getSchoolName();
            ConstantInfo.user_token = entity.getToken();
            SPUtils.put("token",entity.getToken());
            SPUtils.put("schoolId",entity.getUser().getSchoolId());
            SPUtils.put("schoolName",entity.getUser().getSchoolName());
            ConstantInfo.mAuthState = entity.getUser().getAuthStatus().getValue();
            SPUtils.put("AuthStatus",entity.getUser().getAuthStatus().getValue());
            startActivity(new Intent(LoginActivity.this,MainActivity.class));
            finish();
        }else if (entity.getStatus() == 2){
            Intent intent = new Intent(this,BindPhoneActivity.class);
            intent.putExtra("openId",entity.getOpenId());
            intent.putExtra("unionId",entity.getUnionId());
            // Request code 100 makes the binding screen's 105 or 106 result take the same path as
            // registration in onActivityResult.
            startActivityForResult(intent,100);
        }
    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void showProgress() {
        // The progress dialog is inherited from BaseActivity. showProgress and hideProgress only
        // show and dismiss it.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    //微信登录
    private void loginWX(){
        // Requests authorization with the user-info scope through the inherited iwxapi. The reply
        // is not handled here; onMessageEvent reacts to the authorization event.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        iwxapi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 在ui线程执行
    public void onMessageEvent(EventMessage event) {
        // Runs on the main thread and only while this activity is subscribed to EventBus. On
        // authorization success, the event object's string form is handed to the presenter's
        // third-party login; all other states are ignored.
        switch (event.getState()) {
            case WEXIN_AUTHORIZATION_SUCCESS://微信授权成功
                Log.i("success","2");
                mLoginPresenter.threePartLoginApp(event.getObject().toString());
                break;
            default:
                break;
        }
    }
}
