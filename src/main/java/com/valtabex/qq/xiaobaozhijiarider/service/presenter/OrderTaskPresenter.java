/*
 * Wraps each DataManager call for the rider's order, message and update screens in one pattern:
 * onNext copies the response or its data into a field, and onComplete reads that field and, if it
 * is not null, hands it to the view. The fields carry results from onNext to onComplete. A field
 * keeps the previous call's value until the next onNext overwrites it. onCreate must run before
 * any request, and attachView before any request that touches the view. Four methods check for
 * result code 1000; three then notify the view, and messageSetLook only logs.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valtabex.qq.xiaobaozhijiarider.base.BasePresenter;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseResultEntity;
import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.manager.DataManager;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;
import com.valtabex.qq.xiaobaozhijiarider.service.view.OrderTaskView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;


/**
 * Presenter for the rider's order screens: each request runs on the io scheduler, delivers on the
 * main thread, and reports only through the attached OrderTaskView. onStop disposes the requests
 * still running before it clears the view.
 */
public class OrderTaskPresenter implements BasePresenter {
    /**
     * Read only in onCreate, to build the DataManager.
     */
    private Context mContext;
    private OrderTaskView mOrderTaskView;
    /**
     * Collects each request's disposable through doOnSubscribe. clear in onStop disposes them but
     * leaves the container usable, so requests made after a later attachView are still tracked.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Each result field below is written in onNext and read in onComplete of the same method's
     * observer. They are never reset, so a request that completes without emitting lets the
     * previous call's value be delivered again.
     */
    private PageEntityOne<ExpressOrderEntity> mExpressOrderEntityPageEntity;
    private PageEntityOne<OrderTaskEntity> mOrderTaskEntityPageEntity;
    private OrderTaskEntity mOrderTaskEntity;
    private DataManager mDataManager;
    private BaseResultEntity<Object> mConfirmOrderJson;//确认发货、确认接货

    public OrderTaskPresenter(Context context){
        this.mContext=context;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences mDataManager, so onCreate must run before the first of
        // them.
        mDataManager=new DataManager(mContext);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing first stops observeOn from delivering any callback still queued for the main
        // thread, so none of them reaches the view after it is cleared below.
        mDisposables.clear();
        mOrderTaskView=null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException for any BaseView that is not an OrderTaskView.
        mOrderTaskView= (OrderTaskView) view;
    }

    public void getExpressOrderData(int pageNo,int type,String day) {
        // doOnSubscribe registers the subscription in mDisposables before any item arrives, which
        // is what lets onStop cancel it.
        mDataManager.getMyExpressOrder(pageNo, type, day).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<PageEntityOne<ExpressOrderEntity>>>() {
            @Override
            public void onNext(BaseResultEntity<PageEntityOne<ExpressOrderEntity>> pageEntityExpress) {
               // getData() may be null; storing it as is means onComplete then skips the view, so
               // a response without data sends nothing on.
               mExpressOrderEntityPageEntity=pageEntityExpress.getData();
            }

            @Override
            public void onError(Throwable e) {
                // A Throwable with no message, for example some IOExceptions, is logged as "null".
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                // RxJava calls onComplete only after a normal end, never after onError, so a
                // failed request reaches only the log.
                if (mExpressOrderEntityPageEntity!=null){
                    mOrderTaskView.getExpressOrderListData(mExpressOrderEntityPageEntity);
                }
            }
        });
    }

    public void getOrderTaskList(int pageNo,int type,String day) {
        // Same flow as getExpressOrderData but for the order task list. The two requests keep
        // separate fields, so both can run at once without overwriting each other's page.
        mDataManager.getOrderTaskList(pageNo,type,day).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<PageEntityOne<OrderTaskEntity>>>() {
            @Override
            public void onNext(BaseResultEntity<PageEntityOne<OrderTaskEntity>> pageEntityOrderTask) {
                mOrderTaskEntityPageEntity=pageEntityOrderTask.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mOrderTaskEntityPageEntity!=null){
                    mOrderTaskView.getOrderTaskList(mOrderTaskEntityPageEntity);
                }
            }
        });
    }

    public void getOrderDetailData(int orderId) {
        // The progress is shown before subscribing. Both terminal paths below hide it, because an
        // error skips onComplete.
        mOrderTaskView.showProgress();
        mDataManager.getOrderDetailData(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<OrderTaskEntity>>() {
            @Override
            public void onNext(BaseResultEntity<OrderTaskEntity> orderDetailEntity) {
                mOrderTaskEntity=orderDetailEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mOrderTaskView.hideProgress();
            }

            @Override
            public void onComplete() {
                // A null detail leaves the screen as it was, but the next line still hides the
                // progress.
                if (mOrderTaskEntity!=null){
                    mOrderTaskView.getOrderDetailData(mOrderTaskEntity);
                }
                mOrderTaskView.hideProgress();
            }
        });
    }

    /**
     * type is passed through to the view on success so it can tell which of the confirm actions
     * finished.
     */
    public void userConfirmOrder(int orderId, int type) {
        // Example: type 2 with a result code of 1000 calls userOperaOrderSuccess(2). Any other
        // code only hides the progress, with no callback and no message shown.
        mOrderTaskView.showProgress();
        mDataManager.userConfirmOrder(orderId,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                mConfirmOrderJson=objectBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mOrderTaskView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mConfirmOrderJson!=null){
                    // 1000 is the only code treated as success here; the result's data is never
                    // read.
                    if (mConfirmOrderJson.getCode()==1000){
                        mOrderTaskView.userOperaOrderSuccess(type);
                    }
                }
                mOrderTaskView.hideProgress();

            }
        });
    }

    public void userReceiveOrder(int orderId) {
        mOrderTaskView.showProgress();
        // Mirrors userConfirmOrder without a type. It writes its own field, mReceiveOrderJson, so
        // a confirm and a receive in flight together do not mix results.
        mDataManager.userReceiveOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                mReceiveOrderJson=objectBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mOrderTaskView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mReceiveOrderJson!=null){
                    if (mReceiveOrderJson.getCode()==1000){
                        mOrderTaskView.userReceiveOrderSuccess();
                    }
                }
                mOrderTaskView.hideProgress();
            }
        });
    }

    /**
     * Java sets this field to null, and messageNum to 0, before any method runs, so declaring them
     * down here changes nothing.
     */
    private BaseResultEntity<Object> mReceiveOrderJson;
    /**
     * Starts at 0 and keeps the last non-null count across calls.
     */
    private int messageNum;
    /**
     * The TextView is captured by the observer and updated directly, not through mOrderTaskView;
     * onStop disposes the request, so it is not touched after that.
     */
    public void getOrderMessageNum(TextView textNum) {
        mDataManager.getOrderMessageNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Integer>>() {
            @Override
            public void onNext(BaseResultEntity<Integer> integerBaseResultEntity) {
                // A response with null data leaves the count as it was, like a failed request.
                if (integerBaseResultEntity.getData()!=null){
                    messageNum=integerBaseResultEntity.getData();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                // Example: data 3 makes the badge visible with text 3. Data 0 hides it with
                // View.GONE, so it takes no layout space.
                if (messageNum==0){
                    textNum.setVisibility(View.GONE);
                }else {
                    textNum.setVisibility(View.VISIBLE);
                    // Concatenation turns the int into its decimal text; setText(int) would
                    // instead look up a string resource by that id.
                    textNum.setText(messageNum + "");
                }
            }
        });
    }

    /**
     * Typed PageEntity, not PageEntityOne as the order lists are.
     */
    private PageEntity<FirstMessageEntity> mFirstMessageEntity;
    public void getFirstMessage(int pageNum) {
        // No progress is shown for this list, and an error only logs, so the view simply receives
        // no new page.
        mDataManager.getFirstMessage(pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<PageEntity<FirstMessageEntity>>>() {
            @Override
            public void onNext(BaseResultEntity<PageEntity<FirstMessageEntity>> pageEntityBaseResultEntity) {
                mFirstMessageEntity=pageEntityBaseResultEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mFirstMessageEntity!=null){
                    mOrderTaskView.getFirstMessageList(mFirstMessageEntity);
                }
            }
        });
    }

    private AppUpdateEntity mAppUpdateEntity;
    public void getAppUpdateInfo() {
        // Runs without progress. The view gets the update data only when the response carries
        // non-null data.
        mDataManager.getAppUpdateInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<AppUpdateEntity>>() {
            @Override
            public void onNext(BaseResultEntity<AppUpdateEntity> appUpdateEntityBaseResultEntity) {
                mAppUpdateEntity=appUpdateEntityBaseResultEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mAppUpdateEntity!=null){
                    mOrderTaskView.getAppUpdateData(mAppUpdateEntity);

                }
            }
        });
    }

    /**
     * Unlike the other action results, this one is typed BaseResultEntity<String>.
     */
    private BaseResultEntity<String> mBaseResultEntity;
    public void deleteOrder(int orderId) {
        // No progress is shown for deletion, and a failure only logs, so the view hears about a
        // delete only when the code is 1000.
        mDataManager.deleteOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<String>>() {
            @Override
            public void onNext(BaseResultEntity<String> stringBaseResultEntity) {
                mBaseResultEntity=stringBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mBaseResultEntity!=null){
                    if (mBaseResultEntity.getCode()==1000){
                        mOrderTaskView.deleteOrderSuccess();
                    }

                }
            }
        });
    }

    /**
     * The express count here and the foods count below share ExpressOrderNumEntity but have
     * separate fields and view callbacks.
     */
    private ExpressOrderNumEntity mExpressOrderNumEntity;
    public void getExpressOrderNum() {
        mDataManager.getExpressOrderNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<ExpressOrderNumEntity>>() {
            @Override
            public void onNext(BaseResultEntity<ExpressOrderNumEntity> expressOrderNumEntity) {
               mExpressOrderNumEntity=expressOrderNumEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mOrderTaskView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mExpressOrderNumEntity!=null){
                    mOrderTaskView.getExpressOrderNum(mExpressOrderNumEntity);
                }
            }
        });
    }

    private ExpressOrderNumEntity mFoodsOrderNumEntity;
    public void getFoodsOrderNum() {
        mDataManager.getFoodsOrderNum().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<ExpressOrderNumEntity>>() {
            @Override
            public void onNext(BaseResultEntity<ExpressOrderNumEntity> expressOrderNumEntity) {
                mFoodsOrderNumEntity=expressOrderNumEntity.getData();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
                mOrderTaskView.hideProgress();
            }

            @Override
            public void onComplete() {
                if (mFoodsOrderNumEntity!=null){
                    mOrderTaskView.getFoodsOrderNum(mFoodsOrderNumEntity);
                }
            }
        });
    }

    /**
     * Sends the id to DataManager.messageSetLook. The outcome reaches only the log, never the
     * view, so callers get no signal of success or failure.
     */
    public void messageSetLook(int id) {
        mDataManager.messageSetLook(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(mDisposables::add).subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
            @Override
            public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                mObjectBaseResultEntity=objectBaseResultEntity;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                if (mObjectBaseResultEntity!=null){
                    if (mObjectBaseResultEntity.getCode()==1000){
                        Log.i("success","成功了！");
                    }
                }
            }
        });
    }
    /**
     * Only messageSetLook reads and writes this field.
     */
    private BaseResultEntity<Object> mObjectBaseResultEntity;
}
