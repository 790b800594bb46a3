/*
 * Holds five values (three doubles, an int and a string) through plain getters and setters.
 * Nothing is computed, so any link between price, fee and actualPrice has to come from whoever
 * fills the object; bankCard stays null until set, while the numbers default to 0.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

public class WithdrawConfigEntity {

    private double actualPrice;
    private int aliType;
    private String bankCard;
    private double fee;
    private double price;

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getAliType() {
        return aliType;
    }

    public void setAliType(int aliType) {
        this.aliType = aliType;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }


}
