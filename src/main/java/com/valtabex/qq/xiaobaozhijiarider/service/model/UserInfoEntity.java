/*
 * Wraps a LoginEntity.UserBean; user is null if the reply omits it.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 刷新后的用户信息
 */
public class UserInfoEntity {
    private LoginEntity.UserBean user;

    public LoginEntity.UserBean getUser() {
        return user;
    }
}
