package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for the Baichuan trade SDK (Taobao hand-off, a shop and sign-in service that no registry
 * serves): what a page opened, here only the address shown.
 */
public class AlibcTradeResult {

    private final String url;

    public AlibcTradeResult(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AlibcTradeResult{url=" + url + "}";
    }
}
