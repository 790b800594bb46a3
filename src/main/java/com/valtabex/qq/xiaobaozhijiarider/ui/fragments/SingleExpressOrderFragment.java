/*
 * Shows one category of express delivery orders as a paged, pull-to-refresh list whose rows have
 * countdowns. initView builds the presenter, a one-second countdown center and the adapter, then
 * initData starts the first refresh. The refresh and load-more listeners ask the presenter for a
 * page, and the presenter calls back getExpressOrderListData, which appends the rows to the shared
 * list and hands it to the adapter. Accepting, picking up, delivering or deleting an order, a day
 * filter sent over EventBus, and a shared flag checked in onResume all reload the list through
 * autoRefresh. pageNo, totalPage and day are state shared between the listeners and these
 * callbacks.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseFragment;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.ExpressOrderPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.ExpressOrderView;
import com.valtabex.qq.xiaobaozhijiarider.utils.Center;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.ICountDownCenter;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleExpressOrderFragment extends BaseFragment implements ExpressOrderView {
    private ExpressOrderPresenter mExpressOrderPresenter;
    private ICountDownCenter countDownCenter;
    @BindView(R.id.rv_task)
    RecyclerView mRvTask;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    private ExpressAdapter mExpressAdapter;
    private int orderType = 1;
    private int pageNo = 1;
    private int totalPage = 1;//分页总页数
    private String day = "";
    private List<ExpressOrderEntity> mExpressOrderEntities = new ArrayList<>();
    /**
     * Static, so newInstance sets it before any instance exists and initView reads it later; every
     * instance that runs initView after the last newInstance call gets that call's value.
     */
    private static int whichIntent;
    @BindView(R.id.ll_empty_page)
    LinearLayout ll_empty_page;
    private static final String TYPE = "type";
    private static SingleExpressOrderFragment singleExpressOrderFragment;

    /**
     * The order type goes into the arguments Bundle, while whichIn goes into the static field.
     */
    public static SingleExpressOrderFragment newInstance(int orderType,int whichIn) {
        whichIntent=whichIn;
        singleExpressOrderFragment=new SingleExpressOrderFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, orderType);
        singleExpressOrderFragment.setArguments(args);
        return singleExpressOrderFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_single_express_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after use, so later resumes do not fetch again until it is set once
        // more.
        if (ConstantInfo.isRefreshExpressOrder) {
            // If the view is not bound yet, the flag is still cleared and no refresh happens.
            if (null != mSmartLayout) {
                mSmartLayout.autoRefresh();
            }
            ConstantInfo.isRefreshExpressOrder = false;

        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        registerEvent();
        orderType = getArguments().getInt(TYPE);
        mExpressOrderPresenter = new ExpressOrderPresenter(getActivity());
        mExpressOrderPresenter.onCreate();
        mExpressOrderPresenter.attachView(this);
        // Ticks every 1000 ms; it is bound to the RecyclerView after the adapter is set and is
        // stopped in onDestroy.
        countDownCenter = new Center(1000, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvTask.setLayoutManager(linearLayoutManager);
        mExpressAdapter = new ExpressAdapter(getActivity(), countDownCenter, mSmartLayout, orderType, mExpressOrderPresenter,whichIntent);
        mRvTask.setAdapter(mExpressAdapter);
        countDownCenter.bindRecyclerView(mRvTask);
        initData();
    }

    /**
     * Refresh resets to page 1 and clears the rows before fetching, so its response replaces the
     * list; load more advances pageNo and fetches only while pageNo is within totalPage.
     */
    private void initData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                mExpressOrderEntities.clear();
                // The type is read again from the arguments rather than from orderType; both hold
                // the same value after initView.
                mExpressOrderPresenter.getExpressOrderData(pageNo, getArguments().getInt(TYPE), day);
                Log.i("todayType", String.valueOf(getArguments().getInt(TYPE)));
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 3, load more makes pageNo 4, which exceeds
                // 3, so the spinner stops and a toast says there are no more orders; pageNo stays
                // at 4 until the next refresh sets it back to 1.
                pageNo ++;
                if(pageNo > totalPage){
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多订单了！");
                }else {
                    mExpressOrderPresenter.getExpressOrderData(pageNo, getArguments().getInt(TYPE), day);
                }
            }
        });
    }

    @Override
    public void recallCancelOrderSuccess() {

    }

    /**
     * Called with each fetched page; totalPage is updated from every response, so the load-more
     * limit follows the latest page.
     */
    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> pageEntity) {
        //获取待接单、配送中、已完成、已取消数据，通知父类更新数据
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.REFRESH_EXPRESS_ORDER_NUM, ""));
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.REFRESH_EXPRESS_NUM,
                pageEntity.getFinishNumber(),pageEntity.getCancelNumber()));
        totalPage = pageEntity.getTotalPage();
        if (null != mSmartLayout) {
            // pageNo 1 means this response answers a refresh, so that spinner is stopped; any
            // other page answers load more.
            if(pageNo == 1){
                mSmartLayout.finishRefresh();
            }else {
                mSmartLayout.finishLoadMore();
            }
        }
        // Appending gives correct results only because the refresh listener cleared the list
        // before page 1 was requested.
        mExpressOrderEntities.addAll(pageEntity.getList());
        // With no rows the adapter is given the empty list, so no old rows stay shown.
        if(mExpressOrderEntities.size() == 0){
            if (null != ll_empty_page) {
                ll_empty_page.setVisibility(View.VISIBLE);
            }
            mExpressAdapter.setData(mExpressOrderEntities);
        }else {
            if (null != ll_empty_page) {
                ll_empty_page.setVisibility(View.GONE);
            }
            mExpressAdapter.setData(mExpressOrderEntities);
        }
    }

    @Override
    public void horseManReceiveOrderSuccess() {
        //抢单成功，更新数据
        ToastUtil.showToast("接单成功！");
        // Posts this fragment's type with SLIDE_EXPRESS_ORDER_TYPE before reloading the list.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SLIDE_EXPRESS_ORDER_TYPE,getArguments().getInt(TYPE)));
        if (null != mSmartLayout) {
            mSmartLayout.autoRefresh();
        }
    }

    @Override
    public void horseManGetOrDeliverySuccess(String msg, int orderStatus) {
        //取货、配送成功提示
        ToastUtil.showToast(msg);
        if (null != mSmartLayout) {
            mSmartLayout.autoRefresh();
        }
        // Only orderStatus 1 also posts the slide event; other statuses just reload.
        if (orderStatus == 1) {
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SLIDE_EXPRESS_ORDER_TYPE,getArguments().getInt(TYPE)));
        }
    }

    @Override
    public void deleteExpressOrderSuccess() {
        ToastUtil.showToast("删除订单成功！");
        if (null != mSmartLayout) {
            mSmartLayout.autoRefresh();
        }
    }

    @Override
    public void getExpressDetailSuccess(ExpressOrderDetailEntity entity) {

    }

    @Override
    public void getCancelOrderDetailSuccess(CancelOrderDetailEntity entity) {

    }

    @Override
    public void getReturnReason(List<String> returnReasonList) {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Runs on the main thread. The event's object becomes the day filter, which every later page
     * request sends until another such event replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event.getState() == EventMessage.EventState.SELECT_EXPRESS_ORDER) {
            day = event.getObject().toString();
            mSmartLayout.autoRefresh();
        }
    }

    /**
     * Tears down what initView set up: the EventBus registration, the presenter and the countdown
     * timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
        mExpressOrderPresenter.onStop();
        countDownCenter.stopCountdown();
    }
}
