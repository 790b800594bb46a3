/*
 * Runs the rider's main screen, which holds two order lists that share one FragmentManager: a
 * food-order pager with three tabs and an express-order pager with four tabs. Clicks on the two
 * headers swap which pager and tab strip is visible. init wires the presenter, requests update
 * info, builds both tab sets and schedules the one-time agreement popup. Presenter callbacks feed
 * badge counts into the tab strips and update details into AppUpdateUtils, while EventBus messages
 * trigger count refreshes and tab switches. init calls registerEvent and onDestroy calls
 * unRegisterEvent, bracketing the onMessageEvent subscription.
 */
package com.valtabex.qq.xiaobaozhijiarider;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.shape.ShapeTextView;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.constants.MyApplication;
import com.valtabex.qq.xiaobaozhijiarider.service.jpush.MyCustomService;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.OrderTaskPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.OrderTaskView;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.mine.MineActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.task.MessageActivity;
import com.valtabex.qq.xiaobaozhijiarider.ui.fragments.SingleExpressOrderFragment;
import com.valtabex.qq.xiaobaozhijiarider.ui.fragments.SingleTaskFragment;
import com.valtabex.qq.xiaobaozhijiarider.utils.CommonRichTextActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.EventMessage;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OrderTaskView, but only getAppUpdateData, getExpressOrderNum and getFoodsOrderNum do
 * any work; every other callback is an empty body.
 */
public class MainActivity extends BaseActivity implements OrderTaskView {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.stv_message_num)
    ShapeTextView mStvMessageNum;
    @BindView(R.id.tv_food_order)
    TextView mTvFoodOrder;
    @BindView(R.id.stv_food_indicator)
    ShapeTextView mStvFoodIndicator;
    @BindView(R.id.tv_express_order)
    TextView mTvExpressOrder;
    @BindView(R.id.stv_express_indicator)
    ShapeTextView mStvExpressIndicator;
    @BindView(R.id.tabLayout_express)
    SlidingTabLayout mTabLayoutExpress;
    @BindView(R.id.viewPager_express)
    ViewPager mViewPagerExpress;
    /**
     * Titles and fragments are filled once in initTab and initTabExpress. The adapters index both
     * lists by the same position, so each title list must match its fragment list in length and
     * order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mExpressTitles = new ArrayList<>();
    private List<Fragment> mExpressFragments = new ArrayList<>();
    public MyFragPagerAdapter mFragPagerAdapter;
    public MyFragPagerExpressAdapter mMyFragPagerExpressAdapter;
    private FragmentManager mFragmentManager;
    private OrderTaskPresenter mOrderTaskPresenter;
    /**
     * Kept as a field so the confirm and refuse listeners created inside popAgreePolice can
     * dismiss the same window.
     */
    private PopupWindow popAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration comes first, so events posted while the rest of init runs can already reach
        // onMessageEvent.
        registerEvent();
        mFragmentManager = getSupportFragmentManager();
        // Both adapters use the same support FragmentManager, so the food and express fragments
        // live side by side in it.
        mFragPagerAdapter = new MyFragPagerAdapter(mFragmentManager);
        mMyFragPagerExpressAdapter = new MyFragPagerExpressAdapter(mFragmentManager);
        // The view is attached before getAppUpdateInfo is requested, so the update result can come
        // back through getAppUpdateData.
        mOrderTaskPresenter = new OrderTaskPresenter(this);
        mOrderTaskPresenter.onCreate();
        mOrderTaskPresenter.attachView(this);
        // Only the bold style is set here; the 18/15 text sizes are applied only when a header is
        // clicked.
        mTvFoodOrder.getPaint().setFakeBoldText(true);
        mOrderTaskPresenter.getAppUpdateInfo();
        // The tab builders append to the lists, so each must run once. A second call would give
        // six food titles and fragments instead of three.
        initTab();
        initTabExpress();
        promptUserAgreement();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created only in init, so the check guards a resume that happens without
        // it. The badge view is passed in for the presenter to fill.
        if (mOrderTaskPresenter != null) {
            mOrderTaskPresenter.getOrderMessageNum(mStvMessageNum);//获取消息数量
        }
        // The service start is repeated on every resume, not just on first launch.
        MyCustomService.start(this);
    }

    private void initTab() {
        mTitles.add("新任务");
        mTitles.add("待取货");
        mTitles.add("配送中");
        // Fragments get 1-based indexes in title order: new task → 1, awaiting pickup → 2, in
        // delivery → 3.
        for (int i = 0; i < mTitles.size(); i++) {
            mFragments.add(SingleTaskFragment.newInstance(i + 1));
        }
        mViewPager.setAdapter(this.mFragPagerAdapter);
        mTabLayout.setViewPager(this.mViewPager);
        // All three callbacks are empty, so page changes trigger nothing here.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void initTabExpress() {
        mExpressTitles.add("新任务");
        mExpressTitles.add("待取货");
        mExpressTitles.add("配送中");
        mExpressTitles.add("取消/售后");
        for (int i = 0; i < mExpressTitles.size(); i++) {
            // Each express page gets its 1-based position (1 to 4) plus a second argument that is
            // 1 for every page.
            mExpressFragments.add(SingleExpressOrderFragment.newInstance(i + 1, 1));
        }
        mViewPagerExpress.setAdapter(this.mMyFragPagerExpressAdapter);
        mTabLayoutExpress.setViewPager(this.mViewPagerExpress);
        mViewPagerExpress.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @OnClick({R.id.iv_message, R.id.iv_person, R.id.rl_food_order, R.id.rl_express_order})
    public void onViewClicked(View view) {
        // The two header branches mirror each other. The chosen header gets size 18, bold and a
        // visible indicator; the other gets size 15, normal weight and a hidden indicator. Only
        // visibility is swapped, so each pager keeps its fragments and current tab while hidden.
        switch (view.getId()) {
            case R.id.iv_message://消息
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.iv_person://我的
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.rl_food_order://外卖订单
                mTvFoodOrder.setTextSize(18);
                mTvFoodOrder.getPaint().setFakeBoldText(true);//加粗
                mStvFoodIndicator.setVisibility(View.VISIBLE);//indicatorView
                mTvExpressOrder.setTextSize(15);
                mTvExpressOrder.getPaint().setFakeBoldText(false);//不加粗
                mStvExpressIndicator.setVisibility(View.GONE);//indicatorView
                mViewPager.setVisibility(View.VISIBLE);//viewPager
                mTabLayout.setVisibility(View.VISIBLE);//TabLayout
                mViewPagerExpress.setVisibility(View.GONE);//viewPager
                mTabLayoutExpress.setVisibility(View.GONE);//TabLayout
                break;
            case R.id.rl_express_order://跑腿订单
                mTvExpressOrder.setTextSize(18);
                mTvExpressOrder.getPaint().setFakeBoldText(true);//加粗
                mStvExpressIndicator.setVisibility(View.VISIBLE);//indicatorView
                mTvFoodOrder.setTextSize(15);
                mTvFoodOrder.getPaint().setFakeBoldText(false);//不加粗
                mStvFoodIndicator.setVisibility(View.GONE);//indicatorView
                mViewPager.setVisibility(View.GONE);//viewPager
                mTabLayout.setVisibility(View.GONE);//TabLayout
                mViewPagerExpress.setVisibility(View.VISIBLE);//viewPager
                mTabLayoutExpress.setVisibility(View.VISIBLE);//TabLayout
                break;
            default:
                break;
        }
    }

    /**
     * Serves the food pages from mFragments and mTitles. getItem returns the prebuilt instance
     * instead of creating a new one.
     */
    private class MyFragPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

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

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Only delegates to the superclass, which restores or adds the fragment for that
            // position.
            return super.instantiateItem(viewGroup, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every page is stale, so a
            // notifyDataSetChanged call destroys and re-instantiates all pages.
            return POSITION_NONE;
        }
    }

    /**
     * Same scheme as MyFragPagerAdapter, but over the four express fragments and titles.
     */
    private class MyFragPagerExpressAdapter extends FragmentStatePagerAdapter {

        public MyFragPagerExpressAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mExpressFragments.size();

        }

        @Override
        public Fragment getItem(int position) {
            return mExpressFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mExpressTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            return super.instantiateItem(viewGroup, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // As in the food adapter, every page is reported stale on a data-set change.
            return POSITION_NONE;
        }
    }


    @Override
    public void getOrderTaskList(PageEntityOne<OrderTaskEntity> orderTaskList) {
    }

    @Override
    public void getOrderDetailData(OrderTaskEntity orderTaskEntity) {
    }

    @Override
    public void deleteOrderSuccess() {
    }

    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> expressOrderEntityPageEntityOne) {

    }

    @Override
    public void getFirstMessageList(PageEntity<FirstMessageEntity> pageEntity) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    //更新应用
    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {
        // The download URL, version code and name, force flag and log come from the server entity.
        // The file size and MD5 value are fixed literals in this code.
        DownloadInfo info = new DownloadInfo()
                .setApkUrl(appUpdateEntity.getDownurl())//下载地址
                .setFileSize(31338250)//包大小
                .setProdVersionCode(appUpdateEntity.getVersionCode())//最新版本号
                .setProdVersionName(appUpdateEntity.getVersionName())//最新版本名称
                .setMd5Check("68919BF998C29DA3F5BD2C0346281AC0")//md5校验
                .setForceUpdateFlag(appUpdateEntity.getIsForceUpdate())//是否强制更新
                .setUpdateLog(appUpdateEntity.getUpdateLog());//服务器返回的更新log
        // The assembled info is handed to AppUpdateUtils.checkUpdate, which does the update check
        // from there.
        AppUpdateUtils.getInstance()
                .checkUpdate(info);
    }

    @Override
    public void userOperaOrderSuccess(int orderOperNumStatus) {
    }

    @Override
    public void userReceiveOrderSuccess() {
    }

    @Override
    public void getExpressOrderNum(ExpressOrderNumEntity expressOrderNumEntity) {
        // The four server counts map in order onto express tabs 0 to 3.
        initTabNum(expressOrderNumEntity.getXinNumber(), expressOrderNumEntity.getDaiNumber(), expressOrderNumEntity.getPeiNumber(), expressOrderNumEntity.getQuNumber());
    }

    @Override
    public void getFoodsOrderNum(ExpressOrderNumEntity expressOrderNumEntity) {
        // Only three counts are used for the food tabs; getQuNumber is not read here.
        initTabNumFood(expressOrderNumEntity.getXinNumber(), expressOrderNumEntity.getDaiNumber(), expressOrderNumEntity.getPeiNumber());
    }

    //第一次安装后首先弹窗提示
    private void promptUserAgreement() {
        // The Handler is bound to the main looper, so the popup runs on the UI thread about 1000
        // ms after init. If the activity has finished by then, nothing is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The stored flag defaults to false, so on a fresh install with no saved key the
                // popup is scheduled.
                Boolean isPrompt1 = (Boolean) SPUtils.get("isPrompt1", false);
                if (!isPrompt1 && !isFinishing()) {
                    popAgreePolice();
                }

            }
        }, 1000);
    }

    //协议和隐私政策弹窗
    public void popAgreePolice() {
        // The flag is saved before the window is shown, so the popup appears once per install
        // whichever button the user presses. Confirm and refuse both only dismiss it.
        SPUtils.put("isPrompt1", true);
        popAgree = new PopupWindow();
        View contentViewOn = LayoutInflater.from(this).inflate(R.layout.pop_agree_police, null);
        ShapeTextView btnConfirm = contentViewOn.findViewById(R.id.btn_confirm);
        TextView clickPolicy = contentViewOn.findViewById(R.id.click_policy);
        TextView clickAgreement = contentViewOn.findViewById(R.id.click_agreement);
        TextView refuseAgreement = contentViewOn.findViewById(R.id.refuse_agreement);

        // Both links open CommonRichTextActivity with type 3 and differ only in the title and the
        // URL passed as "rich".
        clickPolicy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CommonRichTextActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("rich", ConstantInfo.privacyArgumentUrl);
                startActivity(intent);
            }
        });
        clickAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CommonRichTextActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "用户协议");
                intent.putExtra("rich", ConstantInfo.useArgumentUrl);
                startActivity(intent);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popAgree.dismiss();
            }
        });
        refuseAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popAgree.dismiss();
            }
        });
        popAgree.setContentView(contentViewOn);
        // 310 dp is converted to pixels for the width; the height follows the content.
        popAgree.setWidth(MyApplication.getPxFromDp(310));
        popAgree.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the outside-touch dismissal enabled below takes effect;
        // being transparent, it leaves the layout's own look unchanged.
        popAgree.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popAgree.setTouchable(true);
        popAgree.setOutsideTouchable(true);
        popAgree.setAnimationStyle(R.style.style_down_to_up_animation);
        // The whole activity window is dimmed to 30% opacity before the popup appears.
        // poponDismissListener restores it on any dismissal: confirm, refuse, outside touch or
        // back.
        backgroundAlpha(0.3f);
        popAgree.setFocusable(true);
        // Centred over the rl_first_page view with no offset.
        popAgree.showAtLocation((View) findViewById(R.id.rl_first_page), Gravity.CENTER, 0, 0);
        popAgree.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Sets the alpha of the activity window itself, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dimming from popAgreePolice by resetting the window alpha to 1.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    //外卖订单角标：新任务、待取货、配送中的数量
    private void initTabNumFood(int new_number, int pick_number, int delivery_number) {
        // A zero count hides that tab's badge, and any other value shows it with a 30,10 margin.
        // For example, counts (3, 0, 1) give badge 3 on tab 0, no badge on tab 1 and badge 1 on
        // tab 2.
        if (new_number == 0) {
            mTabLayout.hideMsg(0);
        } else {
            mTabLayout.showMsg(0, new_number);
            mTabLayout.setMsgMargin(0, 30, 10);
        }
        if (pick_number == 0) {
            mTabLayout.hideMsg(1);
        } else {
            mTabLayout.showMsg(1, pick_number);
            mTabLayout.setMsgMargin(1, 30, 10);
        }
        if (delivery_number == 0) {
            mTabLayout.hideMsg(2);
        } else {
            mTabLayout.showMsg(2, delivery_number);
            mTabLayout.setMsgMargin(2, 30, 10);
        }

    }

    //跑腿订单角标：新任务、待取货、配送中、取消/售后的数量
    private void initTabNum(int new_number, int pick_number, int delivery_number, int after_number) {
        // Same zero-hides rule as the food tabs, but with a 10,10 margin. The fourth tab
        // (cancel/after-sale) uses 0,10.
        if (new_number == 0) {
            mTabLayoutExpress.hideMsg(0);
        } else {
            mTabLayoutExpress.showMsg(0, new_number);
            mTabLayoutExpress.setMsgMargin(0, 10, 10);
        }
        if (pick_number == 0) {
            mTabLayoutExpress.hideMsg(1);
        } else {
            mTabLayoutExpress.showMsg(1, pick_number);
            mTabLayoutExpress.setMsgMargin(1, 10, 10);
        }
        if (delivery_number == 0) {
            mTabLayoutExpress.hideMsg(2);
        } else {
            mTabLayoutExpress.showMsg(2, delivery_number);
            mTabLayoutExpress.setMsgMargin(2, 10, 10);
        }
        if (after_number == 0) {
            mTabLayoutExpress.hideMsg(3);
        } else {
            mTabLayoutExpress.showMsg(3, after_number);
            mTabLayoutExpress.setMsgMargin(3, 0, 10);
        }
    }

    /**
     * Runs on the main thread, so the tab and presenter calls below need no thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // The two refresh states only ask the presenter again; the new counts come back through
        // getExpressOrderNum or getFoodsOrderNum.
        if (event.getState() == EventMessage.EventState.REFRESH_EXPRESS_ORDER_NUM) {//刷新跑腿新订单数量
            mOrderTaskPresenter.getExpressOrderNum();
        } else if (event.getState() == EventMessage.EventState.UPDATE_ORDER_NUM) {//刷新外卖新订单数量
            mOrderTaskPresenter.getFoodsOrderNum();
        } else if (event.getState() == EventMessage.EventState.SLIDE_FOOD_ORDER_TYPE) {//切换外卖订单标签
            // The event object must be an Integer tab index: a null object fails on unboxing, and
            // any other type fails on the cast.
            int type = (Integer) event.getObject();
            mTabLayout.setCurrentTab(type, true);
            // After the tab switch, SELECT_ORDER_DATE is posted with an empty string. This
            // activity receives it too, but no branch here matches it.
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_ORDER_DATE, ""));
        } else if (event.getState() == EventMessage.EventState.SLIDE_EXPRESS_ORDER_TYPE) {//切换跑腿订单标签
            int type = (Integer) event.getObject();
            mTabLayoutExpress.setCurrentTab(type, true);
            // Works like the food branch, but switches the express tab strip and posts
            // SELECT_EXPRESS_ORDER.
            EventBus.getDefault().post(new EventMessage(EventMessage.EventState.SELECT_EXPRESS_ORDER, ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration follows super.onDestroy, so events can still arrive during the superclass
        // teardown.
        unRegisterEvent();
    }
}
