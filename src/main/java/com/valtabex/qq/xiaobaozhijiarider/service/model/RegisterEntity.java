/*
 * Same token and user shape as LoginEntity, so both replies can be handled the same way.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 注册结果，注册后即登录
 */
public class RegisterEntity {
    private String token;
    private LoginEntity.UserBean user;

    public String getToken() {
        return token;
    }

    public LoginEntity.UserBean getUser() {
        return user;
    }
}
