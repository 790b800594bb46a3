/*
 * Connects MyWalletActivity to its layout. The constructor fills the title, balance, fee, bank
 * card, amount input and frozen-rule fields by id. It routes clicks on the back icon, the card
 * row, the withdraw button and the income-detail row to onViewClicked, which tells them apart by
 * id. Those four views are kept only so unbind can detach their listeners after clearing the six
 * fields. A second unbind throws, because the first one clears the target.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View ivBackView;
  private View rlSelectCardView;
  private View btnWithdrawView;
  private View rlIncomeDetailView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole content set by the
   * activity.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of a different class than the field
    // expects, throws while binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mEdtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_money, "field 'mEdtWithdrawMoney'", EditText.class);
    target.mTvFrozenRule = Utils.findRequiredViewAsType(source, R.id.tv_frozen_rule, "field 'mTvFrozenRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card row has no field on the activity; it is bound only for its click, which starts the
    // card screen for a result.
    view = Utils.findRequiredView(source, R.id.rl_select_card, "method 'onViewClicked'");
    rlSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Quick repeated taps on withdraw are debounced here, before the amount check in onViewClicked
    // runs.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income_detail, "method 'onViewClicked'");
    rlIncomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each listener is set to null before its reference is dropped, so the views stop calling back
   * into the released activity.
   */
  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBalance = null;
    target.mTvFee = null;
    target.mTvBankCard = null;
    target.mEdtWithdrawMoney = null;
    target.mTvFrozenRule = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectCardView.setOnClickListener(null);
    rlSelectCardView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    rlIncomeDetailView.setOnClickListener(null);
    rlIncomeDetailView = null;
  }
}
