package com.obraren.vipgift.main.mall;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;

/**
 * 绑定淘宝渠道 id：在隐藏的 WebView 里打开淘宝的绑定页
 */
public class BindTaobaoIdManager {

    private static BindTaobaoIdManager sInstance;

    public static synchronized BindTaobaoIdManager getInstance() {
        if (sInstance == null) {
            sInstance = new BindTaobaoIdManager();
        }
        return sInstance;
    }

    public void bind(Activity activity, String url, WebView webView) {
        AlibcTrade.openByUrl(activity, url, webView, null, null, new BindTaobaoIdManager$2(this));
    }
}
