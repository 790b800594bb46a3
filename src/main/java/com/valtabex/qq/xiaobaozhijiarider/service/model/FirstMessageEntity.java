/*
 * Message item parsed by Gson; look is the only field with a setter, so the client can mark an
 * item locally without fetching it again, and it is false when the key is absent.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 订单消息，look 为是否已读
 */
public class FirstMessageEntity {
    private int id;
    private String content;
    private String createTime;
    private boolean look;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }
}
