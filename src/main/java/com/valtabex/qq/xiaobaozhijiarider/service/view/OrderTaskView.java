/*
 * Callbacks for the rider's task screen: paged task and express lists, order counts, update data,
 * task detail, accept and operate results, first-page messages and deletion. Lists arrive in two
 * page wrappers, PageEntityOne for tasks and express orders and PageEntity for messages.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.view;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.model.AppUpdateEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.ExpressOrderNumEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.FirstMessageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.OrderTaskEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntityOne;

public interface OrderTaskView extends BaseView {

    void getOrderTaskList(PageEntityOne<OrderTaskEntity> orderTaskList);

    /**
     * Express and food counts share one entity type, so the callback name is the only thing
     * telling them apart.
     */
    void getExpressOrderNum(ExpressOrderNumEntity orderNumEntity);

    void getFoodsOrderNum(ExpressOrderNumEntity orderNumEntity);

    void getAppUpdateData(AppUpdateEntity entity);

    void getExpressOrderListData(PageEntityOne<ExpressOrderEntity> entity);

    void getOrderDetailData(OrderTaskEntity entity);

    void userReceiveOrderSuccess();

    /**
     * A single success callback covers several order operations. The int tells the implementer
     * which one ran.
     */
    void userOperaOrderSuccess(int type);

    void getFirstMessageList(PageEntity<FirstMessageEntity> entity);

    void deleteOrderSuccess();
}
