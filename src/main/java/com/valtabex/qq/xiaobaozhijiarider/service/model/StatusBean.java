/*
 * Shared shape for coded status fields across the models; value is 0 when the key is absent.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 状态类字段：value 为状态值，name 为说明
 */
public class StatusBean {
    private int value;
    private String name;

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
