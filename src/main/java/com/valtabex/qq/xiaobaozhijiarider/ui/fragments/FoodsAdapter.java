/*
 * Shows a list of delivery orders in a RecyclerView and keeps each visible row's countdown
 * ticking. setData stores the order list and builds a parallel list of TimeBean objects, index for
 * index, from each order's end stamp minus the current time, marking each order with color 1 or 3.
 * onCreateViewHolder registers each new holder as an Observer of the countdown center.
 * onBindViewHolder fills the row, wires its buttons to the presenter, and records the row's
 * position and TimeBean in the holder. When the center notifies, each holder whose position lies
 * in the reported range redraws its minute and second text through bindCountView.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.TimeBean;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.OrderTaskPresenter;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.OrderTaskDetailActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.Center;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.ICountDownCenter;
import com.valtabex.qq.xiaobaozhijiarider.utils.PopDialogUtils;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

//美食适配器
public class FoodsAdapter extends RecyclerView.Adapter<FoodsAdapter.FoodsViewHolder> {

    /**
     * Orders as last passed to setData; null until then, which getItemCount reports as zero rows.
     */
    private List<OrderTaskEntity> mData;
    private Activity mContext;
    /**
     * Countdown data parallel to mData: entry i belongs to order i, and onBindViewHolder reads it
     * with the same position, so setData rebuilds both together.
     */
    private ArrayList<TimeBean> list = new ArrayList<>();
    private OrderTaskPresenter mOrderTaskPresenter;
    private ICountDownCenter countDownCenter;

    /**
     * Selects which controls a row shows: 2, 3 and 4 show the user contact, 5 shows the swipe
     * delete area, and 4 also shows the overtime note.
     */
    private int classifyType=0;

    public FoodsAdapter(Activity context, ICountDownCenter countDownCenter, int classifyType, OrderTaskPresenter mOrderTaskPresenter) {
        this.mContext = context;
        this.countDownCenter = countDownCenter;
        this.classifyType = classifyType;
        this.mOrderTaskPresenter = mOrderTaskPresenter;
    }

    /**
     * data must not be null, since its size is read at once; the list is kept by reference, so the
     * caller's later changes to it reach this adapter. Example: an end stamp 90000 ms ahead gives
     * a TimeBean of 90000 and color 1, while one 5000 ms past gives -5000 and color 3.
     */
    public void setData(List<OrderTaskEntity> data) {
        this.mData = data;
        list.clear();
        for (int i = 0; i < mData.size(); i++) {

            Log.i("timeStemp", mData.get(i).getEndDateStamp() - System.currentTimeMillis() + "--" + mData.get(i).getEndDateStamp());


            long time = mData.get(i).getEndDateStamp() - System.currentTimeMillis();
            if (time < 0) {
                list.add(new TimeBean(time));
                mData.get(i).setTimeDownColor(3);
            } else {
                mData.get(i).setTimeDownColor(1);
                list.add(new TimeBean(time));
            }
        }
        // Redraws every row so each picks up its new TimeBean and color.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FoodsAdapter.FoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder created is added as an observer, so the center notifies all of them and
        // update() filters by position.
        FoodsAdapter.FoodsViewHolder mVH = new FoodsAdapter.FoodsViewHolder(
                //根据布局文件item.xml生成view
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false));
//        注册观察者
        countDownCenter.addObserver(mVH);
        countDownCenter.startCountdown();
        return mVH;
    }


    /**
     * Each visibility is set in both branches because holders are reused, and a row bound earlier
     * in another state would otherwise keep its old visibility. The click listeners capture the
     * position at bind time and look the order up in mData when clicked, so they act on whatever
     * order sits at that index then.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FoodsViewHolder holder, final int position) {
//        显示联系用户

        if (classifyType == 3 || classifyType == 4 || classifyType == 2) {
            holder.tv_contact_user.setVisibility(View.VISIBLE);
            holder.v_user_phone_line.setVisibility(View.VISIBLE);

        } else {
            holder.tv_contact_user.setVisibility(View.GONE);
            holder.v_user_phone_line.setVisibility(View.GONE);
        }
//        显示删除按钮
        if (classifyType == 5) {
            holder.right.setVisibility(View.VISIBLE);
        } else {
            holder.right.setVisibility(View.GONE);
        }
//        显示配送超时
        if (classifyType == 4) {
            // The note appears only when the order reports an overtime value.
            if (mData.get(position).getOverTime() != null) {
                holder.tv_done_show_overtime.setVisibility(View.VISIBLE);
                holder.tv_done_show_overtime.setText("配送已超时" + mData.get(position).getOverTime());
            } else {
                holder.tv_done_show_overtime.setVisibility(View.GONE);
            }
        } else {
            holder.tv_done_show_overtime.setVisibility(View.GONE);
        }

        // Closes the swipe menu before asking, then calls deleteOrder with the order id only after
        // the user confirms the dialog.
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.container.resetStatus();
                PopDialogUtils.popCommonDialog(mContext, "温馨提示", "确定要删除订单吗", 2, "再想想", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
//                        调用删除的接口
                        mOrderTaskPresenter.deleteOrder(mData.get(position).getId());
                    }
                });
            }
        });
//            订单超时
        if (mData.get(position).getTimeDownColor() == 1) {
            // Color 1 styles the minute and second badges and the label with the primary dark
            // color and hides the overtime icon; color 3 uses red and shows the icon.
            holder.iv_overtime_icon.setVisibility(View.GONE);
            holder.stv_second.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.colorPrimaryDark)).into(holder.stv_second);
            holder.stv_minute.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.colorPrimaryDark)).into(holder.stv_minute);
            holder.tv_text_time_down.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            holder.tv_text_time_down.setText("配送倒计时：");
        } else if (mData.get(position).getTimeDownColor() == 3) {
            holder.iv_overtime_icon.setVisibility(View.VISIBLE);
            holder.stv_second.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.red)).into(holder.stv_second);
            holder.stv_minute.getShapeBuilder().setShapeSolidColor(mContext.getResources().getColor(R.color.red)).into(holder.stv_minute);
            holder.tv_text_time_down.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tv_text_time_down.setText("配送已超时：");
        }

        //配送码号
        holder.tv_order_code_number.setText(mData.get(position).getOrderNumber());
//创建时间
        holder.tv_down_order_time.setText("下单时间" + mData.get(position).getOrderTime());
        //配送费
        holder.tv_delivery_money.setText("" + mData.get(position).getActualDeliverPrice());
        //店铺名称
        holder.tv_shopper_name.setText(mData.get(position).getShopName());
        //取货点
        holder.tv_shopper_address.setText(mData.get(position).getPickUpAddress());
        //收货学校
        holder.tv_delivery_school.setText(mData.get(position).getSchoolName());
        //收货地址
        holder.tv_delivery_address.setText(mData.get(position).getAddress());
//        商品名称
        StringBuffer sb = new StringBuffer();

        // Every name is followed by "、", and the substring below cuts that last separator off; an
        // empty cart list shows no names.
        for (int i = 0; i < mData.get(position).getCartList().size(); i++) {
            sb.append(mData.get(position).getCartList().get(i).getName()).append("、");
        }
        holder.tv_goods.setText(sb.length() == 0 ? "" : (sb.toString()).substring(0, sb.toString().length() - 1));
        holder.tv_goods_num.setText(mData.get(position).getCartList().size() + "件商品");
//        拨打电话
        holder.tv_contact_shopper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                执行跳转系统拨号界面
                Intent intentTel = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the number on the dial screen and leaves placing the
                // call to the user; NEW_TASK opens that screen as its own task.
                intentTel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentTel.setData(Uri.parse("tel:" + mData.get(position).getShopPhone()));
                mContext.startActivity(intentTel);
            }
        });
//联系用户
        holder.tv_contact_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                执行跳转系统拨号界面
                Intent intentTel = new Intent(Intent.ACTION_DIAL);
                intentTel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentTel.setData(Uri.parse("tel:" + mData.get(position).getAddressPhone()));
                mContext.startActivity(intentTel);
            }
        });


        //任务按钮的显示（回收的行可能隐藏过按钮，先恢复）
        holder.btn_opera.setVisibility(View.VISIBLE);
        // Status codes choose the button and countdown: 3, 4 and 5 show the button and hide the
        // countdown, 6 and 7 show both, and 8, 10 and 12 hide both.
        if (mData.get(position).getOrderStatus().getValue() == 3) {
            holder.btn_opera.setText("接单");
            holder.ll_down_time_order.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus().getValue() == 4) {
            holder.btn_opera.setText("已到店");
            holder.ll_down_time_order.setVisibility(View.GONE);

        } else if (mData.get(position).getOrderStatus().getValue() == 5) {
            holder.btn_opera.setText("已取货");
            holder.ll_down_time_order.setVisibility(View.GONE);

        } else if (mData.get(position).getOrderStatus().getValue() == 6 || mData.get(position).getOrderStatus().getValue() == 7) {
            holder.btn_opera.setText("已送达");
            holder.ll_down_time_order.setVisibility(View.VISIBLE);

        } else if (mData.get(position).getOrderStatus().getValue() == 8 || mData.get(position).getOrderStatus().getValue() == 12 || mData.get(position).getOrderStatus().getValue() == 10) {
            holder.btn_opera.setVisibility(View.GONE);
            holder.ll_down_time_order.setVisibility(View.GONE);
        }

        holder.btn_opera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the status at click time: 3 calls userReceiveOrder, 4 and 5 call
                // userConfirmOrder with step 1 and 2, and 6 or 7 call it with step 3 only after
                // the dialog is confirmed.
                if (mData.get(position).getOrderStatus().getValue() == 3) {
                    //接单
                    mOrderTaskPresenter.userReceiveOrder(mData.get(position).getId());


                } else if (mData.get(position).getOrderStatus().getValue() == 4) {
                    //请求到店接口
                    mOrderTaskPresenter.userConfirmOrder(mData.get(position).getId(), 1);
                } else if (mData.get(position).getOrderStatus().getValue() == 5) {
                    mOrderTaskPresenter.userConfirmOrder(mData.get(position).getId(), 2);

                } else if (mData.get(position).getOrderStatus().getValue() == 6 || mData.get(position).getOrderStatus().getValue() == 7) {
                    PopDialogUtils.popCommonDialog(mContext, "温馨提示", "您确定将商品送达指定地点了吗？", 2, "取消", new PopDialogUtils.OnConfirmClick() {
                        @Override
                        public void OnConfirmClickListener() {
                            mOrderTaskPresenter.userConfirmOrder(mData.get(position).getId(), 3);
                        }
                    });
                }
            }
        });
        //记录绑定的位置和倒计时数据
        holder.lastBindPosition = position;
        // Stored so update() can redraw this row's timer without a full rebind; list has an entry
        // at position because setData built it from the same mData.
        holder.timeBean = list.get(position);
        holder.sll_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                进入详情页
                Intent intent = new Intent(mContext, OrderTaskDetailActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                mContext.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * 绑定计时View
     * 根据剩余时间显示分秒
     */
    private void bindCountView(TextView min, TextView sec, TimeBean timeBean, int position) {
        // A holder that has never been bound has no TimeBean and is skipped.
        if (timeBean == null) {
            return;
        }
        // Integer division truncates toward zero, so a negative remainder gives two negative
        // parts: -125 gives minute -2 and second -5, and the signs are stripped below to show 2
        // and 5. A remainder of 125 gives 2 and 5 directly.
        long minute = timeBean.getRemainTime() / 60;  //分钟为单位

        long second = timeBean.getRemainTime() - minute * 60;//秒为单位
        // Only the order's color value changes here; the badges are restyled when onBindViewHolder
        // next runs for this row, since this method sets text only.
        if (timeBean.getRemainTime() < 0) {
            mData.get(position).setTimeDownColor(3);
            // The flag makes the event fire once per change from on time to overdue: each
            // non-negative tick sets it true, the first negative tick posts SELECT_ORDER_DATE and
            // clears it, and later negative ticks post nothing.
            if (mData.get(position).isUpdateOrangeToRed()) {

                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_ORDER_DATE, ""));
                mData.get(position).setUpdateOrangeToRed(false);
            }
        } else {
            mData.get(position).setTimeDownColor(1);
            mData.get(position).setUpdateOrangeToRed(true);
        }

        String minuteStr = minute + "";
        String secondStr = second + "";

        // Overdue times show their size without a minus sign; the red styling and label mark them
        // as overdue.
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
     * Holds the row views bound by ButterKnife and, as an Observer, redraws its own countdown when
     * the center sends a position range.
     */
    public class FoodsViewHolder extends RecyclerView.ViewHolder implements Observer {
        @BindView(R.id.tv_down_order_time)
        TextView tv_down_order_time;
        @BindView(R.id.tv_delivery_money)
        TextView tv_delivery_money;
        @BindView(R.id.tv_shopper_name)
        TextView tv_shopper_name;
        @BindView(R.id.tv_shopper_address)
        TextView tv_shopper_address;
        @BindView(R.id.tv_contact_shopper)
        TextView tv_contact_shopper;
        @BindView(R.id.tv_delivery_school)
        TextView tv_delivery_school;
        @BindView(R.id.tv_delivery_address)
        TextView tv_delivery_address;
        @BindView(R.id.tv_goods)
        TextView tv_goods;
        @BindView(R.id.tv_goods_num)
        TextView tv_goods_num;
        @BindView(R.id.tv_contact_user)
        TextView tv_contact_user;
        @BindView(R.id.v_user_phone_line)
        View v_user_phone_line;
        @BindView(R.id.btn_opera)
        Button btn_opera;
        @BindView(R.id.container)
        EasySwipeMenuLayout container;
        @BindView(R.id.right)
        LinearLayout right;
        @BindView(R.id.deleteBtn)
        ImageView deleteBtn;
        //记录当前绑定的位置
        int lastBindPosition = -1;
        @BindView(R.id.sll_position)
        ShapeLinearLayout sll_position;


        @BindView(R.id.stv_minute)
        ShapeTextView stv_minute;

        @BindView(R.id.stv_second)
        ShapeTextView stv_second;

        @BindView(R.id.iv_overtime_icon)
        ImageView iv_overtime_icon;
        /**
         * Set in onBindViewHolder to this row's entry in list; null until the first bind.
         */
        TimeBean timeBean;
        @BindView(R.id.tv_text_time_down)
        TextView tv_text_time_down;

        @BindView(R.id.tv_done_show_overtime)
        TextView tv_done_show_overtime;


        @BindView(R.id.tv_order_code_number)
        TextView tv_order_code_number;


        @BindView(R.id.ll_down_time_order)
        LinearLayout ll_down_time_order;


        public FoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Ignores notifications whose argument is not a Center.PositionFL. The range check is
         * inclusive at both ends, and lastBindPosition starts at -1, so a holder not yet bound
         * falls outside any range starting at 0 or above.
         */
        @Override
        public void update(Observable o, Object arg) {
//在这里只更新需要更新的View，不然影响效率
            if (arg != null && arg instanceof Center.PositionFL) {
                Center.PositionFL data = (Center.PositionFL) arg;
                //可限制只更新屏幕内显示的，减少任务
                if (lastBindPosition >= data.first && lastBindPosition <= data.last) {
                    Log.e("lmtlmt" + "update", "update" + lastBindPosition);
                    // Passes the stored position, which bindCountView uses to index mData, so that
                    // index must still exist in the current list.
                    bindCountView(stv_minute, stv_second, timeBean, lastBindPosition);
                }
            }
        }
    }
}
