/*
 * Offers the account settings actions: change password, check for updates, close the account and
 * log out. init creates, starts and attaches the mine presenter. Each click either opens a screen
 * or hands off to the presenter. Closing the account first shows a confirmation dialog and calls
 * the presenter only from its confirm callback. An update check comes back through
 * getAppUpdateData, which copies the server's fields into a DownloadInfo and passes it to the
 * update library's checkUpdate.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.MinePresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MineView;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.ModifyPasswordActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.PopDialogUtils;

/**
 * 系统设置：修改密码、检查更新、注销账号、退出登录
 */
public class SystemSetActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private MinePresenter mMinePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("系统设置");
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        // Unlike the personal info screen, nothing is loaded at start; the presenter is used only
        // when an action is tapped.
        mMinePresenter.attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_modify_password, R.id.tv_check_update, R.id.tv_cancellation, R.id.btn_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class).putExtra("intentWhich", 2));
                break;
            case R.id.tv_check_update:
                // The result arrives later in getAppUpdateData; this click itself shows nothing.
                mMinePresenter.getAppUpdateInfo();
                break;
            case R.id.tv_cancellation:
                // cancellationUser is called only from the dialog's confirm callback, never
                // directly from this click. The value 2 and the button label are passed to the
                // dialog helper as given.
                PopDialogUtils.popCommonDialog(this, "温馨提示", "注销后账号将无法恢复，确定注销吗？", 2, "再想想", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        mMinePresenter.cancellationUser();
                    }
                });
                break;
            case R.id.btn_exit_login:
                // Log out is handed to the presenter; this screen shows nothing of its own for it.
                mMinePresenter.exitLoginPop();
                break;
        }
    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {
        // The download URL, version code and name, force flag and update log are copied from the
        // server entity unchanged; checkUpdate decides what to do from these values.
        DownloadInfo info = new DownloadInfo()
                .setApkUrl(appUpdateEntity.getDownurl())
                .setProdVersionCode(appUpdateEntity.getVersionCode())
                .setProdVersionName(appUpdateEntity.getVersionName())
                .setForceUpdateFlag(appUpdateEntity.getIsForceUpdate())
                .setUpdateLog(appUpdateEntity.getUpdateLog());
        AppUpdateUtils.getInstance().checkUpdate(info);
    }

    /**
     * The remaining MineView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void uploadSinglePicSuccess(String url) {
    }

    @Override
    public void getPersonalInfoSuccess(PersonalEntity personalEntity) {
    }

    @Override
    public void addCertificationSuccess() {
    }

    @Override
    public void getCertificationSuccess(CertificationInfoEntity entity) {
    }

    @Override
    public void modifyPhoneSuccess() {
    }

    @Override
    public void getVerificationCodeSuccess(String result) {
    }

    @Override
    public void getAppConfig(ConfigEntity entity) {
    }

    @Override
    public void getOcrInfoSuccess(OCREntity entity) {
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity entity) {
    }

    /**
     * Progress uses the dialog held by the base activity.
     */
    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }
}
