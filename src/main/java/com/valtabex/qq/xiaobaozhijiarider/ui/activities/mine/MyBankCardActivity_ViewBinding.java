/*
 * Connects MyBankCardActivity to its layout. The constructor fills the title, bank row, card
 * number text, add-bank text and card list fields by id. It routes clicks on the back icon, the
 * add-bank area and the bank row to the single onViewClicked method, which tells them apart by
 * view id. The three clickable views are kept so unbind can remove their listeners after clearing
 * the five activity fields; a second unbind throws.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View ivBackView;
  private View sllAddBankView;
  private View rlBankCardView;

  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The bank row is both a field and a click source. It is found once, cast to RelativeLayout
    // for the field, and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'mRlBankCard' and method 'onViewClicked'");
    target.mRlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'mRlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvAddBank = Utils.findRequiredViewAsType(source, R.id.tv_add_bank, "field 'mTvAddBank'", TextView.class);
    // The list must be an androidx RecyclerView; any other view type under this id makes binding
    // throw.
    target.mRvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mRvBankCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-bank area has no field on the activity; the reference is kept only so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.sll_add_bank, "method 'onViewClicked'");
    sllAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are nulled before the listeners are removed. Once both steps have run, clicks on these
   * views no longer reach the released activity.
   */
  @Override
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlBankCard = null;
    target.mTvBankNumber = null;
    target.mTvAddBank = null;
    target.mRvBankCard = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    sllAddBankView.setOnClickListener(null);
    sllAddBankView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
  }
}
