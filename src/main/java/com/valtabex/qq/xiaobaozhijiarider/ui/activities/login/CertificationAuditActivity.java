/*
 * Shows the rider's certification status and submitted documents. On start it asks MinePresenter
 * for certification info. getCertificationSuccess then picks a layout from the auth status, fills
 * the document images, name and ID number, and stores the status under "AuthStatus". Two panels
 * share the screen, a status panel and an info panel. The button, the back icon and the system
 * back move between them with fade animations, and the whichIntent extra decides whether back
 * simply closes.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class CertificationAuditActivity extends BaseActivity implements MineView {

    @BindView(R.id.iv_audit_icon)
    ImageView mIvAuditIcon;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_audit_content)
    TextView mTvAuditContent;
    @BindView(R.id.btn_look_certification)
    Button mBtnLookCertification;
    @BindView(R.id.ll_certification_state)
    LinearLayout mLlCertificationState;
    @BindView(R.id.iv_id_positive)
    ImageView mIvIdPositive;
    @BindView(R.id.iv_id_back)
    ImageView mIvIdBack;
    @BindView(R.id.iv_student_certificate)
    ImageView mIvStudentCertificate;
    @BindView(R.id.iv_real_pic)
    ImageView mIvRealPic;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_id_number)
    TextView mTvIdNumber;
    @BindView(R.id.ll_certification_info)
    LinearLayout mLlCertificationInfo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private MinePresenter mMinePresenter;

    /**
     * Taken from the intent, defaulting to 0. A value of 2 makes both back paths close the screen
     * immediately.
     */
    private int whichIntent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_audit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("认证资料");
        if (getIntent() != null) {
            whichIntent = getIntent().getIntExtra("whichIntent", 0);
        }
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        // Asked at once. The screen stays in its layout defaults until getCertificationSuccess
        // replies.
        mMinePresenter.getCertification();
    }

    /**
     * Holds 1 until the reply arrives. Only 2 and 4 make the button do anything, so clicks before
     * the reply are ignored.
     */
    private int state = 1;

    @Override
    public void getCertificationSuccess(CertificationInfoEntity entity) {
        // Only 2, 3 and 4 change the layout. 2 shows the "under review" text with a button to view
        // documents. 4 shows the rejection reason with a re-certify button. 3 opens the info panel
        // directly. Any other value leaves the default layout.
        state = entity.getAuthStatus().getValue();
        if (state == 2) {
            mBtnLookCertification.setText("查看认证资料");
            mTvReason.setVisibility(View.GONE);
            mIvAuditIcon.setBackgroundResource(R.mipmap.audit_going);
            mTvAuditContent.setText("您的入驻资料正在审核中，请耐心等待");
        } else if (state == 4) {
            mBtnLookCertification.setText("重新认证");
            mTvReason.setVisibility(View.VISIBLE);
            mTvReason.setText("未通过原因："+entity.getReason());
            mIvAuditIcon.setBackgroundResource(R.mipmap.audit_failed);
            mTvAuditContent.setText("抱歉，您的认证资料未通过审核请重新上传资料");
        } else if (state == 3) {
            mLlCertificationInfo.setVisibility(View.VISIBLE);
            mLlCertificationState.setVisibility(View.GONE);
        }
        // The status is stored whatever branch ran above.
        SPUtils.put("AuthStatus", entity.getAuthStatus().getValue());
        // The images and text are filled for every status, so the info panel is already complete
        // when the button reveals it.
        loadImage(entity.getIdCardFront(), mIvIdPositive);
        loadImage(entity.getIdCardBack(), mIvIdBack);
        loadImage(entity.getStudentCard(), mIvStudentCertificate);
        loadImage(entity.getHeadImage(), mIvRealPic);
        mTvRealName.setText(entity.getTruename());
        mTvIdNumber.setText(entity.getIdCardNo());
    }

    @OnClick({R.id.iv_back, R.id.btn_look_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With whichIntent 2 the screen just closes. Otherwise the panels are swapped back
                // with fades and then the screen closes anyway.
                if (whichIntent == 2) {
                    finish();
                    break;
                } else {
                    mLlCertificationInfo.setVisibility(View.GONE);
                    YoYo.with(Techniques.FadeOutRight).playOn(mLlCertificationInfo);
                    mLlCertificationState.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInLeft).playOn(mLlCertificationState);
                    finish();
                    break;
                }
            case R.id.btn_look_certification:
                // At state 2 the info panel slides in over the status panel. At state 4 the upload
                // screen is opened so documents can be sent again.
                if (state == 2) {
                    mLlCertificationInfo.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInRight).playOn(mLlCertificationInfo);
                    mLlCertificationState.setVisibility(View.GONE);
                    YoYo.with(Techniques.FadeOutLeft).playOn(mLlCertificationState);
                } else if(state == 4){
                    startActivity(new Intent(CertificationAuditActivity.this,UploadCertificationActivity.class));
                }
                break;
        }
    }

    @OnClick(R.id.btn_look_certification)
    public void onViewClicked() {

    }

    /**
     * Unless whichIntent is 2, the first back press while the info panel is visible returns to the
     * status panel, and a second press leaves. For example, at state 3 the info panel shows first,
     * so leaving takes two presses.
     */
    @Override
    public void onBackPressed() {
        if (whichIntent == 2) {
            super.onBackPressed();
        } else {
            if(mLlCertificationInfo.getVisibility() == View.VISIBLE) {
                mLlCertificationInfo.setVisibility(View.GONE);
                YoYo.with(Techniques.FadeOutRight).playOn(mLlCertificationInfo);
                mLlCertificationState.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeInLeft).playOn(mLlCertificationState);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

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
    public void modifyPhoneSuccess() {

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

    @Override
    public void getUserInfoSuccess(UserInfoEntity entity) {

    }
}
