package com.quavafen.stepaward.business.net;

/**
 * A failed request: the server's error code and message, or a network error (code -1).
 */
public class CommonServerError extends Exception {

    private final int code;
    private final String msg;

    public CommonServerError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
