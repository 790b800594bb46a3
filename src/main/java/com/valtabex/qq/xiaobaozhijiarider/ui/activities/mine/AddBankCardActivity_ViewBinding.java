/*
 * Connects AddBankCardActivity to its layout. The constructor looks up the title and both input
 * fields by id and stores them in the activity's fields. It then routes clicks on the back icon
 * and the confirm button to onViewClicked. unbind undoes this by clearing the activity's fields
 * and both listeners, and it works once per binding.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View ivBackView;
  private View btnConfirmView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and the fields must stay in step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtCardHolder = Utils.findRequiredViewAsType(source, R.id.edt_card_holder, "field 'mEdtCardHolder'", EditText.class);
    target.mEdtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'mEdtCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores clicks that follow one another in quick succession, so a
    // rapid double tap on confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of touching
   * views that were already released.
   */
  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtCardHolder = null;
    target.mEdtCardNumber = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
