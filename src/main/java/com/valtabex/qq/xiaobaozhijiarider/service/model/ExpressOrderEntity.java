/*
 * One errand order in a list, parsed by Gson with field names as JSON keys. The server fields have
 * only getters; the three colour fields have setters, so they are the only state the client
 * changes after parsing. They start at 0 and false unless the reply happens to carry keys with
 * those names.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 跑腿订单列表项；timeDownColor、updateOrangeToRed、updateBlueToOrange 只在本地记录倒计时颜色
 */
public class ExpressOrderEntity {
    private int id;
    private String serviceOption;
    private String orderTime;
    /**
     * A double, so price arithmetic can show binary rounding; format before display.
     */
    private double actualDeliverPrice;
    private String pickUpAddress;
    private String pickUpDetailAddress;
    private String address;
    private String detailAddress;
    private String code;
    private String addressPhone;
    /**
     * Kept as long so values beyond the int range parse without overflow.
     */
    private long endDateStamp;
    private int endYellow;
    /**
     * A StatusBean object, not a number; read its value with getValue and check for null first.
     */
    private StatusBean orderStatus;
    private String refundReason;
    private int cancelType;
    private String refuseReason;
    private String overTime;
    private int expressNum;
    private int totalExpressNum;
    private int timeDownColor;
    /**
     * Both flags are false after parsing and change only through their setters.
     */
    private boolean updateOrangeToRed;
    private boolean updateBlueToOrange;

    public int getId() {
        return id;
    }

    public String getServiceOption() {
        return serviceOption;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getActualDeliverPrice() {
        return actualDeliverPrice;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getPickUpDetailAddress() {
        return pickUpDetailAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCode() {
        return code;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public long getEndDateStamp() {
        return endDateStamp;
    }

    public int getEndYellow() {
        return endYellow;
    }

    public StatusBean getOrderStatus() {
        return orderStatus;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getOverTime() {
        return overTime;
    }

    public int getExpressNum() {
        return expressNum;
    }

    public int getTotalExpressNum() {
        return totalExpressNum;
    }

    public int getTimeDownColor() {
        return timeDownColor;
    }

    public void setTimeDownColor(int timeDownColor) {
        this.timeDownColor = timeDownColor;
    }

    public boolean isUpdateOrangeToRed() {
        return updateOrangeToRed;
    }

    public void setUpdateOrangeToRed(boolean updateOrangeToRed) {
        this.updateOrangeToRed = updateOrangeToRed;
    }

    public boolean isUpdateBlueToOrange() {
        return updateBlueToOrange;
    }

    public void setUpdateBlueToOrange(boolean updateBlueToOrange) {
        this.updateBlueToOrange = updateBlueToOrange;
    }
}
