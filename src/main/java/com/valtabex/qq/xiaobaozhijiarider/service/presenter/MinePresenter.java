/*
 * Runs the requests behind the rider's account screens: avatar upload, personal and certification
 * info, phone change, ID-card OCR, app update, password change, logout and account cancellation.
 * Each request method runs its DataManager call on the io scheduler, delivers the callbacks on the
 * main thread and adds its Disposable to mDisposables so that onStop can cancel it. onCreate must
 * run first because it builds mDataManager, and attachView must supply a MineView before any
 * method that shows progress or reports back. Each observer stores the response in a field during
 * onNext and acts on it in onComplete. Password change, logout and cancellation also reset the
 * stored token and school, both in ConstantInfo and in SPUtils.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.valtabex.qq.xiaobaozhijiarider.base.BasePresenter;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.constants.AllActivitiesHolder;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.manager.DataManager;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CertificationInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OCREntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PersonalEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.UserInfoEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MineView;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.LoginActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.CheckInternetUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.SPUtils;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.VerificationCodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter implements BasePresenter {

    private Context mContext;
    private String mImageUrl;
    /**
     * Only the matching observer's onNext writes these response fields, and nothing clears them
     * before a new request, so each one holds the last response stored for that kind of call.
     */
    private BaseResultEntity<Object> cancellationJson;
    private BaseResultEntity<Object> mCertificationJson;
    private CertificationInfoEntity mCertificationInfoEntity;
    private BaseResultEntity<Object> modifyPhoneJson;
    private String codeJson;
    private UserInfoEntity mUserInfoEntity;
    private OCREntity mOCREntity;
    private AppUpdateEntity mAppUpdateEntity;
    private BaseResultEntity<Object> modifyPassJson;
    private ConfigEntity mConfigEntity;
    private PersonalEntity mPersonalEntity;

    private int mExitType;
    private MineView mMineView;
    /**
     * Every subscription is added through doOnSubscribe. clear() disposes them but, unlike
     * dispose(), leaves the container usable, so requests made after a later attachView are still
     * tracked.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private DataManager mDataManager;

    public MinePresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        // The DataManager is built here rather than in the constructor, so a request method called
        // before onCreate finds mDataManager null.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // Subscriptions are disposed before the view is dropped, so no callback reaches a null view.
        mDisposables.clear();
        mMineView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked: a BaseView that is not a MineView throws ClassCastException here
        // rather than failing at a later callback.
        this.mMineView = (MineView) view;
    }

    /**
     * 上传头像
     */
    public void updateSinglePic(String imagePath) {
        // Progress is shown before the request starts, so the view must already be attached.
        // onError and onComplete both end by hiding it.
        mMineView.showProgress();
        File file = new File(imagePath);
        // The file is passed to the body as a File and is read only when OkHttp writes the
        // request. The part is sent under the form name "file" with the file's own name.
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), image);
        // subscribeOn moves the network work off the main thread, and observeOn brings every
        // callback back to it so the view can be touched. The doOnSubscribe registration is what
        // lets onStop cancel an upload still in flight.
        mDataManager.updateSinglePic(imagePart).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> value) {
                        mImageUrl = value.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A throwable with no message is logged as "null", and hideProgress below
                        // still runs.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // If the stored URL is null, the success callback is skipped and the view
                        // is not told. The progress is hidden either way.
                        if (mImageUrl != null) {
                            mMineView.uploadSinglePicSuccess(mImageUrl);
                        }
                        mMineView.hideProgress();
                    }
                });

    }

    /**
     * 我的信息
     */
    public void getPersonalInfo(){
        // No progress is shown for this request, so neither callback hides one. On failure the
        // view gets no callback at all; the error is only logged.
        mDataManager.getHorseManInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<PersonalEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<PersonalEntity> value) {
                mPersonalEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mPersonalEntity != null) {
                    mMineView.getPersonalInfoSuccess(mPersonalEntity);
                }
            }
        });
    }

    /**
     *添加骑手认证
     */
    public void addCertification(String idCardFront, String idCardBack, String truename,
                                 String idCardNo, String studentCard, String headImage,
                                 int type, String ocrTruename, String ocrIdCardNo) {
        mMineView.showProgress();
        // All nine arguments go to DataManager unchanged and in the same order. Empty or null
        // strings are not checked here.
        mDataManager.riderCommitCertification(idCardFront,idCardBack,truename,idCardNo,studentCard,
                headImage,type,ocrTruename,ocrIdCardNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                mCertificationJson = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMineView.hideProgress();
            }

            @Override
            public void onComplete() {
                // Success requires a stored response whose code is 1000. Any other code only hides
                // the progress, with no message shown to the user.
                if (null != mCertificationJson && mCertificationJson.getCode() == 1000){
                    mMineView.addCertificationSuccess();
                }
                mMineView.hideProgress();
            }
        });
    }

    /**
     * 我的认证信息
     */
    public void getCertification(){
        mMineView.showProgress();
        mDataManager.getCertificationInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<CertificationInfoEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<CertificationInfoEntity> value) {
                mCertificationInfoEntity = value.getData();
                // The progress is hidden here and again in onComplete, so a success hides it
                // twice; onError hides it too.
                mMineView.hideProgress();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMineView.hideProgress();
            }

            @Override
            public void onComplete() {
                // A null certification entity skips the view callback, and the progress is still
                // hidden.
                if (mCertificationInfoEntity != null) {
                    mMineView.getCertificationSuccess(mCertificationInfoEntity);
                }
                mMineView.hideProgress();
            }
        });
    }

   /**
    * 获取个人信息
    */
   public void getUserInfoData() {
       // Like getPersonalInfo, this shows no progress and reports only on completion with non-null
       // data.
       mDataManager.getUserInfoData().subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<UserInfoEntity>>() {
           @Override
           public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<UserInfoEntity> value) {
               mUserInfoEntity = value.getData();
           }

           @Override
           public void onError(@io.reactivex.annotations.NonNull Throwable e) {
               Log.i("error", String.valueOf(e.getMessage()));
           }

           @Override
           public void onComplete() {
               if (mUserInfoEntity != null) {
                   mMineView.getUserInfoSuccess(mUserInfoEntity);
               }
           }
       });
   }

    /**
     *检查发送验证码
     */
    public void isSend(String phone,int type,TextView getVerificationCode) {
        // The checks run in order: phone format, then network, then type. Only type 4 sends a code
        // and starts the countdown; any other valid type returns without a toast.
        if (VerificationCodeUtils.isMobile(phone)) {
            if (!CheckInternetUtil.isEnable()) {
                ToastUtil.showToast("网络连接异常,请检查后重试");
            } else {
                if (type == 4) {
                    //发送验证码
                    sendVerificationCode(phone,type);
                    // The countdown starts as soon as the request is issued, not when it succeeds,
                    // so it runs even if sending fails.
                    VerificationCodeUtils.startCountDown(getVerificationCode);
                }
            }
        } else ToastUtil.showToast("手机号输入不合法！");
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String phone,int type) {
        mDataManager.sendVerificationCode(phone,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                // The untyped data is cast to String, so a non-String payload throws
                // ClassCastException inside onNext.
                codeJson = (String) value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (codeJson != null){
                    mMineView.getVerificationCodeSuccess(codeJson);
                }
            }
        });
    }

    /**
     *更换手机号码
     */
    public void certificationAndBindNewPhone(String authCode,String phone,int type) {
        mMineView.showProgress();
        mDataManager.certificationAndBindNewPhone(authCode,phone,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                modifyPhoneJson = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMineView.hideProgress();
            }

            @Override
            public void onComplete() {
                // A code other than 1000 shows the server's message as a toast. A null stored
                // response shows nothing, and the progress is still hidden.
                if (modifyPhoneJson != null){
                    if (modifyPhoneJson.getCode() == 1000){
                        mMineView.modifyPhoneSuccess();
                    }else {
                        ToastUtil.showToast(modifyPhoneJson.getMessage());
                    }
                }
                mMineView.hideProgress();
            }
        });
    }

    /**
     * 上传身份证照片获取OCR
     */
    public void updateOCRPic(String imagePath,int type) {
        mMineView.showProgress();
        File file = new File(imagePath);
        RequestBody image = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), image);
        // This uses the same multipart shape as the avatar upload, and type is forwarded as given.
        // The view receives the OCR entity only when it is non-null.
        mDataManager.getOCRInfo(imagePart,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<OCREntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<OCREntity> value) {
                        mOCREntity = value.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mMineView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mOCREntity != null) {
                            mMineView.getOcrInfoSuccess(mOCREntity);
                        }
                        mMineView.hideProgress();
                    }
                });
    }

    /**
     *应用升级
     */
    public void getAppUpdateInfo() {
        // No progress is shown. An error or null data leaves the view without a callback.
        mDataManager.getAppUpdateInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<AppUpdateEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<AppUpdateEntity> value) {
                mAppUpdateEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mAppUpdateEntity != null) {
                    mMineView.getAppUpdateData(mAppUpdateEntity);
                }
            }
        });
    }

    /**
     *修改密码
     */
    public void modifyPassword(String newPassword,String oldPassword,int type) {
        // No progress is shown before this request, but onError still calls hideProgress on the
        // view.
        mDataManager.modifyPassword(newPassword,oldPassword,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                modifyPassJson = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMineView.hideProgress();
            }

            @Override
            public void onComplete() {
                // Only a stored response with code 1000 logs the user out. Any other result leaves
                // the session as it is and shows nothing.
                if (modifyPassJson != null && modifyPassJson.getCode() == 1000){
                    ToastUtil.showToast("修改密码成功");
                    // These assignments must come before the SPUtils.put calls, because those
                    // calls write the ConstantInfo fields rather than literals. Writing them to
                    // storage means a restart does not bring back the old token.
                    ConstantInfo.schoolId = 0;
                    ConstantInfo.schoolName = "";
                    ConstantInfo.user_token = "";
                    SPUtils.put("token",ConstantInfo.user_token);
                    SPUtils.put("schoolId",ConstantInfo.schoolId);
                    SPUtils.put("schoolName",ConstantInfo.schoolName);
                    AllActivitiesHolder.finishAllAct();
                    // Unlike exitLoginPop, this starts LoginActivity without the "whichIntent"
                    // extra.
                    mContext.startActivity(new Intent(mContext,LoginActivity.class));
                }
            }
        });
    }

    /**
     *获取平台配置
     */
    public void getAppConfig() {
        mDataManager.getAppConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<ConfigEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<ConfigEntity> value) {
                mConfigEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mConfigEntity != null) {
                    mMineView.getAppConfig(mConfigEntity);
                }
            }
        });
    }

    public void exitLoginPop(){
        // No progress is shown. A failed request is only logged, so the user sees neither the
        // logout nor the toast.
        mDataManager.exitLogin().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Integer>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Integer> value) {
                // Null data counts as 0, the same as a refused logout.
                mExitType = value.getData() == null ? 0 : value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            /**exitType 为 1 时退出登录，否则提示有未完成的订单*/
            @Override
            public void onComplete() {
                // On a fresh presenter mExitType is 0. A response that completes without onNext
                // therefore shows the unfinished-order toast instead of logging out.
                if (mExitType == 1) {
                    ConstantInfo.schoolId = 0;
                    ConstantInfo.schoolName = "";
                    ConstantInfo.user_token = "";
                    SPUtils.put("token",ConstantInfo.user_token);
                    SPUtils.put("schoolId",ConstantInfo.schoolId);
                    SPUtils.put("schoolName",ConstantInfo.schoolName);
                    AllActivitiesHolder.finishAllAct();
                    // The session is cleared in the same order as in modifyPassword, but here
                    // LoginActivity gets the extra "whichIntent" set to 2.
                    mContext.startActivity(new Intent(mContext,LoginActivity.class).putExtra("whichIntent",2));
                }else {
                    ToastUtil.showToast("您有未完成的订单，不能退出！");
                }
            }
        });
    }

    /**
     *注销账号
     */
    public void cancellationUser(){
        mMineView.showProgress();
        mDataManager.cancellationUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                cancellationJson = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMineView.hideProgress();
            }

            @Override
            public void onComplete() {
                // The session is cleared as in the password change on code 1000, but no
                // LoginActivity is started; only the tracked activities are finished.
                if (cancellationJson != null && cancellationJson.getCode() == 1000) {
                    ConstantInfo.schoolId = 0;
                    ConstantInfo.schoolName = "";
                    ConstantInfo.user_token = "";
                    SPUtils.put("token",ConstantInfo.user_token);
                    SPUtils.put("schoolId",ConstantInfo.schoolId);
                    SPUtils.put("schoolName",ConstantInfo.schoolName);
                    AllActivitiesHolder.finishAllAct();
                }
                // hideProgress still runs after finishAllAct on the success path, on whatever view
                // is still attached.
                mMineView.hideProgress();
            }
        });
    }


}
