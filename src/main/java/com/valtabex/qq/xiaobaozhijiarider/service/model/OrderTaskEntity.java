/*
 * Takeaway delivery order parsed by Gson, with field names as JSON keys and Java defaults for
 * missing ones. Besides the shop, customer and price fields it carries a list of nested cart items
 * and two fields for the countdown colour that only this client changes, through their setters.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

import java.util.List;

/**
 * 外卖订单；orderStatus 3新订单 4待到店 5待取货 6、7配送中 8已完成 10、12已取消。timeDownColor、updateOrangeToRed 只在本地记录倒计时颜色
 */
public class OrderTaskEntity {
    private int id;
    private String orderNo;
    /**
     * orderNo and orderNumber are separate JSON keys and are parsed independently.
     */
    private String orderNumber;
    private String orderTime;
    /**
     * Prices are doubles, so a sum such as delivery plus cart may show binary rounding; format it
     * before display.
     */
    private double actualDeliverPrice;
    private double shoppingCartPrice;
    private String shopName;
    private String shopPhone;
    private String pickUpAddress;
    private String schoolName;
    private String address;
    private String addressName;
    private String addressPhone;
    private String remark;
    /**
     * Null when the reply has no cartList key, so loops over getCartList must check for that
     * first.
     */
    private List<CartListBean> cartList;
    private String horsemanOrderTime;
    private String horsemanPickUpTime;
    /**
     * Some stages have two codes (6 and 7, 10 and 12), so status checks must test both values.
     */
    private StatusBean orderStatus;
    private long endDateStamp;
    private String overTime;
    private int timeDownColor;
    private boolean updateOrangeToRed;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getActualDeliverPrice() {
        return actualDeliverPrice;
    }

    public double getShoppingCartPrice() {
        return shoppingCartPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public String getRemark() {
        return remark;
    }

    public List<CartListBean> getCartList() {
        return cartList;
    }

    public String getHorsemanOrderTime() {
        return horsemanOrderTime;
    }

    public String getHorsemanPickUpTime() {
        return horsemanPickUpTime;
    }

    public StatusBean getOrderStatus() {
        return orderStatus;
    }

    public long getEndDateStamp() {
        return endDateStamp;
    }

    public String getOverTime() {
        return overTime;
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

    /**
     * Static so that Gson can create it without an outer instance.
     */
    public static class CartListBean {
        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }
}
