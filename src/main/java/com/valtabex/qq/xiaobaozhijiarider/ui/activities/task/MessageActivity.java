/*
 * Shows the rider's message list, paged from the order-task presenter, with pull-to-refresh,
 * load-more and tap-to-mark-read. pageNo tracks the last page requested and totalPage the page
 * count from the latest response. Refresh resets pageNo to 1, while load-more increments it and
 * stops with a toast once it passes totalPage. getFirstMessageList replaces the list for page 1
 * and appends for later pages, then shows the empty placeholder when the list has no items.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.OrderTaskPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.OrderTaskView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

/**
 * 订单消息列表：下拉刷新、上拉加载，点击一条消息设为已读
 */
public class MessageActivity extends BaseActivity implements OrderTaskView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.ll_empty_page)
    LinearLayout ll_empty_page;

    /**
     * Created, started and given this view in init; its results come back through the
     * OrderTaskView callbacks below.
     */
    private OrderTaskPresenter mOrderTaskPresenter;
    private MessageAdapter mMessageAdapter;
    /**
     * The page last requested, starting at 1. getFirstMessageList uses it to choose between
     * replacing and appending, so it must name the page the response belongs to.
     */
    private int pageNo = 1;
    /**
     * Total page count from the latest response; it stays 1 until the first response arrives.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("消息");
        mOrderTaskPresenter = new OrderTaskPresenter(this);
        mOrderTaskPresenter.onCreate();
        mOrderTaskPresenter.attachView(this);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mMessageAdapter = new MessageAdapter(R.layout.item_message);
        mRvMessage.setAdapter(mMessageAdapter);
        // Starts the first load through the refresh listener below, which requests page 1.
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                mOrderTaskPresenter.getFirstMessage(pageNo);
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pages 1 to 3 already shown, the next pull makes
                // pageNo 4. That exceeds totalPage, so no request is sent and the loader closes
                // with a toast.
                pageNo++;
                if (pageNo > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多消息了！");
                } else {
                    mOrderTaskPresenter.getFirstMessage(pageNo);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void getFirstMessageList(PageEntity<FirstMessageEntity> entity) {
        // Updated on every response so the next load-more compares against the latest count.
        totalPage = entity.getTotalPage();
        if (pageNo == 1) {
            // Page 1 replaces whatever the adapter held and ends the refresh animation. Later
            // pages append and end the load-more animation instead.
            mMessageAdapter.setNewInstance(entity.getList());
            mSmartLayout.finishRefresh();
        } else {
            mMessageAdapter.addData(entity.getList());
            mSmartLayout.finishLoadMore();
        }
        // Judged on the adapter's merged data, so an empty later page does not show the
        // placeholder when earlier pages had items.
        ll_empty_page.setVisibility(mMessageAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class MessageAdapter extends BaseQuickAdapter<FirstMessageEntity, BaseViewHolder> {
        public MessageAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FirstMessageEntity item) {
            helper.setText(R.id.tv_message_content, item.getContent());
            helper.setText(R.id.tv_message_time, item.getCreateTime());
            // The read label comes from the item's isLook flag, which the click handler below sets
            // locally.
            helper.setText(R.id.tv_message_state, item.isLook() ? "已读" : "未读");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only unread messages send a request. The item is marked read locally right
                    // away and its row redrawn without waiting for the presenter's reply.
                    if (!item.isLook()) {
                        mOrderTaskPresenter.messageSetLook(item.getId());
                        item.setLook(true);
                        // getAdapterPosition gives the holder's current position, so the right row
                        // is redrawn even if rows have moved since it was bound.
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public void getOrderTaskList(PageEntityOne<OrderTaskEntity> orderTaskList) {
    }

    @Override
    public void getExpressOrderNum(ExpressOrderNumEntity orderNumEntity) {
    }

    @Override
    public void getFoodsOrderNum(ExpressOrderNumEntity orderNumEntity) {
    }

    @Override
    public void getAppUpdateData(AppUpdateEntity entity) {
    }

    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> entity) {
    }

    @Override
    public void getOrderDetailData(OrderTaskEntity entity) {
    }

    @Override
    public void userReceiveOrderSuccess() {
    }

    @Override
    public void userOperaOrderSuccess(int type) {
    }

    @Override
    public void deleteOrderSuccess() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
