/*
 * Shows the details of a cancel request for an express order and lets the user withdraw it. init
 * reads orderId and applyState from the intent, connects an ExpressOrderPresenter with this
 * activity as its view, and asks it for the cancel detail. The presenter answers through
 * getCancelOrderDetailSuccess, which fills the text fields and the three-column image grid. The
 * recall button opens a confirm dialog whose confirm calls recallCancelOrder, and
 * recallCancelOrderSuccess sets a shared refresh flag and closes the screen. Several of the other
 * ExpressOrderView callbacks have empty bodies here.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.ExpressOrderPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.ExpressOrderView;
import com.valtabex.qq.xiaobaozhijiarider.utils.GlideImageEngine;
import com.valtabex.qq.xiaobaozhijiarider.utils.PopDialogUtils;
import com.valtabex.qq.xiaobaozhijiarider.utils.StringToListUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

public class ExpressCancelDetailActivity extends BaseActivity implements ExpressOrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel_reason)
    TextView mTvCancelReason;
    @BindView(R.id.tv_detail_desc)
    TextView mTvDetailDesc;
    @BindView(R.id.rv_update_pic)
    RecyclerView mRvUpdatePic;
    @BindView(R.id.tv_commit_time)
    TextView mTvCommitTime;
    @BindView(R.id.btn_recall)
    Button mBtnRecall;
    private int orderId;
    private PicAdapter mPicAdapter;
    private ExpressOrderPresenter mExpressOrderPresenter;
    private int applyState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_cancel_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("取消详情");
        // A missing extra gives 0 for both values; with applyState 0 the recall button keeps the
        // visibility set in the layout.
        orderId = getIntent().getIntExtra("orderId", 0);
        applyState = getIntent().getIntExtra("applyState", 0);
        // The presenter is created, started and given this activity as its view before any
        // request, so its responses can reach the callbacks below; onDestroy later calls onStop on
        // it.
        mExpressOrderPresenter = new ExpressOrderPresenter(this);
        mExpressOrderPresenter.onCreate();
        mExpressOrderPresenter.attachView(this);
        // Three thumbnails per row.
        GridLayoutManager gm = new GridLayoutManager(this, 3);
        mRvUpdatePic.setLayoutManager(gm);
        mPicAdapter = new PicAdapter(R.layout.item_express_return_pic);
        mRvUpdatePic.setAdapter(mPicAdapter);
        if (applyState == 6 || applyState == 8)//仅这两种申请状态下显示撤回按钮
            mBtnRecall.setVisibility(View.VISIBLE);
        // The request goes out last, after the adapter is attached, so a response can fill the
        // grid.
        mExpressOrderPresenter.lookCancelOrderDetail(orderId);
    }

    @OnClick({R.id.iv_back, R.id.btn_recall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recall:
                // Confirming sends the recall for the same orderId read in init; closing the
                // dialog any other way sends nothing.
                PopDialogUtils.popCommonDialog(this, "温馨提示", "您确定撤回取消订单申请吗？", 2, "再想想", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        mExpressOrderPresenter.recallCancelOrder(orderId);
                    }
                });
                break;
        }
    }

    @Override
    public void getReturnReason(List<String> ls) {

    }

    @Override
    public void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> data) {

    }

    @Override
    public void getExpressDetailSuccess(ExpressOrderDetailEntity data) {

    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    public void deleteExpressOrderSuccess() {

    }

    @Override
    public void getCancelOrderDetailSuccess(CancelOrderDetailEntity data) {
        // Images arrive as one string that StringToListUtil turns into the adapter's list; when it
        // is null the grid keeps its current list, which starts empty.
        if (data.getImages() != null)
            mPicAdapter.setNewInstance(StringToListUtil.strToList(data.getImages()));
        mTvCancelReason.setText(data.getRefundReason());
        mTvDetailDesc.setText(data.getExplain());
        mTvCommitTime.setText(data.getDate());
    }

    @Override
    public void recallCancelOrderSuccess() {
        ToastUtil.showToast("撤回申请成功！");
        // The flag lives in ConstantInfo, shared across screens, and is set before this screen
        // closes.
        ConstantInfo.isRefreshExpressOrder = true;
        finish();
    }

    @Override
    public void horseManReceiveOrderSuccess() {

    }

    @Override
    public void horseManGetOrDeliverySuccess(String orderNo, int flag) {
    }


    /**
     * Grid adapter over image path strings; each cell loads its image and, when tapped, opens a
     * full-screen browser over the whole list starting at that cell.
     */
    private class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            ImageView iv_return_pic = holder.getView(R.id.iv_return_pic);
            loadImage(item, iv_return_pic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the browser opens at the cell's
                    // current index even if the list changed after binding.
                    MNImageBrowser.with(ExpressCancelDetailActivity.this)
                            //当前位置
                            .setCurrentPosition(holder.getAdapterPosition())
                            //加载引擎
                            .setImageEngine(new GlideImageEngine())
                            //图片集合
                            .setImageList((ArrayList<String>) getData())
                            //显示
                            .show(iv_return_pic);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the activity's own teardown has run.
        mExpressOrderPresenter.onStop();
    }
}
