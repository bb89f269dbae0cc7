package com.youzan.androidsdk.model.trade;

/**
 * Stand-in for the Youzan shop SDK: a finished payment, its order number and status (1 paid).
 */
public class TradePayFinishedModel {

    private String tid;
    private int status;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
