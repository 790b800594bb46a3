/*
 * Income or expense line parsed by Gson; status is a StatusBean object read via getValue, while
 * type is a bare int, and absent keys leave null or 0.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 收支明细：status 1收入 2支出，type 1解冻 2冻结
 */
public class IncomeDetailEntity {
    private String name;
    private String createTime;
    private double price;
    private StatusBean status;
    private int type;

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getPrice() {
        return price;
    }

    public StatusBean getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
