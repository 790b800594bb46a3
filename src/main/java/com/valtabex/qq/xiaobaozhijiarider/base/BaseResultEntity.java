/*
 * Envelope around every server reply; Gson fills the fields, and data stays null when the reply
 * has none.
 */
package com.valtabex.qq.xiaobaozhijiarider.base;

/**
 * 服务器统一返回格式：code 为 1000 表示成功
 */
public class BaseResultEntity<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
