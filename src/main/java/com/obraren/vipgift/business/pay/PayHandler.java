package com.obraren.vipgift.business.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;
import com.obraren.vipgift.business.pay.wxpay.PayHandlerHolder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import unnamed.ThreadUtils;

/**
 * 微信、支付宝支付：结果以 (状态, 提示) 交给回调，状态 0 成功，-1 失败，-2 取消
 */
public class PayHandler {

    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -1;
    public static final int PAY_CANCEL = -2;

    /**
     * 支付结果回调
     */
    public interface PayResultCallBack {
        void resultCallBack(Pair<Integer, String> result);
    }

    /**
     * 支付结果，发到 EventBus
     */
    public static class PayResultEvent {
        public final int code;
        public final String msg;

        public PayResultEvent(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /**
     * 拉起微信支付；结果由微信回调 WXPayEntryActivity，再交给这里登记的回调
     */
    public static void handleWXPay(Activity activity, AppWXPayBean bean, PayResultCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        api.registerApp(bean.getAppid());
        if (!api.isWXAppInstalled()) {
            callBack.resultCallBack(new Pair<>(PAY_FAIL, "请先安装微信"));
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        PayHandlerHolder.getInstance().setHandler(callBack);
        if (!api.sendReq(req)) {
            PayHandlerHolder.getInstance().setHandler(null);
            callBack.resultCallBack(new Pair<>(PAY_FAIL, "微信支付失败"));
        }
    }

    /**
     * 支付宝支付：在工作线程里付款，结果回到主线程
     */
    public static void handleAliPay(Activity activity, String orderInfo, PayResultCallBack callBack) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            Pair<Integer, String> pair;
            if ("9000".equals(status)) {
                pair = new Pair<>(PAY_SUCCESS, "支付成功");
            } else if ("6001".equals(status)) {
                pair = new Pair<>(PAY_CANCEL, "支付取消");
            } else {
                pair = new Pair<>(PAY_FAIL, TextUtils.isEmpty(result.get("memo")) ? "支付失败" : result.get("memo"));
            }
            ThreadUtils.runInUIThread(() -> callBack.resultCallBack(pair));
        });
    }

    public static Pair<Integer, String> handlerWxPayResult(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            return new Pair<>(PAY_SUCCESS, "支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            return new Pair<>(PAY_CANCEL, "支付取消");
        }
        return new Pair<>(PAY_FAIL, "支付失败");
    }

    public static void postPayResultEvent(int code, String msg) {
        EventBus.getDefault().post(new PayResultEvent(code, msg));
    }
}
