package com.obraren.vipgift.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.pay.PayHandler;
import com.obraren.vipgift.business.utils.AppContextHolder;

import unnamed.ProductConfig;

/**
 * @Description: 微信支付回调
 */
public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, ProductConfig.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the one
        // from onCreate.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // A result is delivered only while a handler is registered; the handler is cleared after
        // one use so a later response cannot reach it again.
        if (PayHandlerHolder.getInstance().getHandler() != null){
            // 解析支付结果
            Pair<Integer, String> result = PayHandler.handlerWxPayResult(resp);
            // 回调支付结果
            PayHandlerHolder.getInstance().getHandler().resultCallBack(result);

            // Uses the application context because this activity finishes a few lines below.
            ToastUtils.showSingleToast(AppContextHolder.getApplicationContext(), result.second);

            // 上报事件
            PayHandler.postPayResultEvent(result.first, result.second);
            // 取消持有的handler
            PayHandlerHolder.getInstance().setHandler(null);

            // 关闭activity
            finish();
        }else if (resp.getType() == 5){
            ToastUtils.showSingleToast(this, resp.errStr);
        }
    }
}
