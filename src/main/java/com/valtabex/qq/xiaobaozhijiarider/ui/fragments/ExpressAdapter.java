/*
 * Feeds a RecyclerView list of express delivery orders. setData takes the order list, derives a
 * remaining-time TimeBean and a color state (1 primary, 2 orange, 3 red) for each entry, and
 * redraws. onBindViewHolder fills each row, shows the controls that fit orderType and, when
 * whichIntent is 2, the order's status, and wires clicks to ExpressOrderPresenter, other
 * activities or the phone dialer. Every created holder observes the shared ICountDownCenter; on
 * each tick it calls bindCountView, which rewrites the minute and second text and the entry's
 * color state. mData and list are matched by index, so setData must run before rows bind.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.TimeBean;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.ExpressOrderPresenter;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.ExpressCancelDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.ExpressOrderDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.Center;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.ICountDownCenter;
import com.valtabex.qq.xiaobaozhijiarider.utils.PopDialogUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Adapter for one order list. The Activity, count-down center and presenter come from the
 * constructor; order data arrives later through setData.
 */
public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.ExpressViewHolder> {

    /**
     * Used for colors, for starting activities and dial intents, and as the host of the dialogs.
     */
    private Activity mContext;
    /**
     * Kept by reference, not copied; setData and bindCountView write color state and transition
     * flags back into these entities.
     */
    private List<ExpressOrderEntity> mData;
    /**
     * One TimeBean per mData entry at the same index. onBindViewHolder hands holders the entry for
     * their position.
     */
    private ArrayList<TimeBean> list = new ArrayList<>();
    /**
     * Each adapter keeps the refresh layout of its own list.
     */
    private SmartRefreshLayout smartLayout;
    /**
     * whichIntent is compared only with 2, which turns on the status-based overrides in
     * onBindViewHolder.
     */
    private int orderType,whichIntent;//1待接单，2待取货，3待派送，4已取消
    /**
     * Dialog from the most recent popOvertimeWarning call; each call replaces it.
     */
    private Layer mAnyLayerOvertime;
    /**
     * Every holder registers with it as an Observer; removeFloor also tells it to refresh.
     */
    private ICountDownCenter countDownCenter;
    private ExpressOrderPresenter mExpressOrderPresenter;

    /**
     * @param mContext      上下文
     * @param countDownCenter 通知中心
     * @param smartLayout   下拉刷新
     * @param orderType     订单类型
     */
    public ExpressAdapter(Activity mContext, ICountDownCenter countDownCenter, SmartRefreshLayout smartLayout, int orderType, ExpressOrderPresenter mExpressOrderPresenter,int whichIntent) {
        // Only stores references. Until setData runs, mData is null and getItemCount reports 0.
        this.mContext = mContext;
        this.countDownCenter = countDownCenter;
        this.smartLayout = smartLayout;
        this.orderType=orderType;
        this.mExpressOrderPresenter=mExpressOrderPresenter;
        this.whichIntent=whichIntent;
    }
    /**
     * Replaces mData with the given list and rebuilds list from scratch. A null argument fails at
     * mData.size(); an empty one leaves both lists empty.
     */
    public void setData(List<ExpressOrderEntity> data) {
        mData = data;
        list.clear();
        for (int i = 0; i <mData.size() ; i++) {
            Log.i("timeStemp",(mData.get(i).getEndDateStamp()-System.currentTimeMillis())+"--"+mData.get(i).getEndDateStamp());
            // Remaining time in milliseconds. A negative value means the end stamp has passed,
            // e.g. an end 1,000 ms ago gives -1000 and state 3. Exactly 0 takes the else branch as
            // 0 minutes.
            long nowTime = mData.get(i).getEndDateStamp() - System.currentTimeMillis();
            if (nowTime < 0) {
                list.add(new TimeBean(nowTime));
                mData.get(i).setTimeDownColor(3);
            } else {
                // All the minutes left are compared with getEndYellow(). For example, 5,400,000
                // ms gives 90 minutes.
                long minute = ((nowTime) / 60) / 1000;
                // Minutes at or above the entry's threshold give state 1, fewer give state 2. With
                // a threshold of 30, 90 minutes gives 1 and 20 minutes gives 2.
                if (minute >= mData.get(i).getEndYellow()) {
                    mData.get(i).setTimeDownColor(1);
                } else {
                    mData.get(i).setTimeDownColor(2);
                }
                list.add(new TimeBean(nowTime));//获取现在的时间与结束时间的毫秒差
            }
        }
        // Redraws every row so the new color states and timers are shown.
        notifyDataSetChanged();
    }

    /**
     * Removes the first `size` TimeBeans. size must not exceed list.size(), or remove(0) throws
     * IndexOutOfBoundsException; 0 only refreshes. mData is not changed, so afterwards list index
     * i holds the TimeBean that was at i + size.
     */
    public void removeFloor(int size) {
        for (int i = 0; i < size; i++) {
            list.remove(0);
        }
        // Tells the count-down center before redrawing, so observers and rows are refreshed
        // together.
        countDownCenter.notifyAdapter();
        notifyDataSetChanged();
    }


    /**
     * Every position gets the same value, the current list size, so all rows of one data set share
     * a view type. onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.size();
    }

    @NonNull
    @Override
    public ExpressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_express_order_task, parent, false);
        final ExpressViewHolder holder = new ExpressViewHolder(view);
        countDownCenter.addObserver(holder);
        countDownCenter.startCountdown();
        return holder;
    }
    /**
     * Order matters: fixed texts, then timer colors, then the orderType visibility, then the
     * whichIntent overrides, which win because they run last. Then come the listeners and the
     * holder's timer data.
     */
    @Override
    public void onBindViewHolder(final ExpressViewHolder holder, final int position) {
        holder.stv_express_type.setText(mData.get(position).getServiceOption());
        holder.tv_down_order_time.setText("下单时间" + mData.get(position).getOrderTime());
        holder.tv_delivery_money.setText(mData.get(position).getActualDeliverPrice() + "");//实际配送费金额
        holder.tv_get_address_one.setText(mData.get(position).getPickUpAddress());//取货点
        holder.tv_get_address_two.setText(mData.get(position).getPickUpDetailAddress());//取货点的具体地址
        holder.tv_delivery_school.setText(mData.get(position).getAddress());//收货点
        holder.tv_delivery_address.setText(mData.get(position).getDetailAddress());//收货点的具体地址
        holder.tv_get_code.setText("取货码：" + mData.get(position).getCode());
        // The state comes from setData or the latest bindCountView tick. These colors change only
        // when a row is rebound, which is why bindCountView redraws the list when an entry moves
        // from state 1 to 2.
        if (mData.get(position).getTimeDownColor() == 1) {
            holder.iv_overtime_icon.setVisibility(View.GONE);
            holder.stv_second.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.colorPrimaryDark)).into(holder.stv_second);
            holder.stv_minute.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.colorPrimaryDark)).into(holder.stv_minute);
            holder.tv_text_time_down.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_text_time_down.setText("配送倒计时：");
        } else if (mData.get(position).getTimeDownColor() == 2) {
            holder.iv_overtime_icon.setVisibility(View.GONE);
            holder.stv_second.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.orange)).into(holder.stv_second);
            holder.stv_minute.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.orange)).into(holder.stv_minute);
            holder.tv_text_time_down.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_text_time_down.setText("配送倒计时：");
        } else if (mData.get(position).getTimeDownColor() == 3) {
            holder.iv_overtime_icon.setVisibility(View.VISIBLE);
            holder.stv_second.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.red)).into(holder.stv_second);
            holder.stv_minute.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.red)).into(holder.stv_minute);
            holder.tv_text_time_down.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tv_text_time_down.setText("配送已超时：");
        }
        // Type 1 shows only the take-order button. Types 2 and 3 share a layout and differ only in
        // the button text and in the request sent on click.
        if (orderType == 1) {//待接单
            holder.v_user_phone_line.setVisibility(View.GONE);
            holder.tv_contact_user.setVisibility(View.GONE);
            holder.rl_wait_going.setVisibility(View.GONE);
            holder.stv_apply.setVisibility(View.GONE);
            holder.ll_cancel_opera.setVisibility(View.GONE);
            holder.btn_take_order.setVisibility(View.VISIBLE);
            //待取货
        } else if (orderType == 2) {
            holder.v_user_phone_line.setVisibility(View.VISIBLE);
            holder.tv_contact_user.setVisibility(View.VISIBLE);
            holder.rl_wait_going.setVisibility(View.VISIBLE);
            holder.stv_apply.setVisibility(View.GONE);
            holder.ll_cancel_opera.setVisibility(View.GONE);
            holder.btn_get_or_delivery.setText("已取货");
            holder.btn_take_order.setVisibility(View.GONE);
            //待派送
        } else if (orderType == 3) {
            holder.v_user_phone_line.setVisibility(View.VISIBLE);
            holder.tv_contact_user.setVisibility(View.VISIBLE);
            holder.rl_wait_going.setVisibility(View.VISIBLE);
            holder.stv_apply.setVisibility(View.GONE);
            holder.ll_cancel_opera.setVisibility(View.GONE);
            holder.btn_get_or_delivery.setText("已送达");
            holder.btn_take_order.setVisibility(View.GONE);
        } else if (orderType == 4) {//要区分未审核和被拒绝
            holder.v_user_phone_line.setVisibility(View.GONE);
            holder.tv_contact_user.setVisibility(View.GONE);
            holder.rl_wait_going.setVisibility(View.GONE);
            holder.btn_take_order.setVisibility(View.GONE);
            holder.stv_apply.setVisibility(View.VISIBLE);
            holder.ll_cancel_opera.setVisibility(View.VISIBLE);
            Log.i("state---", mData.get(position).getOrderStatus().getValue() + "");
            // Only statuses 6 and 7 set the text and the three cancel buttons here. Other statuses
            // leave whatever a recycled row last showed.
            if (mData.get(position).getOrderStatus().getValue() == 6) {//审核中
                holder.stv_apply.setText("审核中：请等待审核");
                holder.stv_delete_order.setVisibility(View.GONE);
                holder.stv_cancel_detail.setVisibility(View.VISIBLE);
                holder.stv_contract_service.setVisibility(View.VISIBLE);
            } else if(mData.get(position).getOrderStatus().getValue() == 7){
                holder.stv_apply.setText("审核通过：订单已成功取消");
                holder.stv_delete_order.setVisibility(View.VISIBLE);
                holder.stv_cancel_detail.setVisibility(View.VISIBLE);
                holder.stv_contract_service.setVisibility(View.GONE);
                // Replaces the status-7 text set just above when the cancel type is 1.
                if(mData.get(position).getCancelType()==1){//用户取消
                    holder.stv_apply.setText("用户已取消：" + mData.get(position).getRefundReason());
                }
            }
            // Runs after the status checks, so a non-null refuse reason overrides their text and
            // buttons whatever the status.
            if (mData.get(position).getRefuseReason() != null) {//拒绝的理由
                holder.stv_apply.setText("审核未通过：" + mData.get(position).getRefuseReason());
                holder.stv_delete_order.setVisibility(View.VISIBLE);
                holder.stv_cancel_detail.setVisibility(View.VISIBLE);
                holder.stv_contract_service.setVisibility(View.GONE);
            }
        }
        // For statuses 5 and 7 this hides the contact, timer, review and take-order controls, even
        // if the orderType block showed them.
        if(whichIntent==2){
            if (mData.get(position).getOrderStatus().getValue() == 5||mData.get(position).getOrderStatus().getValue() == 7) {
                holder.v_user_phone_line.setVisibility(View.GONE);
                holder.tv_contact_user.setVisibility(View.GONE);
                holder.rl_wait_going.setVisibility(View.GONE);
                holder.stv_apply.setVisibility(View.GONE);
                holder.ll_cancel_opera.setVisibility(View.GONE);
                holder.btn_take_order.setVisibility(View.GONE);
            }
            // The right panel shows only for status 7 and is hidden for all others, so recycled
            // rows don't keep it. When whichIntent is not 2, it is left as it was.
            if(mData.get(position).getOrderStatus().getValue()==7){
                holder.right.setVisibility(View.VISIBLE);
            }else {
                holder.right.setVisibility(View.GONE);
            }
            // The overtime banner shows only for status 5 with a non-null overtime value; every
            // other case hides it.
            if(mData.get(position).getOrderStatus().getValue()==5) {//已完成
                if (mData.get(position).getOverTime() != null) {//是否取货配送超时
                    holder.rl_done_overtime.setVisibility(View.VISIBLE);
                    holder.order_done_over_prompt.setText("配送已超时"+mData.get(position).getOverTime());
                } else {
                    holder.rl_done_overtime.setVisibility(View.GONE);
                }
            }else {
                holder.rl_done_overtime.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind. Each one keeps the position from this bind and
        // reads mData at that index when clicked.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the swipe layout to its resting state before the confirmation dialog
                // opens.
                holder.container.resetStatus();
                PopDialogUtils.popCommonDialog(mContext, "温馨提示", "确定要删除订单吗", 2, "再想想", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        // Deletion is requested only after confirmation; the result is handled by
                        // the presenter.
                        mExpressOrderPresenter.deleteExpressOrder(mData.get(position).getId());
                    }
                });
            }
        });
        Log.i("state111", mData.get(position).getOrderStatus().getValue() + "");
        holder.stv_cancel_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id and the raw status value as "applyState" to the
                // cancel-detail screen.
                mContext.startActivity(new Intent(mContext, ExpressCancelDetailActivity.class).putExtra("orderId", mData.get(position).getId()).putExtra("applyState",mData.get(position).getOrderStatus().getValue()));
            }
        });
        // Unlike the swipe delete button, this deletes without asking for confirmation.
        holder.stv_delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpressOrderPresenter.deleteExpressOrder(mData.get(position).getId());
            }
        });
        holder.tv_contact_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + mData.get(position).getAddressPhone()));
                mContext.startActivity(intent);
            }
        });
        holder.stv_contract_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + ConstantInfo.customer));
                mContext.startActivity(intent);
            }
        });
        //接单
        holder.btn_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//接单
                // Asks the presenter to take this order; the row does not change until data is
                // reloaded.
                mExpressOrderPresenter.expressReceiveOrder(mData.get(position).getId());
            }
        });
        //已取货/已送达
        holder.btn_get_or_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument picks the step: 1 for picked up (orderType 2), 2 for
                // delivered (orderType 3).
                if (orderType == 2) {
                    mExpressOrderPresenter.expressGetAndDelivery(mData.get(position).getId(),1);

                } else if (orderType == 3) {
                    mExpressOrderPresenter.expressGetAndDelivery(mData.get(position).getId(),2);

                    // For an overdue delivery, the type 2 warning with its contact-service button
                    // appears after the request is sent.
                    if (mData.get(position).getTimeDownColor()==3) {//已超时
                        popOvertimeWarning(2, mData.get(position).getExpressNum(), mData.get(position).getTotalExpressNum());
                    }
                }
            }
        });
        //倒计时点击
        holder.tv_text_time_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer text and the overtime icon both show the plain type 1 warning, and
                // only in state 3.
                if (mData.get(position).getTimeDownColor()==3) {//已超时
                    popOvertimeWarning(1, mData.get(position).getExpressNum(), mData.get(position).getTotalExpressNum());
                }
            }
        });
        //超时图标点击
        holder.iv_overtime_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).getTimeDownColor()==3) {//已超时
                    popOvertimeWarning(1, mData.get(position).getExpressNum(), mData.get(position).getTotalExpressNum());
                }
            }
        });
        // These two fields tie the holder to this row for countdown ticks. list must hold an entry
        // for position, or list.get throws.
        holder.lastBindPosition = position;
        holder.timeBean = list.get(position);
        //订单详情
        holder.sll_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ExpressOrderDetailActivity.class).putExtra("orderId",(mData.get(position).getId())));
            }
        });
    }

    /**
     * Null-safe, so the list shows nothing before the first setData.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Formats the remaining time and updates the row's color state. Unlike setData, getRemainTime()
     * is treated here as seconds. Whole hours count as minutes, so 3,725 gives 62 minutes and 5
     * seconds.
     */
    private void bindCountView(TextView min, TextView sec, TimeBean timeBean, int mPosition) {
        // A holder that has never been bound has no TimeBean and is skipped.
        if (timeBean == null) {
            return;
        }
        // Integer division truncates toward zero, so a negative remainder gives a negative or zero
        // minute and a negative second, e.g. -125 gives -2 and -5.
        long minute = timeBean.getRemainTime() / 60;
        long second = timeBean.getRemainTime() - minute * 60;
        if (timeBean.getRemainTime() < 0) {//为负数
            mData.get(mPosition).setTimeDownColor(3);
            // The flag is armed by each tick in state 2, so the SELECT_EXPRESS_ORDER event is
            // posted once per change from orange to red.
            if (mData.get(mPosition).isUpdateOrangeToRed()) {
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_EXPRESS_ORDER,""));
                mData.get(mPosition).setUpdateOrangeToRed(false);
            }
        } else {
            // Staying in state 1 arms the flag that triggers one full redraw when the entry drops
            // into state 2.
            if (minute >= mData.get(mPosition).getEndYellow()) {//正常颜色
                mData.get(mPosition).setTimeDownColor(1);
                Log.i("minite",mData.get(mPosition).getEndYellow()+"-"+minute);
                mData.get(mPosition).setUpdateBlueToOrange(true);
            } else{//橘黄色
                mData.get(mPosition).setTimeDownColor(2);
                if(mData.get(mPosition).isUpdateBlueToOrange()){
                    // Redraws every row so onBindViewHolder applies the orange colors, then clears
                    // the flag so later ticks don't redraw again.
                    notifyDataSetChanged();
                    mData.get(mPosition).setUpdateBlueToOrange(false);
                }
                mData.get(mPosition).setUpdateOrangeToRed(true);
            }
        }
        String minuteStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);
        // The minus sign is stripped so overdue time reads as a positive amount: -125 shows "2分"
        // and "5秒". -30 shows "0分" and "30秒".
        if (minuteStr.contains("-")) {
            min.setText(minuteStr.substring(1, minuteStr.length()) + "分");
        } else {
            min.setText(minuteStr + "分");
        }
        if (secondStr.contains("-")) {
            sec.setText(secondStr.substring(1, secondStr.length()) + "秒");
        } else {
            sec.setText(secondStr + "秒");
        }
    }

    /**
     * One row. As an Observer of the count-down center, it refreshes its own timer views on each
     * tick.
     */
    public class ExpressViewHolder extends RecyclerView.ViewHolder implements Observer {
        /**
         * -1 until the first bind, then the adapter position the holder last showed.
         */
        int lastBindPosition = -1;
        @BindView(R.id.iv_overtime_icon)//超时图标
                ImageView iv_overtime_icon;
        @BindView(R.id.stv_express_type)//快递类型
                ShapeTextView stv_express_type;
        @BindView(R.id.tv_down_order_time)//下单时间
                TextView tv_down_order_time;
        @BindView(R.id.tv_delivery_money)//配送费
                TextView tv_delivery_money;
        @BindView(R.id.tv_get_address_one)//取货地址
                TextView tv_get_address_one;
        @BindView(R.id.tv_get_address_two)//取货具体地址
                TextView tv_get_address_two;
        @BindView(R.id.tv_delivery_school)//收货学校
                TextView tv_delivery_school;
        @BindView(R.id.tv_delivery_address)//收货地址
                TextView tv_delivery_address;
        @BindView(R.id.v_user_phone_line)//分割线
                View v_user_phone_line;
        @BindView(R.id.tv_contact_user)//联系用户
                TextView tv_contact_user;
        @BindView(R.id.rl_wait_going)//已接单和已取货
                RelativeLayout rl_wait_going;
        @BindView(R.id.tv_get_code)//取货码
                TextView tv_get_code;
        @BindView(R.id.tv_text_time_down)//倒计时文字
                TextView tv_text_time_down;
        @BindView(R.id.stv_minute)//分
                ShapeTextView stv_minute;
        @BindView(R.id.stv_second)//秒
                ShapeTextView stv_second;
        @BindView(R.id.btn_get_or_delivery)//已取货/已送达按钮
                Button btn_get_or_delivery;
        @BindView(R.id.stv_apply)//审核状态
                ShapeTextView stv_apply;
        @BindView(R.id.ll_cancel_opera)//取消订单操作
                LinearLayout ll_cancel_opera;
        @BindView(R.id.stv_delete_order)
                ShapeTextView stv_delete_order;
        @BindView(R.id.stv_contract_service)
                ShapeTextView stv_contract_service;
        @BindView(R.id.stv_cancel_detail)
                ShapeTextView stv_cancel_detail;
        @BindView(R.id.btn_take_order)
                Button btn_take_order;
        @BindView(R.id.sll_position)
                ShapeLinearLayout sll_position;//item
        /**
         * TimeBean for the last bound position, passed to bindCountView on each tick.
         */
        TimeBean timeBean;
        @BindView(R.id.container)
                EasySwipeMenuLayout container;
        @BindView(R.id.right)
                LinearLayout right;
        @BindView(R.id.deleteBtn)
                ImageView deleteBtn;
        @BindView(R.id.rl_done_overtime)
                RelativeLayout rl_done_overtime;
        @BindView(R.id.order_done_over_prompt)
                TextView order_done_over_prompt;


        public ExpressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(Observable o, Object arg) {
            if (arg != null) {
                if (arg instanceof Center.PositionFL) {
                    Center.PositionFL positionFL = (Center.PositionFL) arg;
                    if (lastBindPosition >= positionFL.first && lastBindPosition <= positionFL.last) {
                        Log.e("lmtlmtupdate", "update" + lastBindPosition);
                        bindCountView(stv_minute, stv_second, timeBean, lastBindPosition);
                    }
                }
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            Log.e("lmtlmt", "finalize" + lastBindPosition);

        }
    }

    /**
     * 超时处理
     *
     * @param type        1-超时提示、2-送达后超时提示并可联系客服
     * @param orderNum    订单超时次数
     * @param maxOrderNum 订单能到达的最大次数
     */
    private void popOvertimeWarning(final int type, final int orderNum, final int maxOrderNum) {
        mAnyLayerOvertime = AnyLayer.dialog(mContext)
                .contentView(R.layout.item_overtime_warning)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {
                        TextView tv_warn_title = layer.getView(R.id.tv_warn_title);
                        TextView tv_prompt = layer.getView(R.id.tv_prompt);
                        Button btn_contract_service = layer.getView(R.id.btn_contract_service);
                        if (type == 1) {
                            tv_warn_title.setText("订单超时");
                            btn_contract_service.setText("我知道了");
                            tv_prompt.setText("当前订单已超过规定配送时间，若超时订单总数超" + maxOrderNum + "次，账号将被冻结，请及时送达。");
                        } else if (type == 2) {
                            tv_warn_title.setText("提示");
                            btn_contract_service.setText("联系客服");
                            tv_prompt.setText("本次订单配送超时，若再超过" + (maxOrderNum - 1 - orderNum) + "次，账号将被冻结，请规范配送流程，确保及时送到。如有疑问，请及时联系平台客服。");
                        }
                        // The button always closes the dialog. For type 2 it opens the dialer with
                        // the customer-service number first.
                        btn_contract_service.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 2) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("tel:" + ConstantInfo.customer));
                                    mContext.startActivity(intent);
                                }
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        mAnyLayerOvertime.show();
    }
}
