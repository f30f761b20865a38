/*
 * Extends the base response with four values: balance and total income as doubles, count and draw
 * count as ints. Each is read and written through a plain getter and setter pair, with no other
 * logic.
 */
package com.garreria.kerkrbao.bean;

public class HomeBean extends BaseResp {

    private double balance;
    private int count;
    private int drawCnt;
    private double totalIncome;

    public double getBalance() {
        return balance;
    }

    public int getCount() {
        return count;
    }

    public int getDrawCnt() {
        return drawCnt;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDrawCnt(int drawCnt) {
        this.drawCnt = drawCnt;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }
}
