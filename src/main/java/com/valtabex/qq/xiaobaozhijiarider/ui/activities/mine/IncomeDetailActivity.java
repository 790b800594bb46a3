/*
 * Shows a paged list of income and expense records. init wires a vertical RecyclerView to
 * IncomeAdapter, creates and attaches a MyWalletPresenter, then starts a refresh. The
 * SmartRefreshLayout's refresh and load-more listeners ask the presenter for a page, and the
 * presenter answers through getBillDetailSuccess. pageNo and totalPage are shared between the
 * listeners and that callback: pageNo decides whether a reply replaces or extends the list, and
 * totalPage, read from each reply, bounds load-more.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 收支明细
 */
public class IncomeDetailActivity extends BaseActivity implements MyWalletView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_income_detail)
    RecyclerView mRvIncomeDetail;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Fetches bill pages; it is created and attached in init before any page is requested.
     */
    private MyWalletPresenter mMyWalletPresenter;
    private IncomeAdapter mIncomeAdapter;
    /**
     * Page being requested, counted from 1; refresh resets it to 1 and load-more adds 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last reply; starting at 1 means load-more stops after page 1 until a
     * reply reports more.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("收支明细");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRvIncomeDetail.setLayoutManager(layoutManager);

        mIncomeAdapter = new IncomeAdapter(R.layout.item_income_detail);
        mRvIncomeDetail.setAdapter(mIncomeAdapter);

        mMyWalletPresenter = new MyWalletPresenter(this);
        // onCreate and attachView run before initData, so the presenter has its view by the time
        // the first reply comes back.
        mMyWalletPresenter.onCreate();
        mMyWalletPresenter.attachView(this);

        initData();
    }

    private void initData() {
        // Starts a refresh on the layout; the refresh listener set below is what requests page 1.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1; the same second argument, 1, is also passed
                // on load-more.
                pageNo = 1;
                mMyWalletPresenter.getBillDetailData(pageNo, 1);
            }
        });

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the check. E.g. totalPage 3 and pageNo 3 gives 4 > 3, so
                // load-more ends with a "no more details" toast and no request.
                pageNo += 1;
                if (pageNo > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多明细了！");
                } else {
                    mMyWalletPresenter.getBillDetailData(pageNo, 1);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getBillDetailSuccess(PageEntity<IncomeDetailEntity> incomeDetailEntityPageEntity) {
        // totalPage is refreshed from every reply, whether from refresh or load-more.
        totalPage = incomeDetailEntityPageEntity.getTotalPage();
        // Setting the empty view only after a reply means a page-1 reply with an empty list shows
        // the placeholder.
        mIncomeAdapter.setEmptyView(R.layout.layout_empty_order_view);
        // Page 1 replaces the adapter contents and ends the refresh spinner; any later page is
        // appended and ends load-more.
        if (pageNo == 1) {
            mIncomeAdapter.setNewInstance(incomeDetailEntityPageEntity.getList());
            // Guards the layout field, which the view binding's unbind sets to null.
            if (mSmartLayout != null) {
                mSmartLayout.finishRefresh();
            }
        } else {
            mIncomeAdapter.addData(incomeDetailEntityPageEntity.getList());
            if (mSmartLayout != null) {
                mSmartLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getWithdrawConfig(WithdrawConfigEntity withdrawConfigEntity) {

    }

    @Override
    public void getBankCardSuccess(BankCardEntity bankCardEntity) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one IncomeDetailEntity to each item_income_detail row.
     */
    private class IncomeAdapter extends BaseQuickAdapter<IncomeDetailEntity, BaseViewHolder> {

        public IncomeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeDetailEntity item) {
            TextView tv_income_title = helper.getView(R.id.tv_income_title);
            TextView tv_income_time = helper.getView(R.id.tv_income_time);
            TextView stv_freeze = helper.getView(R.id.stv_freeze);
            TextView tv_income_money = helper.getView(R.id.tv_income_money);

            tv_income_title.setText(item.getName());
            tv_income_time.setText(item.getCreateTime());

            // Status value 1 is shown as income and any other value as expense; e.g. price 12.5
            // with status 1 shows "+￥12.5".
            if (item.getStatus().getValue() == 1) {//1.收入 2.支出
                tv_income_money.setText("+￥" + item.getPrice());
            } else {
                tv_income_money.setText("-￥" + item.getPrice());
            }

            // Type 1 hides the freeze marker and type 2 shows it; any other type leaves visibility
            // as it was, so a recycled row keeps the previous item's setting.
            if (item.getType() == 1) {//1.解冻 2.冻结
                stv_freeze.setVisibility(View.GONE);
            } else if (item.getType() == 2) {
                stv_freeze.setVisibility(View.VISIBLE);
            }
        }
    }
}
