package com.obraren.vipgift.main.home.bean;

/**
 * A red-packet activity: 0 not started, 1 started; the money it holds.
 */
public class RedPacketBean {

    private int status;
    private long totalMoney;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }
}
