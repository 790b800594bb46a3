/*
 * Base for list fragments: onCreateView inflates the subclass layout, binds its views, builds a
 * spinner dialog that cannot be cancelled and calls initView; onDestroyView dismisses the dialog
 * and unbinds. A fragment can outlive its view, so binding and the dialog are created again on
 * each onCreateView.
 */
package com.valtabex.qq.xiaobaozhijiarider.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表页 Fragment 的基类：加载布局、绑定控件、创建加载框，然后调用 initView
 */
public abstract class BaseFragment extends Fragment {
    protected Dialog mCustomDialogOne;
    private Unbinder mUnbinder;

    public abstract int initLayout();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // getActivity is not null here because the fragment is attached while its view is created.
        mCustomDialogOne = new Dialog(getActivity());
        mCustomDialogOne.setContentView(new ProgressBar(getActivity()));
        mCustomDialogOne.setCancelable(false);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCustomDialogOne.dismiss();
        // Bound fields become null here, while the fragment object itself may live on.
        mUnbinder.unbind();
    }

    protected void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
