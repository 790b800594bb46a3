/*
 * Profile home screen: shows finished-order and express counts, the balance, the avatar and the
 * name, and sends taps on to other screens. init creates and attaches a MinePresenter and fires
 * two requests, whose replies land in getPersonalInfoSuccess and getUserInfoSuccess. The remaining
 * MineView callbacks do nothing here. An intent extra can also open the order list at once.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * 我的Activity
 */
public class MineActivity extends BaseActivity implements MineView {

    @BindView(R.id.today_order_num)
    TextView mTodayOrderNum;
    @BindView(R.id.today_order_money)
    TextView mTodayOrderMoney;
    @BindView(R.id.iv_head_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.today_express_num)
    TextView mTodayExpressNum;

    /**
     * Used for both requests made in init.
     */
    private MinePresenter mMinePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
        // Each reply fills its own views, so neither request depends on the other.
        mMinePresenter.getPersonalInfo();
        mMinePresenter.getUserInfoData();

        // A "whichIntent" extra equal to 2 opens the order list with type 1 straight away, the
        // same as tapping ll_today_order_num; 0 or a missing extra does nothing more.
        int whichIntent = getIntent().getIntExtra("whichIntent", 0);
        if (whichIntent == 2) {
            startActivity(new Intent(MineActivity.this, TodayDeliveryOrderActivity.class).putExtra("type", 1));
        }
    }


    @OnClick({R.id.ll_today_order_num, R.id.ll_express_order_num, R.id.tv_my_wallet, R.id.tv_my_customer, R.id.ll_today_order_money, R.id.iv_white_back, R.id.iv_white_set, R.id.iv_head_icon, R.id.tv_user_name})
    public void onViewClicked(View view) {
        // Several ids share one target: avatar and name both open personal info, and the wallet
        // text and money row both open the wallet.
        switch (view.getId()) {
            case R.id.iv_white_back:
                finish();
                break;
            case R.id.iv_white_set:
                startActivity(new Intent(MineActivity.this, SystemSetActivity.class));
                break;
            case R.id.iv_head_icon:
            case R.id.tv_user_name:
                startActivity(new Intent(MineActivity.this, PersonalInfoActivity.class));
                break;
            // The "type" extra chooses the list: 2 here, 1 for ll_today_order_num.
            case R.id.ll_express_order_num://快件
                startActivity(new Intent(MineActivity.this, TodayDeliveryOrderActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_my_wallet:
            case R.id.ll_today_order_money:
                startActivity(new Intent(MineActivity.this, MyWalletActivity.class));

                break;
            case R.id.ll_today_order_num:
                startActivity(new Intent(MineActivity.this, TodayDeliveryOrderActivity.class).putExtra("type", 1));

                break;
            case R.id.tv_my_customer:
                // Dials the number held in ConstantInfo.customer using BaseActivity's callPhone.
                callPhone(ConstantInfo.customer);
                break;
        }
    }

    @Override
    public void getPersonalInfoSuccess(PersonalEntity personalEntity) {
        // Appending "" turns the count into a string; an int passed straight to setText would be
        // taken as a string resource id.
        mTodayOrderNum.setText(personalEntity.getFinishNumber() + "");
        mTodayExpressNum.setText(personalEntity.getExpressFinishNumber() + "");
        // E.g. a balance of 35.6 is shown as "￥35.6".
        mTodayOrderMoney.setText("￥" + personalEntity.getTodayBalances());
    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {
        // BaseActivity's loadImage puts the head image into the avatar view.
        loadImage(userInfoEntity.getUser().getHeadImage(), mIvHeadIcon);
        mTvUserName.setText(userInfoEntity.getUser().getName());
    }

    /**
     * These MineView callbacks are not used on this screen.
     */
    @Override
    public void modifyPhoneSuccess() {

    }

    @Override
    public void getVerificationCodeSuccess(String code) {

    }

    @Override
    public void addCertificationSuccess() {

    }

    @Override
    public void uploadSinglePicSuccess(String url) {

    }

    @Override
    public void getOcrInfoSuccess(OCREntity ocrEntity) {

    }

    @Override
    public void getCertificationSuccess(CertificationInfoEntity certificationInfoEntity) {

    }

    @Override
    public void getAppConfig(ConfigEntity configEntity) {

    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


}
