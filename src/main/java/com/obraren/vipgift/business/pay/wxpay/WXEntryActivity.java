package com.obraren.vipgift.business.pay.wxpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.obraren.vipgift.base.utils.AppUtils;

import unnamed.ProductConfig;

public abstract class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private boolean shouldRelaunch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            // Any failure while creating or handling the callback intent closes this activity
            // instead of leaving an empty screen open.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ProductConfig.WX_APP_ID, true);
            wxApi.handleIntent(this.getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * The relaunch flag is only read in onDestroy, so the app is brought back after this callback
     * activity is gone.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() == 19){//该类型的回调在关闭后需重新拉起应用
            shouldRelaunch = true;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Brings the existing task forward if running, otherwise starts the app fresh.
        if (shouldRelaunch) {
            if (AppUtils.isRunning(this)) {
                AppUtils.setTopApp(this);
            } else {//app未在运行
                AppUtils.launchApp(getApplicationContext(), getPackageName());
            }
        }
    }
}
