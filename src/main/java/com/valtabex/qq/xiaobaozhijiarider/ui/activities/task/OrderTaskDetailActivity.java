/*
 * Shows one delivery order to a rider and lets the rider move it through its stages. Each onResume
 * makes a main-looper handler and asks OrderTaskPresenter for the order whose id came in the
 * launching intent. The presenter answers through getOrderDetailData, which fills the views and
 * picks the action button text and the visible rows from the numeric status. That method also
 * starts either a countdown to the delivery deadline or a one-second ticker that counts time past
 * it. The action button sends a receive or confirm request matched to the same status, and each
 * success callback reloads the detail. The timer, the ticker and the handler are shared state:
 * onStop drops the handler and the ticker, a new load replaces the timer, and onDestroy cancels
 * it.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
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
import com.valtabex.qq.xiaobaozhijiarider.utils.StringToListUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderTaskDetailActivity extends BaseActivity implements OrderTaskView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_delivery_money)
    TextView mTvDeliveryMoney;
    @BindView(R.id.tv_down_order_time)
    TextView mTvDownOrderTime;
    @BindView(R.id.tv_shopper_name)
    TextView mTvShopperName;
    @BindView(R.id.tv_shopper_address)
    TextView mTvShopperAddress;
    @BindView(R.id.v_phone_line)
    View mVPhoneLine;
    @BindView(R.id.tv_contact_shopper)
    TextView mTvContactShopper;
    @BindView(R.id.tv_delivery_school)
    TextView mTvDeliverySchool;
    @BindView(R.id.tv_delivery_address)
    TextView mTvDeliveryAddress;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_detail_goods_num)
    TextView mTvDetailGoodsNum;
    @BindView(R.id.rv_goods_num)
    RecyclerView mRvGoodsNum;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_text_time_down)
    TextView mTvTextTimeDown;
    @BindView(R.id.stv_minute)
    ShapeTextView mStvMinute;
    @BindView(R.id.stv_second)
    ShapeTextView mStvSecond;
    @BindView(R.id.btn_opera)
    Button mBtnOpera;

    @BindView(R.id.tv_contact_user)
    TextView tv_contact_user;

    @BindView(R.id.v_user_phone_line)
    View v_user_phone_line;

    @BindView(R.id.tv_horse_get_order_time)
    TextView tv_horse_get_order_time;

    @BindView(R.id.tv_horse_pick_up_time)
    TextView tv_horse_pick_up_time;
    @BindView(R.id.rl_horse_get_order_time)
    RelativeLayout rl_horse_get_order_time;

    @BindView(R.id.rl_horse_pick_up_time)
    RelativeLayout rl_horse_pick_up_time;

    @BindView(R.id.tv_order_code_number)
    TextView tv_order_code_number;

    @BindView(R.id.iv_overtime_icon)
    ImageView iv_overtime_icon;

    @BindView(R.id.tv_buyer_name)
    TextView tv_buyer_name;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Its visibility is set only by the status branches in getOrderDetailData, and the countdown
     * timer starts only while it is visible.
     */
    @BindView(R.id.ll_time_down)
    LinearLayout ll_time_down;

    /**
     * Hidden for statuses 8, 10 and 12 and never made visible again in this class, so once hidden
     * it stays hidden for the life of the screen.
     */
    @BindView(R.id.ll_opera)
    LinearLayout ll_opera;


    /**
     * Created and attached in init; it serves the detail request and the receive and confirm
     * actions, and it delivers results through the OrderTaskView callbacks below.
     */
    private OrderTaskPresenter mOrderTaskPresenter;
    private GoodsNumAdapter mGoodsNumAdapter;
    /**
     * Order id from the intent extra "id", or 0 when the extra is absent; every detail request and
     * reload uses it.
     */
    private int id;
    /**
     * Created in onResume and set to null in onStop; the overdue path and onFinish check it, so no
     * ticker is posted while the screen is stopped.
     */
    private Handler mCalHandler = null;
    /**
     * Latest order from the presenter; null until the first detail callback, which is why the
     * click handlers check it before use.
     */
    private OrderTaskEntity orderTaskEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_task_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        id = getIntent().getIntExtra("id", 0);
        mOrderTaskPresenter = new OrderTaskPresenter(this);
        mOrderTaskPresenter.onCreate();
        mOrderTaskPresenter.attachView(this);
        //添加RecyclerView竖向布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvGoodsNum.setLayoutManager(linearLayoutManager);
        mGoodsNumAdapter = new GoodsNumAdapter(R.layout.item_goods_car);
        mRvGoodsNum.setAdapter(mGoodsNumAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is made before the request, so it already exists when the detail callback
        // wants to post the overtime ticker.
        mCalHandler = new Handler(Looper.getMainLooper());
        mOrderTaskPresenter.getOrderDetailData(id);
    }

    @OnClick({R.id.iv_back, R.id.tv_copy_order_number, R.id.tv_contact_shopper, R.id.btn_opera, R.id.tv_contact_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_order_number:
                // Copies whatever the order number view shows, which after a load is getOrderNo.
                StringToListUtil.CopyText(this, mTvOrderNumber.getText().toString());
                break;
            case R.id.tv_contact_shopper:
                //拨打给商家
                if (orderTaskEntity != null) {
                    callPhone(orderTaskEntity.getShopPhone());
                }
                break;
            case R.id.btn_opera:
                // The status code picks the same action the button label shows: 3 receives the
                // order; 4, 5 and 6 or 7 confirm with step 1, 2 and 3. For example, status 5
                // (label 已取货) sends userConfirmOrder(id, 2). Any other status does nothing.
                if (orderTaskEntity != null) {
                    if (orderTaskEntity.getOrderStatus().getValue() == 3) {
                        mOrderTaskPresenter.userReceiveOrder(orderTaskEntity.getId());
                    } else if (orderTaskEntity.getOrderStatus().getValue() == 4) {
                        mOrderTaskPresenter.userConfirmOrder(orderTaskEntity.getId(), 1);
                    } else if (orderTaskEntity.getOrderStatus().getValue() == 5) {
                        mOrderTaskPresenter.userConfirmOrder(orderTaskEntity.getId(), 2);
                    } else if (orderTaskEntity.getOrderStatus().getValue() == 6 || orderTaskEntity.getOrderStatus().getValue() == 7) {
                        mOrderTaskPresenter.userConfirmOrder(orderTaskEntity.getId(), 3);
                    }

                }
                break;
            case R.id.tv_contact_user:
                //拨打给用户
                if (orderTaskEntity != null) {
                    callPhone(orderTaskEntity.getAddressPhone());
                }

                break;
            default:
                break;
        }
    }


    /**
     * Left empty: this screen acts only on the detail, operation and progress callbacks of
     * OrderTaskView.
     */
    @Override
    public void getOrderTaskList(PageEntityOne<OrderTaskEntity> orderTaskList) {

    }

    @Override
    public void deleteOrderSuccess() {

    }

    @Override
    public void getFirstMessageList(PageEntity<FirstMessageEntity> messageList) {

    }

    @Override
    public void getOrderDetailData(OrderTaskEntity orderTaskEntity) {
        // Stored for the click handlers, which read the id, status and phone numbers from it.
        this.orderTaskEntity = orderTaskEntity;
        // Appending an empty string turns the price into text before it is set.
        mTvDeliveryMoney.setText(orderTaskEntity.getActualDeliverPrice() + "");
        mTvShopperName.setText(orderTaskEntity.getShopName());
        mTvShopperAddress.setText(orderTaskEntity.getPickUpAddress());
        mTvDeliverySchool.setText(orderTaskEntity.getSchoolName());
        mTvDeliveryAddress.setText(orderTaskEntity.getAddress());
        // A null or empty remark shows the 暂无备注 placeholder instead of a blank line.
        if (orderTaskEntity.getRemark() == null || orderTaskEntity.getRemark().isEmpty()) {
            mTvRemark.setText("暂无备注");
        } else {
            mTvRemark.setText(orderTaskEntity.getRemark());
        }
        // Counts cart lines, not units: two lines with quantities 3 and 1 show "2件商品".
        mTvDetailGoodsNum.setText(orderTaskEntity.getCartList().size() + "件商品");
        tv_total_money.setText("合计：¥" + orderTaskEntity.getShoppingCartPrice());
        mTvOrderNumber.setText(orderTaskEntity.getOrderNo());
        mTvDownOrderTime.setText(orderTaskEntity.getOrderTime());
        mGoodsNumAdapter.setNewInstance(orderTaskEntity.getCartList());
        tv_horse_get_order_time.setText(orderTaskEntity.getHorsemanOrderTime());
        tv_horse_pick_up_time.setText(orderTaskEntity.getHorsemanPickUpTime());
        tv_order_code_number.setText(orderTaskEntity.getOrderNumber());
        tv_buyer_name.setText("收货人姓名：" + orderTaskEntity.getAddressName());

        // Statuses not handled here, such as 9 or 11, leave every row as the layout or the
        // previous load left it.
        if (orderTaskEntity.getOrderStatus().getValue() == 3) {
            //待接单
            mBtnOpera.setText("接单");
            tv_contact_user.setVisibility(View.GONE);
            v_user_phone_line.setVisibility(View.GONE);
            rl_horse_pick_up_time.setVisibility(View.GONE);
            rl_horse_get_order_time.setVisibility(View.GONE);
            ll_time_down.setVisibility(View.GONE);

        } else if (orderTaskEntity.getOrderStatus().getValue() == 4) {
            //待到店
            mBtnOpera.setText("已到店");
            tv_contact_user.setVisibility(View.VISIBLE);
            v_user_phone_line.setVisibility(View.VISIBLE);
            rl_horse_get_order_time.setVisibility(View.VISIBLE);//骑手接单时间
            rl_horse_pick_up_time.setVisibility(View.GONE);
            ll_time_down.setVisibility(View.GONE);
        } else if (orderTaskEntity.getOrderStatus().getValue() == 5) {
            //待取货
            mBtnOpera.setText("已取货");
            tv_contact_user.setVisibility(View.VISIBLE);
            v_user_phone_line.setVisibility(View.VISIBLE);
            rl_horse_get_order_time.setVisibility(View.VISIBLE);//骑手接单时间
            rl_horse_pick_up_time.setVisibility(View.GONE);
            ll_time_down.setVisibility(View.GONE);
        } else if (orderTaskEntity.getOrderStatus().getValue() == 6 || orderTaskEntity.getOrderStatus().getValue() == 7) {
            //待送达
            mBtnOpera.setText("已送达");
            tv_contact_user.setVisibility(View.VISIBLE);
            v_user_phone_line.setVisibility(View.VISIBLE);
            rl_horse_get_order_time.setVisibility(View.VISIBLE);
            rl_horse_pick_up_time.setVisibility(View.VISIBLE);
            // Only statuses 6 and 7 show the countdown row, which is what lets the timer start at
            // the end of this method.
            ll_time_down.setVisibility(View.VISIBLE);
        } else if (orderTaskEntity.getOrderStatus().getValue() == 8) {
            // Delivered-style state: the action bar goes away, while the user contact and both
            // rider time rows stay visible.
            ll_opera.setVisibility(View.GONE);
            tv_contact_user.setVisibility(View.VISIBLE);
            v_user_phone_line.setVisibility(View.VISIBLE);
            rl_horse_get_order_time.setVisibility(View.VISIBLE);
            rl_horse_pick_up_time.setVisibility(View.VISIBLE);
            ll_time_down.setVisibility(View.GONE);
        } else if (orderTaskEntity.getOrderStatus().getValue() == 10 || orderTaskEntity.getOrderStatus().getValue() == 12) {
            // Unlike status 8, the user contact and its divider are hidden as well.
            ll_opera.setVisibility(View.GONE);
            tv_contact_user.setVisibility(View.GONE);
            v_user_phone_line.setVisibility(View.GONE);
            rl_horse_get_order_time.setVisibility(View.VISIBLE);
            rl_horse_pick_up_time.setVisibility(View.VISIBLE);
            ll_time_down.setVisibility(View.GONE);
        }


        //距离送达时限的剩余时间（毫秒）
        long downOrderTimeStamp = orderTaskEntity.getEndDateStamp() - System.currentTimeMillis();
        // Kept in a field because it becomes the length of the CountDownTimer below; it is
        // negative once the deadline has passed.
        currentTimeStamp = downOrderTimeStamp;
        if (downOrderTimeStamp < 0) {
            iv_overtime_icon.setVisibility(View.VISIBLE);
            mStvSecond.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.red)).into(mStvSecond);
            mStvMinute.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.red)).into(mStvMinute);
            mTvTextTimeDown.setTextColor(getResources().getColor(R.color.red));
            mTvTextTimeDown.setText("配送已超时：");

            // Positive overtime in milliseconds. The ticker adds 1000 before its first display, so
            // 4500 ms shows as 0分5秒.
            currentOverTimeStamp = System.currentTimeMillis() - orderTaskEntity.getEndDateStamp();
            // The overtime ticker is posted whenever the deadline has passed, whatever the order
            // status. A reload while it runs restarts it instead of adding a second one; after
            // onStop there is no handler, and onResume loads the detail again.
            if (mCalHandler != null) {
                mCalHandler.removeCallbacks(mTicker);
                mCalHandler.post(mTicker);
            }
        } else {
            long hours = downOrderTimeStamp / 3600 / 1000;
            //剩余分钟数
            long minute = (downOrderTimeStamp - hours * 3600 * 1000) / 60 / 1000;
            iv_overtime_icon.setVisibility(View.GONE);
            // The colours are reset because an earlier load or onFinish may have turned these
            // views red.
            mStvSecond.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.colorPrimaryDark)).into(mStvSecond);
            mStvMinute.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.colorPrimaryDark)).into(mStvMinute);
            mTvTextTimeDown.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            mTvTextTimeDown.setText("配送倒计时：");


        }

        // The timer is built on every detail load, even when the deadline has passed. In that case
        // currentTimeStamp is negative and the check below keeps it from starting. The timer of
        // the previous load is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for the time left to the deadline and ticks every 1000 ms.
        timer = new CountDownTimer(currentTimeStamp, 1000) {
            //毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                //剩余分钟数
                long minute = millisUntilFinished / 60000;
                //剩余秒数
                long second = (millisUntilFinished - minute * 60000) / 1000;
                if (timer != null) {
                    // Skips updates once the bound views are gone.
                    if (mStvMinute != null) {
                        mStvMinute.setText(minute + "分");
                        mStvSecond.setText(second + "秒");
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.i("finish123", "开始执行");
                if (mStvMinute != null) {
                    // Switches to overtime mode only while a handler exists, that is, between
                    // onResume and onStop.
                    if (mCalHandler != null) {
                        iv_overtime_icon.setVisibility(View.VISIBLE);
                        mStvSecond.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.red)).into(mStvSecond);
                        mStvMinute.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.red)).into(mStvMinute);
                        mTvTextTimeDown.setTextColor(getResources().getColor(R.color.red));
                        mTvTextTimeDown.setText("配送已超时");
                        // The count restarts at zero because the deadline has just been reached;
                        // the first ticker run then shows 0分1秒.
                        currentOverTimeStamp = 0;
                        mCalHandler.post(mTicker);
                    }
                }
            }
        };
        // A deadline that has already passed gives a length of zero or less, and such a timer is
        // never started; the ticker covers that case instead.
        if (ll_time_down.getVisibility() == View.VISIBLE) {
            if (currentTimeStamp > 0) {
                timer.start();
            }
        }
    }

    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> expressOrderList) {

    }

    @Override
    public void getExpressOrderNum(ExpressOrderNumEntity expressOrderNum) {

    }

    @Override
    public void getFoodsOrderNum(ExpressOrderNumEntity expressOrderNum) {

    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {

    }

    @Override
    public void userReceiveOrderSuccess() {
        // Reloads so that the button label, the rows and the timer follow the order's new status.
        mOrderTaskPresenter.getOrderDetailData(id);
    }

    @Override
    public void userOperaOrderSuccess(int status) {
        // Reloads the detail, so the screen is redrawn from the server's view of the order.
        mOrderTaskPresenter.getOrderDetailData(id);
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
     * Milliseconds to the deadline as of the last detail load; it serves as the timer length.
     */
    private long currentTimeStamp = 0;
    /**
     * Overtime in milliseconds. It is set by the overdue load, reset by onFinish and advanced by
     * the ticker.
     */
    private long currentOverTimeStamp = 0;

    /**
     * One timer per loaded detail; each load cancels and replaces it.
     */
    private CountDownTimer timer;

    /**
     * Counts up overtime once a second on mCalHandler and reposts itself until it is removed or
     * the views are gone.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Aligns the next run to the next whole second of uptime: 12345 gives 13000, and
            // exactly 12000 also gives 13000.
            long next = uptimeMillis + (1000 - uptimeMillis % 1000);
            // Rescheduling happens only while the views exist, so the loop ends on its own after
            // they are cleared.
            if (mStvMinute != null) {
                mCalHandler.postAtTime(mTicker, next);
                // Advances by a fixed 1000 per run instead of reading the clock again.
                currentOverTimeStamp = currentOverTimeStamp + 1000;
                // Whole hours count as minutes. For example, 3725000 ms is displayed as 62分5秒.
                //剩余分钟数
                long minute = currentOverTimeStamp / 60000;
                //剩余秒数
                long second = (currentOverTimeStamp - minute * 60000) / 1000;
                mStvMinute.setText(minute + "分");
                mStvSecond.setText(second + "秒");
            }
            Log.i("5666", "每隔一秒执行" + next);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if (mCalHandler != null) {
            // Pending runs are removed before the handler is cleared, because a run calls
            // mCalHandler.postAtTime.
            mCalHandler.removeCallbacks(mTicker);
        }

        // With the handler now null, the onFinish call below fails its handler check and only
        // logs.
        mCalHandler = null;


        // This calls the callback directly. It does not cancel the timer; the next detail load or
        // onDestroy cancels it.
        if (timer != null) {
            timer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Binds each cart entry of the loaded order to one row with its name and quantity.
     */
    private class GoodsNumAdapter extends BaseQuickAdapter<OrderTaskEntity.CartListBean, BaseViewHolder> {
        public GoodsNumAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderTaskEntity.CartListBean item) {
            TextView mTvGoodsName = helper.getView(R.id.tv_goods_name);
            TextView mTvGoodsNum = helper.getView(R.id.tv_goods_num);
            mTvGoodsName.setText(item.getName());
            // The quantity gets an "x" prefix, so a number of 3 shows as "x3".
            mTvGoodsNum.setText("x" + item.getNumber());
        }
    }
}
