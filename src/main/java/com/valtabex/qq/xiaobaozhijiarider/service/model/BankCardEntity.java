/*
 * Bank card info parsed by Gson; the field names are the JSON keys, and getters return null for
 * keys the reply leaves out.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

/**
 * 绑定的银行卡：account 为持卡人，未绑定时各字段为空
 */
public class BankCardEntity {
    private String account;
    private String bankCard;
    private String bankCardAll;

    public String getAccount() {
        return account;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCardAll() {
        return bankCardAll;
    }
}
