/*
 * Looks up the cancel-order screen's views in a root view, stores them in the activity's fields,
 * and sends clicks on the reason selector, back icon and commit button to one onViewClicked
 * handler. The constructor does all binding at once. unbind reverses it by nulling the fields and
 * detaching the listeners. unbind may run only once per binding.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.xiaobaozhijiarider.R;

public class ExpressCancelOrderPageActivity_ViewBinding implements Unbinder {
    private ExpressCancelOrderPageActivity target;
    private View view7f0902ba;
    private View view7f090106;
    private View view7f090068;

    public ExpressCancelOrderPageActivity_ViewBinding(ExpressCancelOrderPageActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ExpressCancelOrderPageActivity_ViewBinding(final ExpressCancelOrderPageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, naming the field in
        // the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'mTvSelectReason' and method 'onViewClicked'");
        target.mTvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'mTvSelectReason'", TextView.class);
        // Kept only so unbind can detach this listener later.
        view7f0902ba = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvReasonNumber = Utils.findRequiredViewAsType(source, R.id.tv_reason_number, "field 'mTvReasonNumber'", TextView.class);
        target.mGvRefusePic = Utils.findRequiredViewAsType(source, R.id.gv_refuse_pic, "field 'mGvRefusePic'", GridView.class);
        target.edt_input_refuse_reason = Utils.findRequiredViewAsType(source, R.id.edt_input_refuse_reason, "field 'edt_input_refuse_reason'", EditText.class);
        // The back icon gets no field, so onViewClicked must tell the three views apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit_apply, "method 'onViewClicked'");
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpressCancelOrderPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the null check above.
        this.target = null;


        target.mTvTitle = null;
        target.mTvSelectReason = null;
        target.mTvReasonNumber = null;
        target.mGvRefusePic = null;
        target.edt_input_refuse_reason = null;

        // Removing listeners drops their references to the activity, letting it be collected.
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f090068.setOnClickListener(null);
        view7f090068 = null;
    }
}
