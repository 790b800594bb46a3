/*
 * Presenter behind the login, registration, password-reset and third-party-login screens: it
 * checks input, runs network requests through DataManager and reports results to the attached
 * LoginView. Each request subscribes on the io scheduler, delivers on the main thread and
 * registers its Disposable in mDisposables. onNext stores the payload in a field, and onComplete
 * checks it for null before calling the view. onCreate must run before any request because it
 * creates mDataManager, and attachView must run before any method that touches mLoginView. Helpers
 * cover phone and password checks, a 60-second resend countdown on a TextView, and JPush alias
 * setup through a Handler that retries on timeout.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtabex.qq.xiaobaozhijiarider.base.BasePresenter;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.manager.DataManager;
import com.valtabex.qq.xiaobaozhijiarider.service.model.LoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.RegisterEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.SchoolEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ThreeLoginEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.view.LoginView;
import com.valtabex.qq.xiaobaozhijiarider.ui.activities.login.RegisterActivity;
import com.valtabex.qq.xiaobaozhijiarider.utils.CheckInternetUtil;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter implements BasePresenter {
    /**
     * The what-code for the alias message, used both by setAlias and by the delayed retry in
     * mAliasCallback, so both go through the same handleMessage case.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Holds the timer from the latest startCountDown call, so pause can stop it and reset the
     * button.
     */
    CountDownTimer countDownTimer;
    private Context mContext;
    /**
     * The result fields below are written in onNext and read in onComplete of the matching
     * request; they keep their values between requests.
     */
    private LoginEntity mLoginEntity;
    private LoginView mLoginView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private DataManager mDataManager;
    private List<SchoolEntity> mSchoolEntityList;
    private RegisterEntity mRegisterEntity;
    private BaseResultEntity<Object> forgetEntity;
    private String codeJson;
    /**
     * The server's answer from judgePhoneExist, read in that request's onComplete to choose the
     * next step.
     */
    private boolean isExist;
    private ThreeLoginEntity mThreeLoginEntity;

    public LoginPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences mDataManager, so this has to run before any of them.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Clearing disposes in-flight requests, so no callback later reaches the view nulled on
        // the next line; clear rather than dispose leaves the container usable if the presenter
        // starts again.
        mDisposables.clear();
        mLoginView = null;
    }

    @Override
    public void pause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not invoke onFinish, so it is called by hand to re-enable
            // the button and restore its resend text.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void attachView(BaseView view) {
        // The view must implement LoginView, or this cast throws ClassCastException.
        mLoginView = (LoginView) view;
    }

    /**
     * 1，注册 2 登录 3，找回密码
     * 是否向后台发送请求
     */
    public void isSend(String phoneNumber, int type, TextView getVerificationCode) {
        // isMobile passes the string straight to a Matcher, so phoneNumber must not be null.
        if (isMobile(phoneNumber)) {
            if (!CheckInternetUtil.isEnable()){
                ToastUtil.showToast("网络连接异常,请检查后重试");
            }else {
                // Login (type 2) skips the existence check: the code is requested and the
                // countdown starts at once. Types 1, 3 and 4 go through judgePhoneExist, which
                // starts the countdown only after the server answers.
                if (type == 2) {//登录
                    sendVerificationCode(phoneNumber, type);
                    startCountDown(getVerificationCode);
                } else {
                    judgePhoneExist(phoneNumber, type, getVerificationCode);
                }
            }
        } else {
            ToastUtil.showToast("手机号输入不合法！");
        }
    }

    /***
     * 判断手机号是否存在
     *
     * @param phoneNumber
     */
    public void judgePhoneExist(String phoneNumber, int type, TextView getVerificationCode) {
        // The progress shown here is hidden in onError or at the end of onComplete, whichever ends
        // the stream.
        mLoginView.showProgress();
        mDataManager.judgePhoneExist(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> jsonResponse) {
                        // The response data is cast to boolean, so the server must return a
                        // Boolean here.
                        isExist = (boolean) jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Decision by type: 1 (register) sends a code only if the number is new; 3
                        // (reset) only if it exists; 4 (bind) sends with register type 1 if it
                        // exists, else opens RegisterActivity with whichIntent 5. Any other type
                        // only hides the progress.
                        if (type == 1) {
                            if (isExist) {//数据库已存在该手机号
                                ToastUtil.showToast("该手机号已注册！");
                            } else {
                                sendVerificationCode(phoneNumber, type);
                                startCountDown(getVerificationCode);
                            }
                        } else if (type == 3) {
                            if (isExist) {
                                sendVerificationCode(phoneNumber, type);
                                startCountDown(getVerificationCode);
                            } else {
                                ToastUtil.showToast("该手机号未注册！");
                            }
                        } else if (type == 4) {//当前手机号已绑定账号
                            if (isExist) {
                                sendVerificationCode(phoneNumber, 1);//调用注册的发送验证码
                                startCountDown(getVerificationCode);
                            } else {
                                ToastUtil.showToast("请先去注册账号吧！");
                                mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("whichIntent", 5));
                            }

                        }
                        // Runs after every branch above, including the ones that only show a
                        // toast.
                        mLoginView.hideProgress();
                    }
                });

    }

    //1，注册 2 登录 3，找回密码
    public void sendVerificationCode(String phoneNumber, int type) {
        // No progress indicator is shown for this request, and the callers start the countdown no
        // matter how this request ends.
        mDataManager.sendVerificationCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> jsonResponse) {
                        // The data is cast to String and kept in codeJson; later callers such as
                        // checkVerifyCode can compare user input against it.
                        codeJson = (String) jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // The view is told only when a code string has arrived; on error it is
                        // only logged.
                        if (codeJson != null) {
                            mLoginView.getVerificationCodeSuccess(codeJson);

                        }
                    }
                });
    }


    /***
     * 注册
     * @param authCode
     * @param phoneNumber
     * @param password
     * @param schoolId
     * @param userType
     */
    public void registerApp(String authCode, String phoneNumber, String password, int schoolId, int userType) {
        // Progress is hidden by onError or onComplete.
        mLoginView.showProgress();
        mDataManager.registerApp(authCode, phoneNumber, password, schoolId, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<RegisterEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<RegisterEntity> jsonResponse) {
                        mRegisterEntity = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // registerSuccess fires only when the server returned a non-null
                        // RegisterEntity; otherwise the progress just closes.
                        if (mRegisterEntity != null) {
                            mLoginView.registerSuccess(mRegisterEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 获取学校名称
     *
     * @param schoolName
     */
    public void getSchoolNameList(String schoolName) {
        mLoginView.showProgress();
        mDataManager.getSchoolNameList(schoolName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<SchoolEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<SchoolEntity>> jsonResponse) {
                        mSchoolEntityList = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // A null list sends nothing to the view; an empty list is still passed to
                        // getSchoolList.
                        if (mSchoolEntityList != null) {
                            mLoginView.getSchoolList(mSchoolEntityList);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /***
     * 登录
     * @param phoneNumber
     * @param loginPassword
     */
    public void goToLogin(String phoneNumber, String loginPassword) {
        mLoginView.showProgress();
        mDataManager.goToLogin(phoneNumber, loginPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> jsonResponse) {
                        mLoginEntity = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // goToLogin and phoneCodeLoginApp share mLoginEntity and both report
                        // through loginAppSuccess, so the view handles password and code login the
                        // same way.
                        if (mLoginEntity != null) {
                            mLoginView.loginAppSuccess(mLoginEntity);

                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void phoneCodeLoginApp(String authCode, String phoneNumber) {
        // Same flow as goToLogin, but the server checks the SMS code instead of a password.
        mLoginView.showProgress();
        mDataManager.phoneCodeLoginApp(authCode, phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> jsonResponse) {
                        mLoginEntity = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mLoginEntity != null) {
                            mLoginView.loginAppSuccess(mLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 第三方登录
     *
     * @param openId
     */
    public void threePartLoginApp(String openId) {
        // The second argument is fixed at 3. No progress is shown here; onError still calls
        // hideProgress, while onComplete does not.
        mDataManager.threePartLoginApp(openId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ThreeLoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ThreeLoginEntity> jsonResponse) {
                        mThreeLoginEntity = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mThreeLoginEntity != null) {
                            mLoginView.threeLoginAppSuccess(mThreeLoginEntity);
                        }
                    }
                });
    }


    /**
     * 第三方绑定手机号
     *
     * @param authCode    验证码
     * @param phoneNumber 手机号
     * @param openId      openId
     * @param unionId     unionId
     */
    public void bindPhoneNumber(String authCode, String phoneNumber, String openId, String unionId) {
        mLoginView.showProgress();
        // Shares mThreeLoginEntity and threeLoginAppSuccess with threePartLoginApp, so a
        // successful bind ends the same way as a third-party login.
        mDataManager.threePartBindPhone(authCode, phoneNumber, openId, unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ThreeLoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ThreeLoginEntity> jsonResponse) {
                        mThreeLoginEntity = jsonResponse.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mThreeLoginEntity != null) {
                            mLoginView.threeLoginAppSuccess(mThreeLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 忘记密码
     */
    public void forgetPassword(String authCode, String phoneNumber, String pass) {
        mLoginView.showProgress();
        mDataManager.forgetPassword(authCode, phoneNumber, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> jsonResponse) {
                        // The whole envelope is stored, not its data, because success is judged by
                        // the result code in onComplete.
                        forgetEntity = jsonResponse;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (forgetEntity != null) {
                            // Only result code 1000 reports success; any other code just hides the
                            // progress with no message from this method.
                            if (forgetEntity.getCode() == 1000) {
                                mLoginView.forgetPassSuccess();
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 判断手机号是否合法
     *
     * @param mobiles
     * @return
     */
    private static boolean isMobile(String mobiles) {
        // Accepts exactly 11 digits: a three-digit prefix from 130–199, except 179–199 limited to
        // 170–178 for the 17 block, then 8 more digits. For example 13812345678 matches,
        // 17912345678 fails because 179 is outside 17[0-8], and the 10-digit 1381234567 fails.
        Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /***
     * 获取验证码计时器
     * @param getVerificationCode
     */
    private void startCountDown(final TextView getVerificationCode) {
        // 多少秒倒计时
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            // Ticks every 1000 ms for 60000 ms; integer division turns 59400 ms left into "剩余59秒".
            // The button stays disabled while ticking.
            public void onTick(long millisUntilFinished) {
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(false);
                    getVerificationCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                }
            }

            // Re-enables the button; the null checks let callers pass no TextView without a crash.
            public void onFinish() {
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(true);
                    getVerificationCode.setText("重新获取验证码");
                }
            }
        }.start();
    }

    /**
     * 检查验证码
     *
     * @param ets
     * @param code
     * @return
     */
    public boolean checkVerifyCode(EditText ets, String code) {
        // TextUtils.equals is null-safe and compares the exact text without trimming, so input "
        // 1234" against code "1234" fails; the view is notified before false is returned.
        if (!TextUtils.equals(code, ets.getText().toString())) {
            mLoginView.checkVerificationCode();
            return false;
        }
        return true;
    }

    /**
     * 判断两次输入的密码是否一致
     *
     * @param et1
     * @param et2
     * @return
     */
    public boolean judgePwd(EditText et1, EditText et2) {
        // Checks run in order: length of the first field must be 6 to 12 inclusive, then both
        // fields must match. For example "abc" gets the too-short message, and "abcdefg" with
        // "abcdefh" gets the mismatch message. The second field's length needs no check, since
        // equality implies it.
        String pwd = et1.getText().toString();
        String pwd1 = et2.getText().toString();
        if (pwd.length() < 6) {
            mLoginView.passwordJudge("密码长度不得小于6位");
            return false;
        }
        if (pwd.length() > 12) {
            mLoginView.passwordJudge("密码长度不得大于12位");
            return false;
        }
        if (!TextUtils.equals(pwd, pwd1)) {
            mLoginView.passwordJudge("两次新密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * 设置别名
     */
    public void setAlias(String id) {
        // id + "" turns any object into a String, so a null id becomes the text "null". The alias
        // is set through the handler, so the first attempt and the timeout retry take the same
        // path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, id + ""));
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * presenter, so it must be created on a thread that has one, such as the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    // Passes null for tags, so only the alias from the message is supplied; the
                    // result arrives in mAliasCallback.
                    JPushInterface.setAliasAndTags(mContext,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is logged as success, 6002 (timeout) schedules another attempt, and any other
            // code is only logged as an error.
            switch (code) {
                case 0:
                    Log.i("TAGSuccess", "Set tag and alias success" + alias);
                    break;
                case 6002:
                    Log.i("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // Re-posts the same alias after 60000 ms (1000 * 60); every further 6002
                    // result schedules one more attempt.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Failed with errorCode = " + code);
            }
        }
    };

}
