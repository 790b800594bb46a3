/*
 * Shows one day's finished and cancelled orders of a single kind in two swipeable tabs, with a
 * date picker that broadcasts the chosen day. init reads the kind from the "type" extra, builds
 * the fragments for that kind and gives them to a pager, which the sliding tab strip then follows.
 * Picking a date posts an EventBus message whose state depends on the kind. A count message for
 * the matching kind rewrites both tab titles with their totals. Events are registered in init and
 * unregistered in onDestroy.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.fragments.SingleExpressOrderFragment;
import com.valtabex.qq.xiaobaozhijiarider.ui.fragments.SingleTodayOrderFragment;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当日订单：type 1 外卖，2 跑腿；已完成、已取消两个标签，可选择日期
 */
public class TodayDeliveryOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select_date)
    TextView mTvSelectDate;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Order kind taken from the intent, defaulting to 1 when the extra is absent. It chooses both
     * the fragments and the event states this screen sends and accepts.
     */
    private int type;
    /**
     * Tab titles by position: index 0 is the finished tab and index 1 the cancelled tab.
     * onMessageEvent overwrites both entries in place, so this list must keep exactly two items in
     * that order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_delivery_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        registerEvent();
        type = getIntent().getIntExtra("type", 1);
        mTvTitle.setText(type == 1 ? "外卖订单" : "跑腿订单");
        mTitles.add("已完成");
        mTitles.add("已取消");
        if (type == 1) {
            // The fragment order must match mTitles: index 0 fills the finished tab and index 1
            // the cancelled tab.
            mFragments.add(SingleTodayOrderFragment.newInstance(4));
            mFragments.add(SingleTodayOrderFragment.newInstance(5));
        } else {
            mFragments.add(SingleExpressOrderFragment.newInstance(5, 2));
            mFragments.add(SingleExpressOrderFragment.newInstance(6, 2));
        }
        // The adapter reads both lists by position. getCount comes from mFragments, so mTitles
        // needs at least as many entries or getPageTitle goes out of range.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        // Set after the adapter so the tab strip can build one tab per page title.
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_date:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
                    // DatePickerDialog gives a zero-based month, so month + 1 is needed; month
                    // index 0 becomes "01" in the yyyy-MM-dd text.
                    String day = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                    mTvSelectDate.setText(day);
                    // Kind 1 sends SELECT_ORDER_DATE and any other kind sends
                    // SELECT_EXPRESS_ORDER, with the formatted day as the payload.
                    EventBus.getDefault().post(new EventMessage(type == 1 ? EventMessage.EventState.SELECT_ORDER_DATE
                            : EventMessage.EventState.SELECT_EXPRESS_ORDER, day));
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes tab titles. Count messages for the other kind are
     * ignored, and a kind other than 1 or 2 matches neither branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if ((type == 1 && event.getState() == EventMessage.EventState.REFRESH_FOOD_ORDER_NUM)
                || (type == 2 && event.getState() == EventMessage.EventState.REFRESH_EXPRESS_NUM)) {
            // The first object is shown as the finished total and the second as the cancelled
            // total. For example, 3 and 1 produce the tabs "已完成(3)" and "已取消(1)".
            mTitles.set(0, "已完成(" + event.getObject() + ")");
            mTitles.set(1, "已取消(" + event.getSecondObject() + ")");
            // The tab strip reads its titles from the pager adapter, so this call redraws the tabs
            // with the new text.
            mTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }
}
