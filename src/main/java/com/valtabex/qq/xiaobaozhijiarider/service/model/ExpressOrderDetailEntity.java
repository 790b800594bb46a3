/*
 * Detail of one errand order, parsed by Gson with field names as JSON keys; fields absent from the
 * reply keep Java defaults of null, 0 or 0.0. It has the same core fields as a list item plus
 * addressName, remark, orderNo and the times of later steps, all kept as strings.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 跑腿订单详情，orderStatus 2待接单 3待取货 4待配送 5已完成 6审核中 7已取消 8审核未通过
 */
public class ExpressOrderDetailEntity {
    private int id;
    private String serviceOption;
    private String orderTime;
    /**
     * A double, so sums of prices can carry binary rounding error; format the value for display
     * rather than comparing it exactly.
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
     * An object holding value and name; the status numbers listed above are its value, and it is
     * null if the reply omits it.
     */
    private StatusBean orderStatus;
    private String refundReason;
    private String addressName;
    private String remark;
    private String orderNo;
    private String horsemanOrderTime;
    private String horsemanPickUpTime;
    private String closeTime;
    private String finishTime;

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

    public String getAddressName() {
        return addressName;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getHorsemanOrderTime() {
        return horsemanOrderTime;
    }

    public String getHorsemanPickUpTime() {
        return horsemanPickUpTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
