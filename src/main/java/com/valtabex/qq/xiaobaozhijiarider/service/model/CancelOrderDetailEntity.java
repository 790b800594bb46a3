/*
 * Cancel request parsed by Gson; any field missing from the reply stays null, so callers that
 * split images on commas must check for null first.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 跑腿订单的取消申请，images 为逗号拼接的图片地址
 */
public class CancelOrderDetailEntity {
    private String refundReason;
    private String explain;
    private String images;
    private String date;

    public String getRefundReason() {
        return refundReason;
    }

    public String getExplain() {
        return explain;
    }

    public String getImages() {
        return images;
    }

    public String getDate() {
        return date;
    }
}
