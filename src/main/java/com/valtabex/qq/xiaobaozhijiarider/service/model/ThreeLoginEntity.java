/*
 * WeChat login reply parsed by Gson; which fields are filled depends on status, so callers must
 * branch on getStatus before reading token or openId, because the others stay null.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 微信登录结果：status 1 已绑定骑手（带 token 和 user），2 未绑定（带 openId 和 unionId）
 */
public class ThreeLoginEntity {
    private int status;
    private String token;
    private LoginEntity.UserBean user;
    private String openId;
    private String unionId;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public LoginEntity.UserBean getUser() {
        return user;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
