/*
 * Callbacks for the wallet screen, delivering withdrawal settings, the bound bank card and a paged
 * list of income entries to the implementing view.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.view;

import com.valtabex.qq.xiaobaozhijiarider.base.BaseView;
import com.valtabex.qq.xiaobaozhijiarider.service.model.BankCardEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.IncomeDetailEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.PageEntity;
import com.valtabex.qq.xiaobaozhijiarider.service.model.WithdrawConfigEntity;

public interface MyWalletView extends BaseView {

    void getWithdrawConfig(WithdrawConfigEntity entity);

    void getBankCardSuccess(BankCardEntity entity);

    /**
     * Bill entries come wrapped in PageEntity, unlike the express lists, which use PageEntityOne.
     */
    void getBillDetailSuccess(PageEntity<IncomeDetailEntity> entity);
}
