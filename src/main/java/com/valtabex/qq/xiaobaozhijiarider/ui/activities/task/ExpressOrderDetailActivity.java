/*
 * Shows one express delivery order to the rider and lets them act on it. init reads the "orderId"
 * extra and creates the presenter. Each onResume makes a main-thread handler and asks the
 * presenter for the detail, which arrives in getExpressDetailSuccess. That callback fills the
 * fields, picks the rows and buttons to show from the order status, and either runs a
 * CountDownTimer to the deadline or, once the deadline has passed, runs mTicker to count the
 * overtime upward. Button taps call presenter actions whose success callbacks set
 * ConstantInfo.isRefreshExpressOrder and close the screen.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.ExpressOrderPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.ExpressOrderView;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.StringToListUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpressOrderDetailActivity extends BaseActivity implements ExpressOrderView {
  @BindView(R.id.iv_overtime_icon)
  ImageView iv_overtime_icon;
  @BindView(R.id.stv_minute)
  ShapeTextView mStvMinute;
  @BindView(R.id.stv_second)
  ShapeTextView mStvSecond;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.stv_cancel_order)
  ShapeTextView mStvCancelOrder;
  @BindView(R.id.tv_contact_user)
  TextView mTvContactUser;
  @BindView(R.id.sll_position)
  ShapeLinearLayout mSllPosition;
  @BindView(R.id.stv_express_type)
  ShapeTextView mStvExpressType;
  @BindView(R.id.tv_delivery_money)
  TextView mTvDeliveryMoney;
  @BindView(R.id.tv_get_address_one)
  TextView mTvGetAddressOne;
  @BindView(R.id.tv_get_address_two)
  TextView mTvGetAddressTwo;
  @BindView(R.id.tv_delivery_school)
  TextView mTvDeliverySchool;
  @BindView(R.id.tv_delivery_address)
  TextView mTvDeliveryAddress;
  @BindView(R.id.tv_remark)
  TextView mTvRemark;
  @BindView(R.id.ll_cancel_opera)
  LinearLayout mLlCancelOpera;
  @BindView(R.id.tv_order_number)
  TextView mTvOrderNumber;
  @BindView(R.id.rl_top_apply)
  RelativeLayout mRlTopApply;
  @BindView(R.id.stv_cancel_detail)
  ShapeTextView mStvCancelDetail;
  @BindView(R.id.stv_apply)
  ShapeTextView mStvApply;
  @BindView(R.id.tv_down_order_time)
  TextView mTvDownOrderTime;
  @BindView(R.id.tv_receive_order_time)
  TextView mTvReceiveOrderTime;
  @BindView(R.id.tv_close_order_time)
  TextView mTvCloseOrderTime;
  @BindView(R.id.stv_delete_order)
  ShapeTextView mStvDeleteOrder;
  @BindView(R.id.btn_take_order)
  Button mBtnTakeOrder;
  @BindView(R.id.btn_get_or_delivery)
  Button mBtnGetOrDelivery;
  @BindView(R.id.tv_text_time_down)
  TextView mTvTextTimeDown;
  @BindView(R.id.ll_time_down)
  LinearLayout ll_time_down;
  @BindView(R.id.btn_have_delivery_order)
  Button btn_have_delivery_order;
  @BindView(R.id.rl_get_code)
  LinearLayout mRlGetCode;
  @BindView(R.id.tv_get_code)
  TextView mTvGetCode;
  @BindView(R.id.v_user_phone_line)
  View v_user_phone_line;
  @BindView(R.id.rl_receive_time)
  RelativeLayout rl_receive_time;
  @BindView(R.id.rl_get_goods_time)
  RelativeLayout rl_get_goods_time;
  @BindView(R.id.tv_get_goods_time)
  TextView tv_get_goods_time;
  @BindView(R.id.rl_order_cancel_time)
  RelativeLayout rl_order_cancel_time;
  @BindView(R.id.tv_order_cancel_time)
  TextView tv_order_cancel_time;
  @BindView(R.id.tv_order_finish_time)
  TextView tv_order_finish_time;
  @BindView(R.id.rl_order_finish_time)
  RelativeLayout rl_order_finish_time;
  @BindView(R.id.rl_close_time)
  RelativeLayout rl_close_time;
  @BindView(R.id.rl_horse_bottom)
  RelativeLayout rl_horse_bottom;
  @BindView(R.id.tv_buyer_name)
  TextView tv_buyer_name;

  /**
   * Taken from getAddressPhone on each detail load and dialled by the contact tap; it holds
   * nothing until the first load returns.
   */
  private String mUserPhone;

  /**
   * 订单状态值，传给取消详情页
   */
  private int applyState = 0;

  /**
   * Created in init, so it exists before onResume first calls it to load the detail.
   */
  private ExpressOrderPresenter mExpressOrderPresenter;
  /**
   * From the intent extra, or 0 if the extra is absent. Every presenter call and both child
   * screens get it, under "orderId" for the cancel detail and "id" for the cancel page.
   */
  private int orderId;

  /**
   * Non-null only between onResume and onStop. getExpressDetailSuccess and the timer's onFinish
   * test it before posting mTicker.
   */
  private Handler mCalHandler = null;

  /**
   * Milliseconds from the last detail load to getEndDateStamp, and negative once the deadline has
   * passed. It is also the CountDownTimer's length. For example, an end stamp 600,000 ms ahead
   * gives 600,000, a 10 minute countdown.
   */
  private long currentTimeStamp = 0;
  /**
   * Overtime in milliseconds, which mTicker raises by 1000 on each run. If the end was 90,000 ms
   * ago, the first run makes it 91,000, shown as 1分31秒.
   */
  private long currentOverTimeStamp = 0;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_express_order_detail;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mTvTitle.setText("订单详情");

    orderId = getIntent().getIntExtra("orderId", 0);
    mExpressOrderPresenter = new ExpressOrderPresenter(this);
    // The presenter's onCreate runs before attachView; after that, view callbacks can reach this
    // activity.
    mExpressOrderPresenter.onCreate();
    mExpressOrderPresenter.attachView(this);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // A fresh handler on each resume, because onStop sets it to null. It has to exist before the
    // detail returns so the overdue branch can post mTicker.
    mCalHandler = new Handler(Looper.getMainLooper());
    // The detail is reloaded on every resume, so a status change made on another screen shows up
    // when the user comes back.
    mExpressOrderPresenter.getExpressOrderDetailEntity(orderId);
  }

  /**
   * One handler for every bound tap. Each case either finishes, copies text, dials, starts a
   * screen, or hands orderId to a presenter action.
   */
  @OnClick({R.id.iv_back, R.id.tv_contact_user, R.id.tv_copy, R.id.stv_delete_order, R.id.btn_have_delivery_order,
      R.id.btn_get_or_delivery, R.id.btn_take_order, R.id.stv_cancel_detail, R.id.stv_copy, R.id.stv_cancel_order})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_copy:
        // Copies the order number as currently shown, so it holds whatever the last detail load
        // set.
        StringToListUtil.CopyText(this, mTvOrderNumber.getText().toString());
        break;

      case R.id.tv_contact_user:
        // Dials the address phone from the last detail load.
        callPhone(mUserPhone);
        break;
      case R.id.btn_get_or_delivery:
        // The pickup button, shown only in status 3, sends 1. The delivered button below, shown
        // only in status 4, sends 2 to the same call.
        mExpressOrderPresenter.expressGetAndDelivery(orderId,1);
        break;
      case R.id.btn_take_order:
        mExpressOrderPresenter.expressReceiveOrder(orderId);
        break;
      case R.id.stv_cancel_detail:
        // Passes the status stored at the last load so the cancel detail screen gets the order's
        // current state.
        startActivity(new Intent(this, ExpressCancelDetailActivity.class).putExtra("orderId", orderId).putExtra("applyState", applyState));
        break;
      case R.id.stv_delete_order:
        mExpressOrderPresenter.deleteExpressOrder(orderId);
        break;
      case R.id.btn_have_delivery_order:
        mExpressOrderPresenter.expressGetAndDelivery(orderId,2);
        break;
      case R.id.stv_copy:
        StringToListUtil.CopyText(this, mTvGetCode.getText().toString());
        break;
      case R.id.stv_cancel_order:
        // Request code 1000 is matched in onActivityResult, where result 1010 triggers a reload.
        startActivityForResult(new Intent(this, ExpressCancelOrderPageActivity.class).putExtra("id", orderId),
            1000);
        break;
    }
  }

  @Override
  public void horseManReceiveOrderSuccess() {
    ToastUtil.showToast("接单成功");
    // Sets the shared refresh flag and posts SELECT_EXPRESS_ORDER before closing, so the screen is
    // left once the order is taken.
    ConstantInfo.isRefreshExpressOrder = true;
    EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_EXPRESS_ORDER, ""));
    finish();
  }

  @Override
  public void horseManGetOrDeliverySuccess(String msg,int state) {
    // Shows the presenter's message as it is, then sets the flag, posts the same event as taking
    // an order, and closes.
    ToastUtil.showToast(msg);
    ConstantInfo.isRefreshExpressOrder = true;
    EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_EXPRESS_ORDER, ""));
    finish();
  }

  /**
   * No-op on this screen.
   */
  @Override
  public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> pageEntity) {

  }

  @Override
  public void getExpressDetailSuccess(ExpressOrderDetailEntity orderDetailEntity) {
    // The status value is stored as well, for the cancel detail screen.
    mUserPhone = orderDetailEntity.getAddressPhone();
    applyState = orderDetailEntity.getOrderStatus().getValue();
    mStvExpressType.setText(orderDetailEntity.getServiceOption());
    // Concatenating with "" turns the numeric price into text for setText.
    mTvDeliveryMoney.setText(orderDetailEntity.getActualDeliverPrice() + "");
    mTvGetAddressOne.setText(orderDetailEntity.getPickUpAddress());
    mTvGetAddressTwo.setText(orderDetailEntity.getPickUpDetailAddress());
    mTvDeliverySchool.setText(orderDetailEntity.getAddress());
    mTvDeliveryAddress.setText(orderDetailEntity.getDetailAddress());
    mTvGetCode.setText(orderDetailEntity.getCode());
    tv_buyer_name.setText("收货人姓名：" + orderDetailEntity.getAddressName());


    // A null or empty remark shows the placeholder text instead.
    if (orderDetailEntity.getRemark() != null && !orderDetailEntity.getRemark().isEmpty()) {
      mTvRemark.setText(orderDetailEntity.getRemark());
    } else {
      mTvRemark.setText("暂无备注");
    }

    mTvOrderNumber.setText(orderDetailEntity.getOrderNo());
    mTvDownOrderTime.setText(orderDetailEntity.getOrderTime());
    mTvReceiveOrderTime.setText(orderDetailEntity.getHorsemanOrderTime());
    tv_get_goods_time.setText(orderDetailEntity.getHorsemanPickUpTime());
    // The close time fills both the close row and the cancel row. The status branches below decide
    // which of the two is visible.
    mTvCloseOrderTime.setText(orderDetailEntity.getCloseTime());
    tv_order_cancel_time.setText(orderDetailEntity.getCloseTime());
    tv_order_finish_time.setText(orderDetailEntity.getFinishTime());

    //2：待接单 3：待取货 4：待配送 5：已完成 6：审核中 7：已取消 8：审核未通过 其他：审核通过
    if (orderDetailEntity.getOrderStatus().getValue() == 2) {
      // Status 2 (waiting to be taken) hides the pickup code, contact, countdown and every later
      // time row. Only the take-order button shows.
      mRlGetCode.setVisibility(View.GONE);
      mTvContactUser.setVisibility(View.GONE);
      v_user_phone_line.setVisibility(View.GONE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.GONE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.GONE);
      mBtnTakeOrder.setVisibility(View.VISIBLE);
      btn_have_delivery_order.setVisibility(View.GONE);
      mStvCancelOrder.setVisibility(View.GONE);
      mBtnGetOrDelivery.setVisibility(View.GONE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 3) {
      // Status 3 (waiting for pickup) shows the countdown and the receive time, with the cancel
      // and pickup buttons.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.VISIBLE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.GONE);
      mBtnTakeOrder.setVisibility(View.GONE);
      btn_have_delivery_order.setVisibility(View.GONE);
      mStvCancelOrder.setVisibility(View.VISIBLE);
      mBtnGetOrDelivery.setVisibility(View.VISIBLE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 4) {
      // Status 4 (waiting for delivery) adds the pickup time and shows only the delivered button.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.VISIBLE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.VISIBLE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.GONE);
      mBtnTakeOrder.setVisibility(View.GONE);
      btn_have_delivery_order.setVisibility(View.VISIBLE);
      mStvCancelOrder.setVisibility(View.GONE);
      mBtnGetOrDelivery.setVisibility(View.GONE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 5) {
      // Status 5 (finished) shows the finish time and hides the countdown, the whole bottom button
      // bar and the cancel operations.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.VISIBLE);
      rl_order_finish_time.setVisibility(View.VISIBLE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.GONE);
      rl_horse_bottom.setVisibility(View.GONE);
      mLlCancelOpera.setVisibility(View.GONE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 6) {
      // Status 6 (under review) shows the waiting banner and only the cancel-detail button in the
      // cancel operations.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.VISIBLE);
      mStvApply.setText("审核中：请等待平台审核");
      rl_horse_bottom.setVisibility(View.GONE);
      mLlCancelOpera.setVisibility(View.VISIBLE);
      mStvDeleteOrder.setVisibility(View.GONE);
      mStvCancelDetail.setVisibility(View.VISIBLE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 7) {
      // Status 7 (cancelled) shows the cancel time row and only the delete button.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.VISIBLE);
      rl_close_time.setVisibility(View.GONE);

      mStvApply.setVisibility(View.GONE);
      rl_horse_bottom.setVisibility(View.GONE);
      mLlCancelOpera.setVisibility(View.VISIBLE);
      mStvDeleteOrder.setVisibility(View.VISIBLE);
      mStvCancelDetail.setVisibility(View.GONE);
    } else if (orderDetailEntity.getOrderStatus().getValue() == 8) {
      // Status 8 (review failed) shows the close time and puts the refund reason in the banner,
      // with both delete and cancel detail.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.VISIBLE);

      mStvApply.setVisibility(View.VISIBLE);
      mStvApply.setText("审核未通过：" + orderDetailEntity.getRefundReason());
      rl_horse_bottom.setVisibility(View.GONE);
      mLlCancelOpera.setVisibility(View.VISIBLE);
      mStvDeleteOrder.setVisibility(View.VISIBLE);
      mStvCancelDetail.setVisibility(View.VISIBLE);
    } else {
      // Every other status value lands here, including any value not listed in the status comment,
      // and is shown as approved with the refund reason.
      mRlGetCode.setVisibility(View.VISIBLE);
      mTvContactUser.setVisibility(View.VISIBLE);
      v_user_phone_line.setVisibility(View.VISIBLE);
      ll_time_down.setVisibility(View.GONE);
      rl_receive_time.setVisibility(View.VISIBLE);
      rl_get_goods_time.setVisibility(View.GONE);
      rl_order_finish_time.setVisibility(View.GONE);
      rl_order_cancel_time.setVisibility(View.GONE);
      rl_close_time.setVisibility(View.VISIBLE);

      mStvApply.setVisibility(View.VISIBLE);
      mStvApply.setText("审核通过：" + orderDetailEntity.getRefundReason());
      rl_horse_bottom.setVisibility(View.GONE);
      mLlCancelOpera.setVisibility(View.VISIBLE);
      mStvDeleteOrder.setVisibility(View.VISIBLE);
      mStvCancelDetail.setVisibility(View.VISIBLE);
    }

    // The countdown is taken against the device clock at load time. Statuses 3 and 4 are the only
    // branches that leave ll_time_down visible, and that later gates timer.start.
    long currentTime = System.currentTimeMillis();
    currentTimeStamp = orderDetailEntity.getEndDateStamp() - currentTime;
    // A deadline already passed turns the digits and label red. Whatever the status, mTicker is
    // then posted to count overtime instead of running the countdown.
    if (currentTimeStamp < 0) {
      iv_overtime_icon.setVisibility(View.VISIBLE);
      mStvSecond.getShapeBuilder()
          .setShapeSolidColor(getResources().getColor(R.color.red))
          .into(mStvSecond);
      mStvMinute.getShapeBuilder()
          .setShapeSolidColor(getResources().getColor(R.color.red))
          .into(mStvMinute);
      mTvTextTimeDown.setTextColor(getResources().getColor(R.color.red));
      mTvTextTimeDown.setText("配送已超时：");
      //获取超时时间
      currentOverTimeStamp = System.currentTimeMillis() - orderDetailEntity.getEndDateStamp();
      // A reload while mTicker runs restarts it instead of adding a second one. After onStop there
      // is no handler; onResume loads the detail again and posts it then.
      if (mCalHandler != null) {
        mCalHandler.removeCallbacks(mTicker);
        mCalHandler.post(mTicker);
      }
    } else {
      // All the minutes left are compared with getEndYellow(). For example, 1 h 10 min remaining
      // gives currentMin = 70. At or below the threshold the countdown turns orange; above it, the
      // countdown uses colorPrimaryDark.
      int currentMin = (int) (currentTimeStamp / (60 * 1000));
      if (currentMin > orderDetailEntity.getEndYellow()) {
        iv_overtime_icon.setVisibility(View.GONE);
        mStvSecond.getShapeBuilder()
            .setShapeSolidColor(getResources().getColor(R.color.colorPrimaryDark))
            .into(mStvSecond);
        mStvMinute.getShapeBuilder()
            .setShapeSolidColor(getResources().getColor(R.color.colorPrimaryDark))
            .into(mStvMinute);
        mTvTextTimeDown.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        mTvTextTimeDown.setText("配送倒计时：");
      } else {
        iv_overtime_icon.setVisibility(View.GONE);
        mStvSecond.getShapeBuilder()
            .setShapeSolidColor(getResources().getColor(R.color.orange))
            .into(mStvSecond);
        mStvMinute.getShapeBuilder()
            .setShapeSolidColor(getResources().getColor(R.color.orange))
            .into(mStvMinute);
        mTvTextTimeDown.setTextColor(getResources().getColor(R.color.orange));
        mTvTextTimeDown.setText("配送倒计时：");
      }
    }

    // A new CountDownTimer is created on every detail load, and the one held before is cancelled.
    // If currentTimeStamp is negative, this timer is built but not started.
    if (timer != null) {
      timer.cancel();
    }
    // Ticks every 1000 ms, starting from the milliseconds left at load time.
    timer = new CountDownTimer(currentTimeStamp, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Uses the same minute and second split as mTicker: 125,000 ms remaining shows 2分5秒, and
        // whole hours count as minutes (1 h 10 min shows 70分).
        long min = (millisUntilFinished / (60 * 1000));
        long sec = ((millisUntilFinished - (min * 60 * 1000)) / 1000);
        // Writes only while a timer exists and the minute view is bound.
        if (timer != null && mStvMinute != null) {
          mStvMinute.setText(min + "分");
          mStvSecond.setText(sec + "秒");
        }

      }

      @Override
      public void onFinish() {
        // Logs when the countdown ends, including the call made from onStop.
        Log.i("finish123", "开始执行");
        if (mStvMinute != null && mCalHandler != null) {

          iv_overtime_icon.setVisibility(View.VISIBLE);
          mStvSecond.getShapeBuilder()
              .setShapeSolidColor(getResources().getColor(R.color.red))
              .into(mStvSecond);
          mStvMinute.getShapeBuilder()
              .setShapeSolidColor(getResources().getColor(R.color.red))
              .into(mStvMinute);
          mTvTextTimeDown.setTextColor(getResources().getColor(R.color.red));
          mTvTextTimeDown.setText("配送已超时");
          //获取超时时间
          currentOverTimeStamp = 0;
          // currentOverTimeStamp was just reset to 0, so mTicker's first run adds 1000 and shows
          // 0分1秒, and overtime counts from the moment the countdown ends.
          mCalHandler.post(mTicker);
        }
      }
    };
    // Starts only when the countdown row is visible (status 3 or 4) and time remains. An overdue
    // order never starts the timer because mTicker already runs.
    if (ll_time_down.getVisibility() == View.VISIBLE && currentTimeStamp > 0) {
      timer.start();
    }

  }

  @Override
  public void getReturnReason(List<String> returnReasonList) {

  }

  @Override
  public void deleteExpressOrderSuccess() {
    // Sets the refresh flag and closes, but posts no EventBus message, unlike the take and pickup
    // callbacks.
    ToastUtil.showToast("删除订单成功！");
    ConstantInfo.isRefreshExpressOrder = true;
    finish();
  }

  /**
   * No-op on this screen.
   */
  @Override
  public void recallCancelOrderSuccess() {

  }

  /**
   * No-op on this screen.
   */
  @Override
  public void getCancelOrderDetailSuccess(CancelOrderDetailEntity cancelOrderDetailEntity) {

  }

  @Override
  public void showProgress() {
    // Shows the dialog field from BaseActivity. hideProgress dismisses the same dialog.
    mCustomDialogOne.show();
  }

  @Override
  public void hideProgress() {
    mCustomDialogOne.dismiss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the cancel page's request code with result 1010 reloads here. Because the activity
    // resumes after returning, onResume also requests the detail.
    if (requestCode == 1000 && resultCode == 1010) {
      mExpressOrderPresenter.getExpressOrderDetailEntity(orderId);
    }
  }

  // 超时后每秒刷新一次已超时的分、秒
  private final Runnable mTicker = new Runnable() {
    @Override
    public void run() {

      // Aligns the next run to the next whole second of uptime. With now = 12,345, next = 12,345 +
      // 655 = 13,000.
      long now = SystemClock.uptimeMillis();
      long next = now + (1000 - now % 1000);
      // While the minute view is bound, the next run is scheduled first and the display then
      // advances. Otherwise mTicker reposts nothing and stops.
      if (mStvMinute != null) {
        // Relies on mCalHandler being set, as it is between onResume and onStop, where mTicker is
        // posted and then removed.
        mCalHandler.postAtTime(mTicker, next);
        // Adds a fixed 1000 on each run, so the shown overtime follows the number of runs rather
        // than a fresh clock reading.
        currentOverTimeStamp = currentOverTimeStamp + 1000;
        long min = (currentOverTimeStamp / (60 * 1000));
        long sec = ((currentOverTimeStamp - (min * 60 * 1000)) / 1000);
        mStvMinute.setText(min + "分");
        mStvSecond.setText(sec + "秒");
      }
      // Logs the uptime scheduled for the next run.
      Log.i("5666", "每隔一秒执行" + next);
    }
  };

  /**
   * The handler is cleared before timer.onFinish() is called. Because onFinish checks mCalHandler
   * != null, this call does not turn the display red or restart mTicker. It does not stop the
   * CountDownTimer either; the next detail load or onDestroy cancels it.
   */
  @Override
  protected void onStop() {
    super.onStop();
    // Removes any pending mTicker before dropping the handler, so no overtime update runs while
    // stopped. onResume creates a new handler.
    if (mCalHandler != null)
      mCalHandler.removeCallbacks(mTicker);
    mCalHandler = null;
    if (timer != null)
      timer.onFinish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so no onTick or onFinish arrives after destroy. mTicker was already
    // removed in onStop.
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Replaced on each detail load after the previous one is cancelled. It is null until the first
   * load returns, which the null checks above account for.
   */
  private CountDownTimer timer;

}
