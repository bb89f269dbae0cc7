package com.obraren.vipgift.main.mall.taobao;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

/**
 * 解析淘宝足迹：已授权的淘宝账号在隐藏的网页里打开足迹页；没有授权时没有足迹可读。
 */
public class AnalysisTbFootprintManager {

    static final String FOOTPRINT_URL = "https://h5.m.taobao.com/footprint/index.html";

    private static AnalysisTbFootprintManager sInstance;

    public static synchronized AnalysisTbFootprintManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnalysisTbFootprintManager();
        }
        return sInstance;
    }

    public void loadData(Activity activity) {
        if (!TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            return;
        }
        TaobaoAuthHelper.goTaobaoPageHidden(activity, FOOTPRINT_URL, new WebView(activity), new WebViewClient(), new WebChromeClient());
    }
}
