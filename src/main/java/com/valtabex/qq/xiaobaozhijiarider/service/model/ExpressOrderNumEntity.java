/*
 * Holds six order counts, one per status as the field comments name them, through plain getters
 * and setters with no other logic. Each count is a primitive int, so it reads 0 until set and is
 * never null.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * No value is checked or derived from another, and no total is kept; a caller that wants one adds
 * the six counts itself.
 */
public class ExpressOrderNumEntity {
    private int cancelNumber; //已取消
    private int daiNumber; //待送达
    private int finishNumber; //已完成
    private int peiNumber; //配送中
    private int quNumber; //待取货
    private int xinNumber; //新订单

    public int getCancelNumber() {
        return cancelNumber;
    }

    public void setCancelNumber(int cancelNumber) {
        this.cancelNumber = cancelNumber;
    }

    public int getDaiNumber() {
        return daiNumber;
    }

    public void setDaiNumber(int daiNumber) {
        this.daiNumber = daiNumber;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public int getPeiNumber() {
        return peiNumber;
    }

    public void setPeiNumber(int peiNumber) {
        this.peiNumber = peiNumber;
    }

    public int getQuNumber() {
        return quNumber;
    }

    public void setQuNumber(int quNumber) {
        this.quNumber = quNumber;
    }

    public int getXinNumber() {
        return xinNumber;
    }

    public void setXinNumber(int xinNumber) {
        this.xinNumber = xinNumber;
    }
}
