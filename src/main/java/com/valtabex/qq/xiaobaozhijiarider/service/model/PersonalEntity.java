/*
 * Carries two int counts and four double values named as balances through plain getters and
 * setters. The class computes nothing, so it enforces no relation between, say, todayBalances and
 * totalBalances.
 */
package com.valtabex.qq.xiaobaozhijiarider.service.model;

public class PersonalEntity {

    private int expressFinishNumber;
    /**
     * Being doubles, the balance fields cannot hold most decimal fractions exactly (0.1 + 0.2
     * gives 0.30000000000000004), so equality tests or repeated sums can be off by small amounts.
     */
    private double balances;
    private int finishNumber;
    private double frozenBalances;
    private double totalBalances;
    private double todayBalances;

    public int getExpressFinishNumber() {
        return expressFinishNumber;
    }

    public void setExpressFinishNumber(int expressFinishNumber) {
        this.expressFinishNumber = expressFinishNumber;
    }

    public double getBalances() {
        return balances;
    }

    public void setBalances(double balances) {
        this.balances = balances;
    }

    public int getFinishNumber() {
        return finishNumber;
    }

    public void setFinishNumber(int finishNumber) {
        this.finishNumber = finishNumber;
    }

    public double getFrozenBalances() {
        return frozenBalances;
    }

    public void setFrozenBalances(double frozenBalances) {
        this.frozenBalances = frozenBalances;
    }

    public double getTotalBalances() {
        return totalBalances;
    }

    public void setTotalBalances(double totalBalances) {
        this.totalBalances = totalBalances;
    }

    public double getTodayBalances() {
        return todayBalances;
    }

    public void setTodayBalances(double todayBalances) {
        this.todayBalances = todayBalances;
    }
}
