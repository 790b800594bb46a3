/*
 * Shows the rider's withdrawable balance, fee and chosen bank card, and sends withdraw requests.
 * init creates and attaches the wallet presenter and asks it for the withdraw config. The config
 * callback fills the balance, fee and card text and sets the withdraw type sent with each request.
 * Tapping the card row opens MyBankCardActivity for a result, and a returned name replaces the
 * card text. The withdraw button parses the amount and passes only positive values to the
 * presenter.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.BankCardEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.IncomeDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.WithdrawConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.MyWalletPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MyWalletView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

/**
 * 我的钱包：可提现金额、手续费、提现银行卡，提现申请
 */
public class MyWalletActivity extends BaseActivity implements MyWalletView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.edt_withdraw_money)
    EditText mEdtWithdrawMoney;
    @BindView(R.id.tv_frozen_rule)
    TextView mTvFrozenRule;

    private MyWalletPresenter mMyWalletPresenter;
    /**
     * Withdraw type sent with each request. It starts at 1 and is replaced by the config's ali
     * type once that arrives, so a withdraw made before then uses 1.
     */
    private int withdrawType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("我的钱包");
        mTvFrozenRule.setText(ConstantInfo.frozenRule);
        mMyWalletPresenter = new MyWalletPresenter(this);
        mMyWalletPresenter.onCreate();
        mMyWalletPresenter.attachView(this);
        // Called after the view is attached; the reply fills the screen through getWithdrawConfig.
        mMyWalletPresenter.getWithdrawConfig();
    }

    @OnClick({R.id.iv_back, R.id.rl_select_card, R.id.btn_withdraw, R.id.rl_income_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_card:
                // Request code 100 is the one matched in onActivityResult.
                startActivityForResult(new Intent(this, MyBankCardActivity.class), 100);
                break;
            case R.id.rl_income_detail:
                startActivity(new Intent(this, IncomeDetailActivity.class));
                break;
            case R.id.btn_withdraw:
                // Empty or non-numeric text throws NumberFormatException and leaves money at 0, so
                // it gets the same prompt as 0 or a negative amount. For example, "12.5" goes on
                // as 12.5, while "abc" or "" shows the prompt.
                double money = 0;
                try {
                    money = Double.parseDouble(mEdtWithdrawMoney.getText().toString().trim());
                } catch (NumberFormatException ignored) {
                }
                if (money <= 0) {
                    ToastUtil.showToast("请输入正确的提现金额！");
                } else {
                    mMyWalletPresenter.startWithdrawMoney(money, withdrawType);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 100 with result code 1001 and a non-null intent is used. Any
        // other result leaves the card text unchanged.
        if (requestCode == 100 && resultCode == 1001 && data != null) {
            mTvBankCard.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void getWithdrawConfig(WithdrawConfigEntity entity) {
        // The config's ali type becomes the type for every later withdraw on this screen.
        withdrawType = entity.getAliType();
        // Balance and fee are shown as returned, with only a currency sign in front and no
        // rounding here.
        mTvBalance.setText("￥" + entity.getPrice());
        mTvFee.setText("￥" + entity.getFee());
        // Only the last four characters of the stored card are shown, after a fixed bank label.
        // For example, "1234567890123456" gives substring(12), which is "3456". A null card, or
        // one shorter than four characters, shows the choose-card prompt instead.
        if (entity.getBankCard() != null && entity.getBankCard().length() >= 4) {
            mTvBankCard.setText("建设银行(" + entity.getBankCard().substring(entity.getBankCard().length() - 4) + ")");
        } else {
            mTvBankCard.setText("请选择银行卡");
        }
    }

    /**
     * Card list and bill detail callbacks are not used here and do nothing.
     */
    @Override
    public void getBankCardSuccess(BankCardEntity entity) {
    }

    @Override
    public void getBillDetailSuccess(PageEntity<IncomeDetailEntity> entity) {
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
