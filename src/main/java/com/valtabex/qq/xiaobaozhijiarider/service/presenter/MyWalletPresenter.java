/*
 * Runs the requests behind the wallet screens: adding a bank card and listing cards, paged bill
 * details, the withdrawal configuration and the withdrawal request itself. Each method runs its
 * DataManager call on io, observes on the main thread and adds its Disposable to mDisposables,
 * which onStop clears before dropping the view. onNext only stores the response in a field.
 * onComplete either hands non-null data to MyWalletView or, for adding a card and withdrawing,
 * checks for code 1000 and finishes the Activity. onCreate must run before any request because it
 * creates mDataManager.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.xiaobaozhijiarider.base.BasePresenter;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.constants.ConstantInfo;
import com.valtabex.qq.xiaobaozhijiarider.service.manager.DataManager;
import com.valtabex.qq.xiaobaozhijiarider.service.model.BankCardEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.IncomeDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.WithdrawConfigEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.view.MyWalletView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;


public class MyWalletPresenter implements BasePresenter {

    /**
     * This is held as an Activity rather than a plain Context because two success paths call
     * finish() on it.
     */
    private Activity mContext;
    /**
     * Only the matching onNext writes these response fields, and they are never cleared between
     * calls.
     */
    private BaseResultEntity<Object> mAddBankEntity;
    private BankCardEntity mBankCardEntity;
    private PageEntity<IncomeDetailEntity> mIncomeDetailEntityPageEntity;
    private BaseResultEntity<Object> withdrawJson;
    private WithdrawConfigEntity mWithdrawConfigEntity;

    private MyWalletView mMyWalletView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private DataManager mDataManager;

    public MyWalletPresenter(Activity context){
        this.mContext = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate() {
        // mDataManager stays null until this runs, and every request method dereferences it.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStop() {
        // Subscriptions are disposed on stop, so no late callback reaches a null view.
        mDisposables.clear();
        // Subscriptions are disposed before the view reference is dropped, so no late callback
        // finds a null view.
        mMyWalletView = null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so a view that is not a MyWalletView fails here with
        // ClassCastException.
        this.mMyWalletView = (MyWalletView) view;
    }

    /**
     *添加银行卡
     */
    public void addBankCard(String account,String bankCard){
        mMyWalletView.showProgress();
        mDataManager.addBankCard(account,bankCard).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                 mAddBankEntity = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMyWalletView.hideProgress();
            }

            @Override
            public void onComplete() {
                // On code 1000 the static flag ConstantInfo.isUpdateBankCard is set before the
                // Activity closes, so other code can see a card was added. Other codes leave the
                // screen open with no message.
                if (mAddBankEntity != null && mAddBankEntity.getCode() == 1000){
                    ToastUtil.showToast("操作成功！");
                    ConstantInfo.isUpdateBankCard = true;
                    mContext.finish();
                }
                // hideProgress still runs after finish() on the success path.
                mMyWalletView.hideProgress();
            }
        });
    }

    /**
     *银行卡列表
     */
    public void getBankCardData() {
        mMyWalletView.showProgress();
        mDataManager.getBankCard().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<BankCardEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<BankCardEntity> value) {
                mBankCardEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMyWalletView.hideProgress();
            }

            @Override
            public void onComplete() {
                // A null card entity skips the view callback, but the progress is hidden either
                // way.
                if (mBankCardEntity != null) {
                    mMyWalletView.getBankCardSuccess(mBankCardEntity);
                }
                mMyWalletView.hideProgress();
            }
        });
    }

    /**
     *明细，收入列表
     */
    public void getBillDetailData(int pageNo,int type){
        // pageNo and type pass through unchanged. The page result replaces the stored one and is
        // not merged with earlier pages. No progress is shown, and errors reach the view only
        // through silence.
        mDataManager.getBillDetail(pageNo,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<PageEntity<IncomeDetailEntity>>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<PageEntity<IncomeDetailEntity>> value) {
                mIncomeDetailEntityPageEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mIncomeDetailEntityPageEntity != null) {
                    mMyWalletView.getBillDetailSuccess(mIncomeDetailEntityPageEntity);
                }
            }
        });
    }

    /**
     *获取提现配置
     */
    public void getWithdrawConfig(){
        // No progress is shown. The view gets the configuration only when the data is non-null.
        mDataManager.getWithdrawConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<WithdrawConfigEntity>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<WithdrawConfigEntity> value) {
                 mWithdrawConfigEntity = value.getData();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mWithdrawConfigEntity != null) {
                    mMyWalletView.getWithdrawConfig(mWithdrawConfigEntity);
                }
            }
        });
    }

    /**
     *提现
     */
    public void startWithdrawMoney(double money,int type){
        mMyWalletView.showProgress();
        // money goes to DataManager as a double, exactly as given, with no rounding or range check
        // here.
        mDataManager.startWithdrawMoney(money,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseResultEntity<Object> value) {
                withdrawJson = value;
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mMyWalletView.hideProgress();
            }

            @Override
            public void onComplete() {
                // Code 1000 shows a toast and closes the Activity. Any other stored code shows the
                // server's message as a toast and keeps the screen open.
                if (withdrawJson != null && withdrawJson.getCode() == 1000){
                    ToastUtil.showToast("提现申请提交成功，请等待平台审核！");
                    mContext.finish();
                }else {
                    ToastUtil.showToast(withdrawJson.getMessage());
                }
                mMyWalletView.hideProgress();
            }
        });
    }

}
