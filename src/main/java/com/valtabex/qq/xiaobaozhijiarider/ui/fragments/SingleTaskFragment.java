/*
 * Shows a paged, pull-to-refresh list of order tasks for one int type passed in the arguments and
 * an optional day, fetched through OrderTaskPresenter, which calls back into the OrderTaskView
 * methods here. A refresh resets pageNo to 1 and clears the accumulated list. A load-more advances
 * pageNo until it passes totalPage. Each list result is appended to mOrderTaskEntitiesList and
 * handed to FoodsAdapter, with EventBus messages posted before and after so other screens can
 * update their counts. Successful receive, operate and delete calls, and a SELECT_ORDER_DATE
 * event, all restart from page 1 through autoRefresh. The presenter and countdown center are
 * created in initView and stopped in onDestroy.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.shape.ShapeLinearLayout;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseFragment;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.OrderTaskPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.OrderTaskView;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.OrderTaskDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.Center;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.ICountDownCenter;
import com.valtabex.qq.xiaobaozhijiarider.utils.PopDialogUtils;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleTaskFragment extends BaseFragment implements OrderTaskView {

    /**
     * Holds the most recent instance built by newInstance; each call overwrites it.
     */
    private static SingleTaskFragment singleTaskFragment;

    @BindView(R.id.rv_task)
    RecyclerView mRvTask;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.ll_empty_page)
    LinearLayout ll_empty_page;
    private OrderTaskPresenter mOrderTaskPresenter;
    private FoodsAdapter mFoodsAdapter;
    /**
     * Empty by default and sent with every list request; onMessageEvent replaces it with the
     * selected date's string.
     */
    private String day = "";
    /**
     * Set to 1 on refresh and incremented before each load-more check. With totalPage 3 and pageNo
     * 3, load-more makes it 4, which is greater than 3, so no request is sent. It keeps growing on
     * further load-mores until the next refresh resets it.
     */
    private int pageNo = 1;
    /**
     * Overwritten from every list response, so the load-more limit follows the latest server
     * answer.
     */
    private int totalPage = 1;
    /**
     * Accumulates rows across pages; only onRefresh clears it, so page 2 and later are appended
     * after page 1.
     */
    private List<OrderTaskEntity> mOrderTaskEntitiesList=new ArrayList<>();
    /**
     * Created in initView, bound to the RecyclerView and handed to the adapter, then stopped in
     * onDestroy.
     */
    private ICountDownCenter countDownCenter;
    /**
     * Argument key shared by newInstance and every getArguments() read below.
     */
    private static final String TYPE = "type";

    /**
     * Fragments must be created here: initView, the refresh listeners and the adapters read
     * getArguments().getInt(TYPE) without a null check.
     */
    public static SingleTaskFragment newInstance(int type) {
        singleTaskFragment = new SingleTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        singleTaskFragment.setArguments(bundle);
        return singleTaskFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_single_task;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Matched by unRegisterEvent in onDestroy.
        registerEvent();
        // The presenter is created, started and attached before initData, because the automatic
        // refresh sends its first request through it.
        mOrderTaskPresenter = new OrderTaskPresenter(getActivity());
        mOrderTaskPresenter.onCreate();
        mOrderTaskPresenter.attachView(this);
        countDownCenter = new Center(1000, false);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRvTask.setLayoutManager(linearlayoutmanager);
        // The adapter receives the same countdown center that is bound to the RecyclerView on the
        // next lines, along with this fragment's type and the presenter for row actions.
        mFoodsAdapter = new FoodsAdapter(getActivity(), countDownCenter, getArguments().getInt(TYPE),mOrderTaskPresenter);
        mRvTask.setAdapter(mFoodsAdapter);
        //给countDownCenter设置RecyclerView
        countDownCenter.bindRecyclerView(mRvTask);
        // Runs last so that the presenter, adapter and countdown binding exist before the first
        // refresh.
        initData();
    }

    private void initData() {
        mSmartLayout.autoRefresh();
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before the request makes the response
                // replace the old rows instead of adding to them.
                pageNo = 1;
                mOrderTaskEntitiesList.clear();
                mOrderTaskPresenter.getOrderTaskList(pageNo, getArguments().getInt(TYPE), day);
                Log.i("todayType",String.valueOf(getArguments().getInt(TYPE)));
            }
        });
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                if (pageNo > totalPage) {
                    mSmartLayout.finishLoadMore();
                    ToastUtil.showToast("没有更多订单了！");
                    return;
                }
                mOrderTaskPresenter.getOrderTaskList(pageNo, getArguments().getInt(TYPE), day);
            }
        });

    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {

    }

    @Override
    public void getOrderDetailData(OrderTaskEntity taskEntity) {

    }

    @Override
    public void getOrderTaskList(PageEntityOne<OrderTaskEntity> pageEntity) {
        // Posted first on every list result, before any state changes.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.UPDATE_ORDER_NUM,""));
        totalPage = pageEntity.getTotalPage();
        // The view binding's unbind sets these fields to null, so a response that arrives after
        // unbind skips the spinner and empty-page updates.
        if (mSmartLayout != null) {
            // Page 1 only comes from a refresh, so this chooses which spinner to stop.
            if (pageNo == 1) {
                mSmartLayout.finishRefresh();
            } else {
                mSmartLayout.finishLoadMore();
            }
        }
        mOrderTaskEntitiesList.addAll(pageEntity.getList());
        // The size is counted after appending, so the empty page shows only when no page so far
        // had any rows; the adapter is then given the empty list, so no old rows stay shown.
        if (mOrderTaskEntitiesList.size() == 0) {
            if (ll_empty_page != null) {
                ll_empty_page.setVisibility(View.VISIBLE);
            }
            mFoodsAdapter.setData(mOrderTaskEntitiesList);
        } else {
            if (ll_empty_page!=null){
                ll_empty_page.setVisibility(View.GONE);
            }
            mFoodsAdapter.setData(mOrderTaskEntitiesList);
        }

        // Passes this response's finish and cancel counts to subscribers after the list is shown.
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.REFRESH_FOOD_ORDER_NUM, pageEntity.getFinishNumber(), pageEntity.getCancelNumber()));
    }

    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> pageEntity) {

    }

    @Override
    public void getFirstMessageList(PageEntity<FirstMessageEntity> pageEntity) {

    }

    /**
     * Every successful operation reloads from page 1. Only operation type 2 also posts
     * SLIDE_FOOD_ORDER_TYPE with this fragment's type.
     */
    @Override
    public void userOperaOrderSuccess(int type) {
        mSmartLayout.autoRefresh();
        if (type == 2) {
            //通知别的订单
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SLIDE_FOOD_ORDER_TYPE, getArguments().getInt(TYPE)));
        }
    }

    /**
     * A received order always reloads this list and posts SLIDE_FOOD_ORDER_TYPE with this
     * fragment's type.
     */
    @Override
    public void userReceiveOrderSuccess() {
        mSmartLayout.autoRefresh();
        //通知别的订单
        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SLIDE_FOOD_ORDER_TYPE, getArguments().getInt(TYPE)));
    }

    @Override
    public void deleteOrderSuccess() {
        mSmartLayout.autoRefresh();
    }



    @Override
    public void getExpressOrderNum(ExpressOrderNumEntity expressOrderNumEntity) {

    }

    @Override
    public void getFoodsOrderNum(ExpressOrderNumEntity expressOrderNumEntity) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseFragment; the presenter calls these two methods around
        // its requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();

    }

    /**
     * Runs on the main thread, so it can touch views directly. Only SELECT_ORDER_DATE is handled:
     * its object's toString becomes day, and the refresh reloads from page 1 for that day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        if (msg.getState() == EventMessage.EventState.SELECT_ORDER_DATE) {
            day = msg.getObject().toString();
            mSmartLayout.autoRefresh();
        }
    }

    /**
     * Binds one order row. Its visibility, labels and click actions depend on the fragment type
     * and on the order's status value.
     */
    private class TaskAdapter extends BaseQuickAdapter<OrderTaskEntity, BaseViewHolder> {

        public TaskAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder helper, final OrderTaskEntity entity) {
            TextView tv_down_order_time = helper.getView(R.id.tv_down_order_time);
            TextView tv_delivery_money = helper.getView(R.id.tv_delivery_money);
            TextView tv_shopper_name = helper.getView(R.id.tv_shopper_name);
            TextView tv_shopper_address = helper.getView(R.id.tv_shopper_address);
            TextView tv_contact_shopper = helper.getView(R.id.tv_contact_shopper);
            TextView tv_delivery_school = helper.getView(R.id.tv_delivery_school);
            TextView tv_delivery_address = helper.getView(R.id.tv_delivery_address);
            TextView tv_goods = helper.getView(R.id.tv_goods);
            TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
            TextView tv_contact_user = helper.getView(R.id.tv_contact_user);
            View v_user_phone_line = helper.getView(R.id.v_user_phone_line);
            Button btn_opera = helper.getView(R.id.btn_opera);

            //滑菜单
            EasySwipeMenuLayout container = helper.getView(R.id.container);
            LinearLayout rightLayout = helper.getView(R.id.right);
            ImageView deleteBtn = helper.getView(R.id.deleteBtn);
            //订单区域
            ShapeLinearLayout ll_position = helper.getView(R.id.sll_position);
            // Both branches set visibility explicitly because rows are recycled. A row shown for
            // another entity must not keep the previous state. The user contact and its divider
            // appear only for types 3 and 4, and the swipe delete area only for type 5.
            if (getArguments().getInt(TYPE) == 3 || getArguments().getInt(TYPE) == 4) {
                tv_contact_user.setVisibility(View.VISIBLE);
                v_user_phone_line.setVisibility(View.VISIBLE);
            } else {
                tv_contact_user.setVisibility(View.GONE);
                v_user_phone_line.setVisibility(View.GONE);
            }
            if (getArguments().getInt(TYPE) == 5) {
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                rightLayout.setVisibility(View.GONE);
            }
            // The click first closes the swipe menu, then asks for confirmation. deleteOrder runs
            // only on confirm, and its success reaches deleteOrderSuccess, which refreshes the
            // list.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.resetStatus();
                    PopDialogUtils.popCommonDialog(getActivity(), "温馨提示", "确定要删除订单吗", 2, "再想想", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            //进行删除操作
                            mOrderTaskPresenter.deleteOrder(entity.getId());
                        }
                    });
                }
            });
            tv_down_order_time.setText("下单时间" + entity.getOrderTime());
            tv_delivery_money.setText(entity.getActualDeliverPrice() + "");
            tv_shopper_name.setText(entity.getShopName());
            tv_shopper_address.setText(entity.getPickUpAddress());
            tv_delivery_school.setText(entity.getSchoolName());
            tv_delivery_address.setText(entity.getAddress());
            // Item names are joined with a trailing separator after each one, and the last
            // character is then cut off. For names A and B, "A、B、" becomes "A、B".
            StringBuffer sb=new StringBuffer();
            for (int i=0;i<entity.getCartList().size();i++){
                sb.append(entity.getCartList().get(i).getName()).append("、");
            }
            tv_goods.setText(sb.toString().substring(0,sb.toString().length()-1));
            tv_goods_num.setText(entity.getCartList().size() + "件商品");
            tv_contact_shopper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(entity.getShopPhone());
                }
            });
            tv_contact_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(entity.getAddressPhone());
                }
            });
            // Maps the status value to a button label: 3, 4 and 5 get one label each, 6 and 7
            // share one, and 8, 10 and 12 hide the button.
            if (entity.getOrderStatus().getValue() == 3) {
                btn_opera.setText("接单");
            } else if (entity.getOrderStatus().getValue() == 4) {
                btn_opera.setText("已到店");
            } else if (entity.getOrderStatus().getValue() == 5) {
                btn_opera.setText("已取货");
            } else if (entity.getOrderStatus().getValue() == 6 || entity.getOrderStatus().getValue() == 7) {
                btn_opera.setText("已送达");
            } else if (entity.getOrderStatus().getValue() == 8 || entity.getOrderStatus().getValue() == 12 || entity.getOrderStatus().getValue() == 10) {
                btn_opera.setVisibility(View.GONE);
            }
            // The status is read again at click time. 3 receives the order, 4 and 5 confirm it
            // with steps 1 and 2, and 6 or 7 confirm step 3 only after the dialog is accepted.
            // Other values do nothing.
            btn_opera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getOrderStatus().getValue() == 3) {
                        mOrderTaskPresenter.userReceiveOrder(entity.getId());
                    } else if (entity.getOrderStatus().getValue() == 4) {
                        mOrderTaskPresenter.userConfirmOrder(entity.getId(), 1);
                    } else if (entity.getOrderStatus().getValue() == 5) {
                        mOrderTaskPresenter.userConfirmOrder(entity.getId(), 2);
                    } else if (entity.getOrderStatus().getValue() == 6 || entity.getOrderStatus().getValue() == 7) {
                        PopDialogUtils.popCommonDialog(getActivity(), "温馨提示", "您确定将商品送达指定地点了吗？", 2, "取消", new PopDialogUtils.OnConfirmClick() {
                            @Override
                            public void OnConfirmClickListener() {
                                mOrderTaskPresenter.userConfirmOrder(entity.getId(), 3);
                            }
                        });
                    }
                }
            });
            // Opens the detail screen with the order id as the "id" extra.
            ll_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getActivity(), OrderTaskDetailActivity.class);
                    it.putExtra("id",entity.getId());
                    startActivity(it);
                }
            });
        }
    }

    /**
     * Undoes what initView set up: event registration, the presenter and the countdown center.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
        mOrderTaskPresenter.onStop();
        countDownCenter.stopCountdown();
    }
}
