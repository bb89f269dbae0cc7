package com.obraren.vipgift.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import com.obraren.vipgift.business.pay.wxpay.PayHandlerHolder;
import com.quavafen.charge.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** WeChat's pay callback page hands the result to the waiting pay callback. */
@RunWith(RobolectricTestRunner.class)
public class PayHandlerTest {

    private final List<PayHandler.PayResultEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PayHandler.PayResultEvent event) {
        events.add(event);
    }

    @Test
    public void weChatsPayCallbackReachesTheWaitingPayment() {
        List<Pair<Integer, String>> results = new ArrayList<>();
        PayHandlerHolder.getInstance().setHandler(results::add);
        EventBus.getDefault().register(this);
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        page.onResp(resp);
        EventBus.getDefault().unregister(this);

        assertEquals(Integer.valueOf(PayHandler.PAY_CANCEL), results.get(0).first);
        assertEquals("支付取消", events.get(0).msg);
        assertNull(PayHandlerHolder.getInstance().getHandler());
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatFailsAtOnceAndWaitsForNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();
        AppWXPayBean bean = new AppWXPayBean();
        bean.setAppid("wx-test");
        PayHandler.handleWXPay(activity, bean, results::add);

        assertEquals(Integer.valueOf(PayHandler.PAY_FAIL), results.get(0).first);
        assertNull(PayHandlerHolder.getInstance().getHandler());
    }
}
