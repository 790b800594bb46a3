/*
 * Shows a form for a card holder name and card number. If the launching intent carries type 2, the
 * form opens in edit mode, prefilled with the name and number passed in; otherwise it opens in add
 * mode. init picks the mode, then creates the wallet presenter, calls its onCreate and attaches
 * this activity as its view. Confirm checks both fields and hands them to the presenter's
 * addBankCard. Only the progress callbacks do anything here.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.BankCardEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.IncomeDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.WithdrawConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.MyWalletPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MyWalletView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

/**
 * 添加银行卡（type 1）或修改银行卡（type 2，带入原持卡人和卡号）
 */
public class AddBankCardActivity extends BaseActivity implements MyWalletView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_card_holder)
    EditText mEdtCardHolder;
    @BindView(R.id.edt_card_number)
    EditText mEdtCardNumber;

    private MyWalletPresenter mMyWalletPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing type extra defaults to 1, so any value other than 2 opens the add form with
        // empty fields.
        if (getIntent().getIntExtra("type", 1) == 2) {
            mTvTitle.setText("修改银行卡");
            // In edit mode a missing realName or account extra gives null, which leaves that field
            // empty.
            mEdtCardHolder.setText(getIntent().getStringExtra("realName"));
            mEdtCardNumber.setText(getIntent().getStringExtra("account"));
        } else {
            mTvTitle.setText("添加银行卡");
        }
        // Set up here so that the confirm branch below has a presenter; onCreate runs before
        // attachView.
        mMyWalletPresenter = new MyWalletPresenter(this);
        mMyWalletPresenter.onCreate();
        mMyWalletPresenter.attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Both values are trimmed, so input of only spaces counts as empty. The holder
                // name is checked first, so with both fields empty only the name prompt shows.
                String name = mEdtCardHolder.getText().toString().trim();
                String cardNumber = mEdtCardNumber.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.showToast("请输入持卡人姓名！");
                } else if (cardNumber.isEmpty()) {
                    ToastUtil.showToast("请输入银行卡号！");
                } else {
                    mMyWalletPresenter.addBankCard(name, cardNumber);
                }
                break;
        }
    }

    /**
     * Wallet data callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getWithdrawConfig(WithdrawConfigEntity entity) {
    }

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
