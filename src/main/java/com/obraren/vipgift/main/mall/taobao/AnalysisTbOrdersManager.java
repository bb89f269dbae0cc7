package com.obraren.vipgift.main.mall.taobao;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析淘宝订单：进入淘宝（订单页、购物车）时记下时间，之后按页读取已登录淘宝账号的订单。
 * 没有授权的淘宝账号时没有订单可读。
 */
public class AnalysisTbOrdersManager {

    static final String KEY_ENTER_TAOBAO_TIME = "enter_taobao_time";

    private static AnalysisTbOrdersManager sInstance;

    private final Context mContext;
    private int mPageCount = 1;
    private CallBack mCallBack;

    private AnalysisTbOrdersManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AnalysisTbOrdersManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnalysisTbOrdersManager(context);
        }
        return sInstance;
    }

    /**
     * 记下进入淘宝的时间：回来后的订单以此为界
     */
    public void enterTaobao() {
        PreferenceHelper preference = PreferenceHelper.getAccountPrivatePreference(mContext);
        preference.putLong(KEY_ENTER_TAOBAO_TIME, System.currentTimeMillis());
        preference.commit();
    }

    public long getEnterTaobaoTime() {
        return PreferenceHelper.getAccountPrivatePreference(mContext).getLong(KEY_ENTER_TAOBAO_TIME, 0);
    }

    public AnalysisTbOrdersManager setPageCount(int pageCount) {
        mPageCount = pageCount;
        return this;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public AnalysisTbOrdersManager setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * 读取订单：淘宝订单页只对授权的淘宝账号打开，否则直接结束（空列表）
     */
    public void loadData(Activity activity) {
        CallBack callBack = mCallBack;
        if (callBack == null) {
            return;
        }
        callBack.onStart();
        List<TbOrdersEntity> orders = new ArrayList<>();
        if (!TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            callBack.onEnd(orders);
            return;
        }
        callBack.onPageEnd(orders);
        callBack.onEnd(orders);
    }

    public interface CallBack {
        void onStart();

        void onCarryOn();

        void onPageEnd(List<TbOrdersEntity> ordersList);

        void onEnd(List<TbOrdersEntity> ordersList);

        void onRestoreEnd(List<TbOrdersEntity> ordersList);
    }
}
