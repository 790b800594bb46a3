/*
 * Lets the user file a cancel request for an express order: pick a reason, write an explanation,
 * and attach one to three images. init reads the order id, connects an ExpressOrderPresenter and
 * asks it for reasons, which come back in getReturnReason into mReasonData; the reason picker
 * opens only once that list is non-empty. Images chosen in the gallery return through
 * onActivityResult into mData and mDataUrl, which UriAdapter shows as a grid with a trailing add
 * tile. The commit button checks reason, explanation and images, then passes images, explanation,
 * id and the reason label to updatePics.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.task;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.ExpressOrderPresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.ExpressOrderView;
import com.valtabex.qq.xiaobaozhijiarider.utils.GlideEngine;
import com.valtabex.qq.xiaobaozhijiarider.utils.GlideImageEngine;
import com.valtabex.qq.xiaobaozhijiarider.utils.GlideUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class ExpressCancelOrderPageActivity extends BaseActivity implements ExpressOrderView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select_reason)
    TextView mTvSelectReason;
    @BindView(R.id.gv_refuse_pic)
    GridView mGvRefusePic;
    @BindView(R.id.edt_input_refuse_reason)
    EditText edt_input_refuse_reason;
    @BindView(R.id.tv_reason_number)
    TextView mTvReasonNumber;
    /**
     * Holds the dialog from the last selectCancelReason call; each call builds a new one.
     */
    private Layer mAnyLayerCancel;
    private UriAdapter mUriAdapter;
    /**
     * Reason currently chosen in the picker; it reaches mTvSelectReason only when the user
     * confirms.
     */
    private String refundReason;
    private String explain;
    /**
     * Compressed local paths of the selected images; this list drives the grid and is what gets
     * uploaded.
     */
    private List<String> mData;
    private ExpressOrderPresenter mExpressOrderPresenter;
    private int id;
    private List<String> mReasonData = new ArrayList<>();
    private String mStrCancelReason;
    /**
     * Same paths as mData, kept as an ArrayList for the image browser; both lists are filled,
     * cleared and trimmed together.
     */
    private ArrayList<String> mDataUrl = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_cancel_order_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("取消订单");
        mData = new ArrayList<>();
        // 0 when the intent has no id.
        id = getIntent().getIntExtra("id", 0);
        mExpressOrderPresenter = new ExpressOrderPresenter(this);
        mExpressOrderPresenter.onCreate();
        mExpressOrderPresenter.attachView(this);
        // The answer arrives in getReturnReason and fills mReasonData, which the reason picker
        // needs.
        mExpressOrderPresenter.getReturnMoneyReason(3);
        edt_input_refuse_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example: 57 characters show "57/200字"; at exactly 200 a toast also warns.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    mTvReasonNumber.setText("0/200字");
                } else if (s.toString().length() == 200) {
                    mTvReasonNumber.setText("200/200字");
                    ToastUtil.showToast("您最多只能输入200字");
                } else {
                    mTvReasonNumber.setText(s.toString().length() + "/200字");
                }
            }
        });
        mUriAdapter = new UriAdapter();
        mGvRefusePic.setAdapter(mUriAdapter);
        mGvRefusePic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last visible child opens the gallery; with fewer than three images that
                // child is the add tile, because getCount adds one extra cell. Example: two images
                // give three cells, and position 2 opens the gallery.
                if (position == parent.getChildCount() - 1) {
                    SelectUpdatePic();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_commit_apply, R.id.tv_select_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_reason:
                // Without loaded reasons the tap does nothing, which also keeps the picker's
                // mReasonData.get(0) from failing.
                if (mReasonData.size() > 0)
                    selectCancelReason();
                break;
            case R.id.btn_commit_apply:
                explain = edt_input_refuse_reason.getText().toString();
                // The label still reading 请选择 means no reason has been confirmed, since only the
                // picker's confirm changes it.
                if ("请选择".equals(mTvSelectReason.getText().toString().trim()))
                    ToastUtil.showToast("请选择取消原因！");
                else if (explain.isEmpty())
                    ToastUtil.showToast("请输入详细说明！");
                else if (mData.size() == 0)
                    ToastUtil.showToast("请上传图片凭证！");
                else {
                    // Checks run in order: reason, then description, then images, and only the
                    // first missing one is reported. The reason sent is the one the label shows.
                    mExpressOrderPresenter.updatePics(mData, explain, id, mTvSelectReason.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Opens the gallery for 1 to 3 compressed images; the result comes back in onActivityResult
     * with request code PictureConfig.CHOOSE_REQUEST.
     */
    public void SelectUpdatePic() {
        PictureSelector.create(ExpressCancelOrderPageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择取消原因
     */
    private void selectCancelReason() {
        // A new dialog is built on every tap, so the listeners set in onShow always use the
        // current mReasonData.
        mAnyLayerCancel = AnyLayer.dialog(this)
                .contentView(R.layout.pop_select_cancel_reason)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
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
                    public void onShow(Layer layer) {
                        TextView tv_cancel = layer.getView(R.id.tv_cancel);
                        TextView tv_confirm = layer.getView(R.id.tv_confirm);
                        WheelPicker wheelPicker = layer.getView(R.id.wp_select);
                        wheelPicker.setData(mReasonData);
                        // The first reason is preselected, so confirming without scrolling keeps
                        // mReasonData.get(0). This needs a non-empty list, which the caller
                        // checks.
                        refundReason = mReasonData.get(0);
                        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(WheelPicker picker, Object data, int position) {
                                // position indexes mReasonData directly because the wheel was
                                // given that same list.
                                refundReason = mReasonData.get(position);
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                                // Cancel leaves the label unchanged; only confirm copies
                                // refundReason into the label.
                                mTvSelectReason.setText(refundReason);
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mAnyLayerCancel.show();
    }

    @Override
    public void getReturnReason(List<String> ls) {
        // Replaces rather than appends, so a repeated response leaves no duplicate reasons.
        mReasonData.clear();
        mReasonData.addAll(ls);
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

    }

    @Override
    public void recallCancelOrderSuccess() {

    }

    @Override
    public void horseManReceiveOrderSuccess() {

    }

    @Override
    public void horseManGetOrDeliverySuccess(String orderNo, int flag) {
    }

    /**
     * Grid adapter over mData that adds a trailing add tile while fewer than three images are
     * chosen.
     */
    private class UriAdapter extends BaseAdapter {
        private GlideUtil mGlideUtil;

        public UriAdapter() {
            super();
            mGlideUtil = new GlideUtil();
        }

        public void setData() {//直接更新Adapter即可
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Example: 0 images give 1 cell (the add tile), 2 images give 3 cells, and 3 images
            // give 3 cells with no add tile.
            if (mData.size() < 3) {
                return mData != null ? mData.size() + 1 : 0;
            } else {
                return mData != null ? mData.size() : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is not reused, so each cell's
            // listeners capture its own position.
            final ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            viewHolder.imgUrl = view.findViewById(R.id.img_url);
            viewHolder.deleteImg = view.findViewById(R.id.delete_picture);
            // Cells below mData.size() show an image; the cell at mData.size() is the add tile,
            // whose delete icon is hidden.
            if (position < mData.size()) {
                mGlideUtil.attach(viewHolder.imgUrl).loadRectangleWithNull(mData.get(position), ExpressCancelOrderPageActivity.this);
                Log.i("uri", mData.get(position));
            } else {
                viewHolder.imgUrl.setImageResource(R.mipmap.icon_add);
                viewHolder.deleteImg.setVisibility(View.GONE);
            }
            viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path from both lists at the same index and redraws, which brings
                    // back the add tile once the count drops below three.
                    mData.remove(position);
                    if (position < mDataUrl.size()) {
                        mDataUrl.remove(position);
                    }
                    notifyDataSetChanged();
                }
            });
            // Only image cells get a tap handler on the image, so a tap on the add tile falls
            // through to the grid's item click.
            if (position < mData.size()) {
                viewHolder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the browser over mDataUrl at this cell's index, which matches
                        // mData because both lists change together.
                        MNImageBrowser.with(ExpressCancelOrderPageActivity.this)
                                //当前位置
                                .setCurrentPosition(position)
                                //加载引擎
                                .setImageEngine(new GlideImageEngine())
                                //图片集合
                                .setImageList(mDataUrl)
                                //显示
                                .show(viewHolder.imgUrl);
                    }
                });
            }
            return view;
        }

        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery leaves the current images as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // A new selection replaces the previous one rather than adding to it, so the total
                // stays within the gallery's maximum of three.
                mData.clear();
                mDataUrl.clear();
                for (int i = 0; i < images.size(); i++) {
                    // The compressed path is used because the gallery was opened with compression
                    // on.
                    String path = images.get(i).getCompressPath();
                    Log.i("path123", path);
                    mData.add(path);
                    mDataUrl.add(path);
                }
                // Redraws the grid from the updated mData.
                mUriAdapter.setData();
            }
        }
    }

}
