/*
 * Shows the user's bank card, lets them add or change it, and can return the card to the calling
 * screen as an activity result. init builds a non-scrolling one-row list and attaches a
 * MyWalletPresenter that loads the card. getBankCardSuccess stores the reply and switches between
 * add mode (type 1) and edit mode (type 2). onResume reloads the card when the shared
 * ConstantInfo.isUpdateBankCard flag is set, then clears the flag. Tapping the card row sends
 * account, card number and a label back with result code 1001 and closes the screen.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity implements MyWalletView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_bank_card)
    RelativeLayout mRlBankCard;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.tv_add_bank)
    TextView mTvAddBank;
    @BindView(R.id.rv_bank_card)
    RecyclerView mRvBankCard;
    private MyWalletPresenter mMyWalletPresenter;
    /**
     * 1 means no card is on file and 2 means one is; set in getBankCardSuccess and sent as the
     * "type" extra to AddBankCardActivity.
     */
    private int type = 1;
    /**
     * Filled only in edit mode, together with bankAccount, and passed on so AddBankCardActivity
     * can show the current card.
     */
    private String realName;
    private String bankAccount;
    /**
     * Last reply; it stays null until the first load, so tapping the card row before then does
     * nothing.
     */
    private BankCardEntity mBankCardEntity;
    private List<String> mData;
    private BankAdapter mBankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("我的银行卡");

        // One placeholder string makes the adapter draw exactly one item_bank_card row.
        mData = new ArrayList<>();
        mData.add("");

        // Vertical scrolling is turned off, so the single row stays fixed in the page.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvBankCard.setLayoutManager(mLayoutManager);

        mBankAdapter = new BankAdapter(R.layout.item_bank_card, mData);
        mRvBankCard.setAdapter(mBankAdapter);

        mMyWalletPresenter = new MyWalletPresenter(this);
        mMyWalletPresenter.onCreate();
        mMyWalletPresenter.attachView(this);
        // First load; after this, onResume reloads only while the flag is set.
        mMyWalletPresenter.getBankCardData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the static flag after the request gives one reload for each time it is set.
        if (ConstantInfo.isUpdateBankCard) {
            mMyWalletPresenter.getBankCardData();
            ConstantInfo.isUpdateBankCard = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.sll_add_bank, R.id.rl_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.sll_add_bank://添加银行卡
                // Add mode sends only the type; edit mode also sends the current holder name and
                // the full card number.
                if (type == 1) {
                    startActivity(new Intent(MyBankCardActivity.this, AddBankCardActivity.class).putExtra("type", type));
                } else {
                    startActivity(new Intent(MyBankCardActivity.this, AddBankCardActivity.class).putExtra("type", type).putExtra("realName", realName).putExtra("account", bankAccount));
                }
                break;
            case R.id.rl_bank_card:
                Intent intent = new Intent();
                if (mBankCardEntity != null) {
                    intent.putExtra("account", mBankCardEntity.getAccount());
                    intent.putExtra("bankCardNum", mBankCardEntity.getBankCard());
                    // The label is a fixed bank name followed by the card's last four characters
                    // in parentheses, e.g. a card ending 5678 gives "…(5678)"; substring needs at
                    // least four characters.
                    intent.putExtra("name", "建设银行(" + mBankCardEntity.getBankCard().substring(mBankCardEntity.getBankCard().length() - 4, mBankCardEntity.getBankCard().length()) + ")");
                    // Result code 1001 tells the caller a card was picked, with the extras above.
                    setResult(1001, intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public void getBankCardSuccess(BankCardEntity bankCardEntity) {
        mBankCardEntity = bankCardEntity;
        // A null account means no card is bound, so the card row is hidden and the button offers
        // to add one.
        if (bankCardEntity.getAccount() == null) {
            type = 1;
            mRlBankCard.setVisibility(View.GONE);
            mTvAddBank.setText("添加银行卡");
        } else {
            type = 2;
            realName = bankCardEntity.getAccount();
            // The full number from getBankCardAll is kept for editing, while the display below
            // uses getBankCard.
            bankAccount = bankCardEntity.getBankCardAll();
            mRlBankCard.setVisibility(View.VISIBLE);
            mTvAddBank.setText("修改银行卡");
            // Shows only the last four characters behind a fixed mask, e.g. "**** **** **** 5678".
            mTvBankNumber.setText("**** **** **** " + bankCardEntity.getBankCard().substring(bankCardEntity.getBankCard().length() - 4, bankCardEntity.getBankCard().length()));
        }
    }

    @Override
    public void getWithdrawConfig(WithdrawConfigEntity withdrawConfigEntity) {

    }

    @Override
    public void getBillDetailSuccess(PageEntity<IncomeDetailEntity> incomeDetailEntityPageEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Adapter for the single placeholder row; the String item itself is never read.
     */
    private class BankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public BankAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_bank_number = helper.getView(R.id.tv_bank_number);

            // A tap sets result code 1002 with the row's tv_bank_number text under "cardNumber"
            // but does not finish, so the caller gets it only when the screen is closed some other
            // way.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1002, new Intent().putExtra("cardNumber", tv_bank_number.getText().toString()));
                }
            });
        }
    }
}
