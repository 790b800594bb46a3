/*
 * Runs express-order requests for an Activity screen: each method asks DataManager for an
 * observable, runs it on the IO scheduler, and hands the result to the attached ExpressOrderView
 * on the main thread. The call order matters: construct with the Activity, call onCreate to build
 * DataManager, and call attachView before any request, since most request methods call
 * showProgress at once. Every callback stores its onNext payload in a field and acts on it in
 * onComplete, where the action requests count a code of 1000 as success. updatePics chains into
 * cancelExpressOrder, which closes the Activity on success, and onStop disposes all pending work.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.presenter;

import android.app.Activity;
import android.util.Log;

import com.valtabex.qq.xiaobaozhijiarider.base.BasePresenter;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.manager.DataManager;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.view.ExpressOrderView;
import com.valtabex.qq.xiaobaozhijiarider.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * onStart and pause are empty; only onCreate, attachView and onStop change state.
 */
public class ExpressOrderPresenter implements BasePresenter {
    private DataManager mDataManager;
    private ExpressOrderView mExpressOrderView;
    /**
     * Every subscription is added here through doOnSubscribe. clear() in onStop disposes them yet
     * leaves the container usable, so requests started after a later attachView are still tracked.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * Each result field caches the payload from the latest onNext of one request and is read in
     * that request's onComplete. None is cleared between calls, so each keeps its last value until
     * the next response overwrites it.
     */
    private PageEntityOne<ExpressOrderEntity> mExpressOrderEntityPageEntity;
    private BaseResultEntity<Object> mObjectBaseResultEntity;
    private BaseResultEntity<Object> mGetAndDeliveryData;
    private ExpressOrderDetailEntity mExpressOrderDetailEntity;
    private BaseResultEntity<Object> mDataDelete;
    private List<String> mReasonEntity;
    private CancelOrderDetailEntity mCancelOrderDetailEntity;
    private BaseResultEntity<Object> mRecallEntity;
    private BaseResultEntity<Object> mCancelJson;
    /**
     * Data string returned by the image upload; updatePics passes it to cancelExpressOrder as
     * imageUrl.
     */
    private String mImageUrl;
    /**
     * Used both to build DataManager and, in cancelExpressOrder, to set the result and finish the
     * screen.
     */
    private Activity mContext;

    /**
     * Only stores the Activity; onCreate must run before any request method, because mDataManager
     * stays null until then.
     */
    public ExpressOrderPresenter(Activity context) {
        mContext=context;
    }

    @Override
    public void onCreate() {
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Requests still running are disposed before the view is cleared, so no callback arrives
        // afterwards.
        mDisposables.clear();
        mExpressOrderView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in does not implement
        // ExpressOrderView.
        mExpressOrderView = (ExpressOrderView) view;
    }

    /**
     * Loads one page of orders for the given page number, type and day. Unlike the action methods
     * it shows no progress, and an error is only logged, leaving the view as it was.
     */
    public void getExpressOrderData(int pageNo, int type, String day) {
        // subscribeOn puts the network call on the IO pool, observeOn moves every callback to the
        // main thread so the view may be touched, and doOnSubscribe hands the Disposable to
        // mDisposables so onStop can cancel it; every other request method uses the same chain.
        mDataManager.getMyExpressOrder(pageNo, type, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<PageEntityOne<ExpressOrderEntity>>>() {
                    @Override
                    public void onNext(BaseResultEntity<PageEntityOne<ExpressOrderEntity>> baseResultEntity) {
                        mExpressOrderEntityPageEntity = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error with no message, for example some IO errors, is logged as "null".
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        // A response whose data is null skips the view call.
                        if (mExpressOrderEntityPageEntity != null) {
                            mExpressOrderView.getExpressOrderListData(mExpressOrderEntityPageEntity);
                        }
                    }
                });
    }

    /**
     * Accepts the order with the given id. Only code 1000 notifies the view; any other code just
     * hides the progress without showing the server message, unlike the other action methods.
     */
    public void expressReceiveOrder(int id) {
        mExpressOrderView.showProgress();
        mDataManager.expressReceiveOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        mObjectBaseResultEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding the progress in onError as well as in onComplete keeps the
                        // indicator from staying up when the request fails.
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mObjectBaseResultEntity != null) {
                            if (mObjectBaseResultEntity.getCode()==1000){
                                mExpressOrderView.horseManReceiveOrderSuccess();
                            }
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Marks pickup or delivery for the order id. Type 1 selects the pickup-success text, and any
     * other value, for example 2, selects the delivery-success text; type is passed back to the
     * view unchanged.
     */
    public void expressGetAndDelivery(int id, int type) {
        mExpressOrderView.showProgress();
        mDataManager.expressGetAndDelivery(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        mGetAndDeliveryData = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mGetAndDeliveryData != null) {
                            if (mGetAndDeliveryData.getCode()==1000){
                                if (type==1){
                                    mExpressOrderView.horseManGetOrDeliverySuccess("取货成功！",type);
                                }else {
                                    mExpressOrderView.horseManGetOrDeliverySuccess("送达成功！",type);
                                }
                            }else {
                                // Any code other than 1000 shows the server's message as a toast
                                // instead of calling the view; the progress is still hidden below.
                                ToastUtil.showToast(mGetAndDeliveryData.getMessage());
                            }
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Fetches one order's detail; when data is null the view gets no detail callback, though the
     * progress still closes.
     */
    public void getExpressOrderDetailEntity(int orderId) {
        mExpressOrderView.showProgress();
        mDataManager.getExpressOrderDetailEntity(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<ExpressOrderDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<ExpressOrderDetailEntity> respone) {
                        mExpressOrderDetailEntity = respone.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mExpressOrderDetailEntity != null) {
                            mExpressOrderView.getExpressDetailSuccess(mExpressOrderDetailEntity);
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Deletes the order with the given id; success calls deleteExpressOrderSuccess, and other
     * codes toast the server message.
     */
    public void deleteExpressOrder(int id) {
        mExpressOrderView.showProgress();
        mDataManager.deleteExpressOrder(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> deleteData) {
                        mDataDelete = deleteData;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mDataDelete != null) {
                            if (mDataDelete.getCode()==1000){
                                mExpressOrderView.deleteExpressOrderSuccess();
                            }else {
                                ToastUtil.showToast(mDataDelete.getMessage());
                            }
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Fetches a list of strings for the given type with no progress shown. An empty list is
     * non-null and is still passed to the view, while a null list is dropped.
     */
    public void getReturnMoneyReason(int type) {
        mDataManager.getReturnMoneyReason(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<List<String>>>() {
                    @Override
                    public void onNext(BaseResultEntity<List<String>> baseResultEntity) {
                        mReasonEntity = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mReasonEntity != null) {
                            mExpressOrderView.getReturnReason(mReasonEntity);
                        }
                    }
                });
    }

    /**
     * Loads the cancellation detail of an order and forwards it only when it is non-null.
     */
    public void lookCancelOrderDetail(int orderId) {
        mExpressOrderView.showProgress();
        mDataManager.getCancelOrderDetailData(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<CancelOrderDetailEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<CancelOrderDetailEntity> baseResultEntity) {
                        mCancelOrderDetailEntity = baseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mCancelOrderDetailEntity != null) {
                            mExpressOrderView.getCancelOrderDetailSuccess(mCancelOrderDetailEntity);
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Sends the recall request for the order id; code 1000 calls recallCancelOrderSuccess, and any
     * other code toasts the server message.
     */
    public void recallCancelOrder(int orderId) {
        mExpressOrderView.showProgress();
        mDataManager.recallCancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> baseResultEntity) {
                        mRecallEntity = baseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mExpressOrderView.hideProgress();
                        Log.i("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        if (mRecallEntity != null) {
                            if (mRecallEntity.getCode()==1000){
                                mExpressOrderView.recallCancelOrderSuccess();
                            }else {
                                ToastUtil.showToast(mRecallEntity.getMessage());
                            }
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }

    /**
     * Shared by every updatePics call and emptied at its start, so parts from an earlier upload
     * are not sent again.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    //上传图片
    public void updatePics(List<String> list, String reason, int orderId, String cancelReasonId) {
        mExpressOrderView.showProgress();
        parts.clear();
        // An empty list builds no parts, yet the upload request is still sent.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            // Every part uses the form field name "file", the multipart/form-data media type and
            // the file's own name as its filename, so "/sdcard/a.jpg" is sent as "a.jpg".
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            parts.add(part);
        }
        mDataManager.updateImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> objectBaseResultEntity) {
                        mImageUrl = objectBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload skips the cancel step entirely and only hides the
                        // progress.
                        Log.i("error", String.valueOf(e.getMessage()));
                        mExpressOrderView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Cancelling depends on the upload: without a URL, the progress is hidden
                        // and the order is not cancelled.
                        if (mImageUrl != null) {
                            cancelExpressOrder(reason, orderId, mImageUrl, cancelReasonId);
                        } else {
                            mExpressOrderView.hideProgress();
                        }
                    }
                });
    }

    //取消订单
    public void cancelExpressOrder(String reason, int orderId, String imageUrl, String cancelReasonId) {
        mDataManager.cancelExpressOrder(reason, orderId, imageUrl, cancelReasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mCancelJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", String.valueOf(e.getMessage()));
                        mExpressOrderView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if (mCancelJson != null) {
                            if (mCancelJson.getCode()==1000){
                                ToastUtil.showToast("取消订单成功！");
                                // setResult must come before finish, because a result set after
                                // finishing is not delivered to the Activity that started this one
                                // for a result.
                                mContext.setResult(1010);
                                mContext.finish();
                            }
                        }
                        mExpressOrderView.hideProgress();
                    }
                });
    }
}
