/*
 * Collects two ID card sides, a student card, an own photo, a real name and an ID number for
 * certification. Each image is uploaded as soon as it is picked, and its URL is kept only when the
 * presenter's reply arrives through getOcrInfoSuccess or uploadSinglePicSuccess. The commit button
 * sends everything through addCertification once all four URLs and both text fields are present,
 * and success moves on to CertificationAuditActivity. selectType is the shared state that ties a
 * tap, its picker result and its upload reply to one slot.
 */
package com.valtabex.qq.xiaobaozhijiarider.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.xiaobaozhijiarider.R;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseActivity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.presenter.MinePresenter;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MineView;
import com.valtabex.qq.xiaobaozhijiarider.utils.GlideEngine;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UploadCertificationActivity extends BaseActivity implements MineView {
    @BindView(R.id.iv_id_positive)
    ImageView mIvIdPositive;
    @BindView(R.id.ll_upload_positive)
    LinearLayout mLlUploadPositive;
    @BindView(R.id.tv_again_positive)
    TextView mTvAgainPositive;
    @BindView(R.id.iv_id_back)
    ImageView mIvIdBack;
    @BindView(R.id.ll_upload_back)
    LinearLayout mLlUploadBack;
    @BindView(R.id.tv_again_back)
    TextView mTvAgainBack;
    @BindView(R.id.iv_student_certificate)
    ImageView mIvStudentCertificate;
    @BindView(R.id.ll_upload_student_certificate)
    LinearLayout mLlUploadStudentCertificate;
    @BindView(R.id.tv_again_student_certificate)
    TextView mTvAgainStudentCertificate;
    @BindView(R.id.iv_real_pic)
    ImageView mIvRealPic;
    @BindView(R.id.ll_real_pic)
    LinearLayout mLlRealPic;
    @BindView(R.id.tv_again_real_pic)
    TextView mTvAgainRealPic;
    @BindView(R.id.edt_input_real_name)
    EditText mEdtInputRealName;
    @BindView(R.id.edt_input_id_number)
    EditText mEdtInputIdNumber;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Set by each tap before the picker opens, and read again when the picked image and the upload
     * reply come back. It must therefore still name the same slot until that reply arrives.
     */
    private int selectType = 1;  // 选取类型 1-身份证正面 2-身份证反面 3-校园证 4-本人头像
    /**
     * Never changed here, so every submission sends 1.
     */
    private int type = 1;
    /**
     * The four image fields stay null until the matching upload reply stores a URL, and submission
     * checks them for null.
     */
    private String idCardFront;
    private String idCardBack;
    private String studentCard;
    private String headImage;
    private String idCardNo;
    private String truename;
    /**
     * Values read by OCR from the ID front. They are sent alongside the typed name and number,
     * which the user may have edited after OCR filled them in.
     */
    private String ocrTruename;
    private String ocrIdCardNo;
    private MinePresenter mMinePresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("上传审核资料");
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_certification;
    }

    @OnClick({R.id.iv_back, R.id.iv_id_positive, R.id.rl_id_positive, R.id.iv_id_back, R.id.rl_id_back, R.id.iv_student_certificate, R.id.rl_student_certificate, R.id.iv_real_pic, R.id.rl_real_pic, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Each picture has an image and a surrounding row, and both open the picker for the same
        // slot.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_id_positive:
            case R.id.rl_id_positive:
                selectType = 1;
                SelectUpdatePic();
                break;
            case R.id.iv_id_back:
            case R.id.rl_id_back:
                selectType = 2;
                SelectUpdatePic();
                break;
            case R.id.iv_student_certificate:
            case R.id.rl_student_certificate:
                selectType = 3;
                SelectUpdatePic();
                break;
            case R.id.iv_real_pic:
            case R.id.rl_real_pic:
                selectType = 4;
                SelectUpdatePic();
                break;
            case R.id.btn_commit:
                // Checks run in a fixed order and only the first missing item is reported. For
                // example, with both ID sides uploaded but no student card, the toast asks for the
                // student card and nothing is sent, even if the name and number are blank.
                truename = mEdtInputRealName.getText().toString();
                idCardNo = mEdtInputIdNumber.getText().toString();
                if (idCardFront == null) {
                    ToastUtil.showToast("请上传身份证正面！");
                } else if (idCardBack == null) {
                    ToastUtil.showToast("请上传身份证反面！");
                } else if (studentCard == null) {
                    ToastUtil.showToast("请上传学生证！");
                } else if (headImage == null) {
                    ToastUtil.showToast("请上传本人头像！");
                } else if (truename.isEmpty()) {
                    ToastUtil.showToast("请输入真实姓名！");
                } else if (idCardNo.isEmpty()) {
                    ToastUtil.showToast("请输入身份证号！");
                } else {
                    // All nine values go to the presenter, and success comes back through
                    // addCertificationSuccess.
                    mMinePresenter.addCertification(idCardFront, idCardBack, truename, idCardNo, studentCard, headImage, type, ocrTruename, ocrIdCardNo);
                }


                break;
        }
    }

    //选取上传图片
    public void SelectUpdatePic() {
        // Opens the gallery for exactly one image, since the minimum and maximum are both 1, with
        // compression and preview enabled. The choice returns through onActivityResult with
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)//最小选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isEnableCrop(false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //获得选取的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current image and stored URL as they
        // were.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            // Index 0 exists because the picker requires one selection, and the compressed path is
            // used because compression is on.
            String path = mSelectList.get(0).getCompressPath();
            // Each slot hides its upload placeholder, shows the preview and the re-pick label,
            // then uploads. The ID sides go through the OCR upload with their side number, while
            // the student card and own photo go through the plain single upload.
            if (selectType == 1) {
                mLlUploadPositive.setVisibility(View.GONE);
                mIvIdPositive.setVisibility(View.VISIBLE);
                mTvAgainPositive.setVisibility(View.VISIBLE);
                loadImage(path, mIvIdPositive);
                mMinePresenter.updateOCRPic(path, 1);
            } else if (selectType == 2) {
                mLlUploadBack.setVisibility(View.GONE);
                mIvIdBack.setVisibility(View.VISIBLE);
                mTvAgainBack.setVisibility(View.VISIBLE);
                loadImage(path, mIvIdBack);
                mMinePresenter.updateOCRPic(path, 2);
            } else if (selectType == 3) {
                mLlUploadStudentCertificate.setVisibility(View.GONE);
                mIvStudentCertificate.setVisibility(View.VISIBLE);
                mTvAgainStudentCertificate.setVisibility(View.VISIBLE);
                loadImage(path, mIvStudentCertificate);
                mMinePresenter.updateSinglePic(path);
            } else if (selectType == 4) {
                mLlRealPic.setVisibility(View.GONE);
                mIvRealPic.setVisibility(View.VISIBLE);
                mTvAgainRealPic.setVisibility(View.VISIBLE);
                loadImage(path, mIvRealPic);
                mMinePresenter.updateSinglePic(path);
            }
        }

    }








    @Override
    public void getAppConfig(ConfigEntity configEntity) {

    }

    @Override
    public void getAppUpdateData(AppUpdateEntity appUpdateEntity) {

    }

    @Override
    public void getPersonalInfoSuccess(PersonalEntity personalEntity) {

    }

    @Override
    public void getCertificationSuccess(CertificationInfoEntity mCertificationInfoEntity) {

    }

    @Override
    public void addCertificationSuccess() {
        // Opens the audit screen and closes this one, so back does not return to the form.
        ToastUtil.showToast("审核资料提交成功！");
        startActivity(new Intent(this, CertificationAuditActivity.class));
        finish();

    }

    @Override
    public void modifyPhoneSuccess() {

    }

    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void getVerificationCodeSuccess(String verificationCode) {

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
    public void getOcrInfoSuccess(OCREntity mOCREntity) {
        // The reply is routed by the current selectType. The front stores its URL and fills the
        // name and ID number from the OCR result, overwriting anything typed; the back only stores
        // its URL.
        if (selectType == 1) {
            idCardFront = mOCREntity.getUrl();
            mEdtInputRealName.setText(mOCREntity.getOcrTruename());
            mEdtInputIdNumber.setText(mOCREntity.getOcrIdCardNo());
            ocrTruename = mOCREntity.getOcrTruename();
            ocrIdCardNo = mOCREntity.getOcrIdCardNo();
        } else if (selectType == 2) {
            idCardBack = mOCREntity.getUrl();
        }
    }

    @Override
    public void uploadSinglePicSuccess(String url) {
        // Types 3 and 4 take the URL from the plain upload; any other selectType at reply time
        // discards it.
        if (selectType == 3) {
            studentCard = url;
        } else if (selectType == 4) {
            headImage = url;
        }
    }
}
