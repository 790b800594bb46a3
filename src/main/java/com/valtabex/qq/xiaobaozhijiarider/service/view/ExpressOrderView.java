/*
 * Callbacks a presenter uses to hand express-order results to the screen: paged order lists,
 * pickup or delivery outcomes, return reasons, order detail, deletion, recall of a cancellation
 * and cancellation detail. Each method is invoked after the matching request completes.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.view;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.model.CancelOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;

import java.util.List;

public interface ExpressOrderView extends BaseView {

    void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> entity);

    /**
     * One callback serves both outcomes. The int tells the implementer which action just
     * succeeded, and the string carries the server's reply unchanged.
     */
    void horseManGetOrDeliverySuccess(String returnResult,int receiveOrDelivery);

    void horseManReceiveOrderSuccess();

    void getReturnReason(List<String> list);

    void getExpressDetailSuccess(ExpressOrderDetailEntity entity);

    void deleteExpressOrderSuccess();

    void recallCancelOrderSuccess();

    void getCancelOrderDetailSuccess(CancelOrderDetailEntity entity);
}
