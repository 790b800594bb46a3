/*
 * Decides which screen the app opens on. The first launch only sets a flag and opens login. Later
 * launches load the saved token, school and auth status into ConstantInfo, then open login, the
 * upload screen or MainActivity, or fetch the certification record and let getCertificationSuccess
 * choose. Those launches also request the app config, whose reply fills further ConstantInfo
 * values.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valtabex.qq.xiaobaozhijiarider.MainActivity;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.MinePresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MineView;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;

public class StartActivity extends BaseActivity implements MineView {

    private MinePresenter mMinePresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        // On the very first launch the flag is set and login opens at once, whatever token may be
        // saved. The return also skips the config request below.
        if (!(boolean) SPUtils.get("firstOne",false)){
            SPUtils.put("firstOne",true);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        // The casts require each key to have been stored with the same type as its default. A
        // missing AuthStatus reads as 1, which routes to the upload screen.
        ConstantInfo.user_token = (String) SPUtils.get("token", "");
        ConstantInfo.schoolName = (String) SPUtils.get("schoolName", "");
        ConstantInfo.schoolId = (Integer) SPUtils.get("schoolId", 0);
        ConstantInfo.mAuthState = (Integer) SPUtils.get("AuthStatus", 1);
        Log.i("token",ConstantInfo.user_token + "-" +ConstantInfo.schoolId);

        Intent mIntent = new Intent();
        // An empty token, including a missing one, goes to login.
        if (ConstantInfo.user_token.isEmpty()) {
            mIntent.setClass(this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            // With a token, status 1 opens the upload screen and status 3 opens MainActivity at
            // once. Statuses 2 and 4 wait for the server's certification record and route in
            // getCertificationSuccess. Any other value starts nothing here and leaves this screen
            // open.
            if (ConstantInfo.mAuthState == 1) {
                mIntent.setClass(this, UploadCertificationActivity.class);
                startActivity(mIntent);
                finish();
            } else if (ConstantInfo.mAuthState == 2) {
                mMinePresenter.getCertification();
            } else if (ConstantInfo.mAuthState == 3) {
                mIntent.setClass(this, MainActivity.class);
                startActivity(mIntent);
                finish();
            } else if (ConstantInfo.mAuthState == 4) {
                mMinePresenter.getCertification();
            }
        }

        // Issued on every path past the first-launch check, including paths that have already
        // called finish().
        mMinePresenter.getAppConfig();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void getAppConfig(ConfigEntity configEntity) {
        // Copies the agreement and privacy URLs, the frozen rule and the contact phone into
        // ConstantInfo for other screens to read.
        ConstantInfo.useArgumentUrl = configEntity.getUseHorsemanUrl();
        ConstantInfo.privacyArgumentUrl = configEntity.getPrivacyHorsemanUrl();
        ConstantInfo.frozenRule = configEntity.getFrozenRule();
        ConstantInfo.customer = configEntity.getPhone();
        Log.i("url_p",ConstantInfo.privacyArgumentUrl);
    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {

    }

    @Override
    public void getPersonalInfoSuccess(PersonalEntity personalEntity) {

    }

    @Override
    public void getCertificationSuccess(CertificationInfoEntity mCertificationInfoEntity) {
        // The fresh status replaces both the global and the saved value. For example, a saved 2
        // that the server now reports as 3 opens MainActivity now and again directly at the next
        // start.
        ConstantInfo.mAuthState = mCertificationInfoEntity.getAuthStatus().getValue();
        SPUtils.put("AuthStatus", mCertificationInfoEntity.getAuthStatus().getValue());
        if (ConstantInfo.mAuthState == 1) {
            startActivity(new Intent(StartActivity.this, UploadCertificationActivity.class));
        } else if (ConstantInfo.mAuthState == 2) {
            startActivity(new Intent(StartActivity.this, CertificationAuditActivity.class));
        } else if (ConstantInfo.mAuthState == 3) {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
        } else if (ConstantInfo.mAuthState == 4) {
            startActivity(new Intent(StartActivity.this, CertificationAuditActivity.class));
        }
        // finish runs for every status, so a value outside 1 to 4 closes this screen without
        // opening another.
        finish();
    }

    @Override
    public void addCertificationSuccess() {

    }

    @Override
    public void modifyPhoneSuccess() {

    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void getVerificationCodeSuccess(String verificationCode) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getOcrInfoSuccess(OCREntity mOCREntity) {

    }

    @Override
    public void uploadSinglePicSuccess(String url) {

    }
}
