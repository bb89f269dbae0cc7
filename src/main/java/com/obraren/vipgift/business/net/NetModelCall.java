package com.obraren.vipgift.business.net;

import com.android.volley.Request;

import java.util.List;

/**
 * 一次已发出的网络请求，页面销毁时用来取消它
 */
public class NetModelCall {

    private final Request<?> request;

    public NetModelCall(Request<?> request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }

    public static void cancel(List<NetModelCall> calls) {
        if (calls == null) {
            return;
        }
        for (NetModelCall call : calls) {
            if (call != null) {
                call.cancel();
            }
        }
        calls.clear();
    }
}
