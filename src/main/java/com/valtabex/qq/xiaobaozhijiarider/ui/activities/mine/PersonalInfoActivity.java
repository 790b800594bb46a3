/*
 * Shows the rider's avatar, name and phone number, and lets the rider switch to a new phone number
 * with a verification code. init creates and attaches the mine presenter and asks for user info;
 * the callback fills the three header views. The get-code button hands the typed phone and its own
 * text view to the presenter's isSend. Confirm sends the code and phone to
 * certificationAndBindNewPhone. On success the inputs are cleared and user info is loaded again,
 * so the header shows the new number.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.CertificationAuditActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

/**
 * 个人信息：头像、姓名、手机号，认证资料入口，更换手机号
 */
public class PersonalInfoActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    private MinePresenter mMinePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("个人信息");
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        // The first load. modifyPhoneSuccess makes the same call again after a change.
        mMinePresenter.getUserInfoData();
    }

    @OnClick({R.id.iv_back, R.id.rl_certification, R.id.tv_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Read before the switch, so every click reads the phone field, but only the get-code and
        // confirm branches use it.
        String phone = mEdtInputPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_certification:
                // Opens the audit screen with extra whichIntent set to 2.
                startActivity(new Intent(this, CertificationAuditActivity.class).putExtra("whichIntent", 2));
                break;
            case R.id.tv_get_code:
                // No empty check is done here, unlike confirm. The code text view is passed along
                // with the phone, and confirm below passes the same 4.
                mMinePresenter.isSend(phone, 4, mTvGetCode);
                break;
            case R.id.btn_confirm:
                String code = mEdtInputCode.getText().toString().trim();
                // Phone is checked before code, so with both empty only the phone prompt shows.
                // Both values are trimmed, so spaces alone count as empty.
                if (phone.isEmpty()) {
                    ToastUtil.showToast("请输入新手机号！");
                } else if (code.isEmpty()) {
                    ToastUtil.showToast("请输入验证码！");
                } else {
                    mMinePresenter.certificationAndBindNewPhone(code, phone, 4);
                }
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity entity) {
        // All three header values come from the nested user object; the image goes through the
        // base activity's loadImage.
        loadImage(entity.getUser().getHeadImage(), mIvHeadIcon);
        mTvUserName.setText(entity.getUser().getName());
        mTvUserPhone.setText(entity.getUser().getMobile());
    }

    @Override
    public void modifyPhoneSuccess() {
        ToastUtil.showToast("更换手机号成功！");
        // Clearing both inputs means a second confirm hits the empty-phone prompt rather than
        // resending the used code. The reload then refreshes the shown phone.
        mEdtInputPhone.setText("");
        mEdtInputCode.setText("");
        mMinePresenter.getUserInfoData();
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
    public void getVerificationCodeSuccess(String result) {
    }

    @Override
    public void getAppConfig(ConfigEntity entity) {
    }

    @Override
    public void getAppUpdateData(AppUpdateEntity entity) {
    }

    @Override
    public void getOcrInfoSuccess(OCREntity entity) {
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
