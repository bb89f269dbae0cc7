package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obraren.vipgift.main.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rebate red packets used on an order, the new-user browse task. */
@RunWith(RobolectricTestRunner.class)
public class MallRedpacketTest extends MallTestBase {

    private final JSONObject[] answer = new JSONObject[1];
    private final VolleyError[] error = new VolleyError[1];

    private static final String COUPON = "{\"id\":\"c1\",\"identifyCode\":\"RP-8001\",\"couponValue\":\"5\"}";
    private static final String PRODUCT = "{\"sourceId\":\"tb1001\",\"title\":\"抽纸\"}";

    private UseRedPacketActivity openUse(String orderId) {
        return open("/mall/UseRedPacketActivity?orderId=" + orderId + "&pathId=T1&couponInfo=" + Uri.encode(COUPON)
                + "&productInfo=" + Uri.encode(PRODUCT), UseRedPacketActivity.class);
    }

    private void checkCoupon(MallNetModel model) throws Exception {
        answer[0] = null;
        error[0] = null;
        model.checkRedpacketCoupon("RP-8001", r -> answer[0] = r, e -> error[0] = e, false);
        assertTrue(waitFor(() -> answer[0] != null || error[0] != null));
    }

    @Test
    public void aRedPacketIsUsedOnceOnAnOrderAndThenShowsAsUsed() throws Exception {
        MallNetModel model = new MallNetModel(app);
        checkCoupon(model);
        assertFalse(answer[0].getBoolean("used"));

        UseRedPacketActivity page = openUse("O-1");
        assertEquals("¥5", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        page.findViewById(R.id.btn_use).performClick();
        assertTrue(page.isFinishing());
        assertEquals(OrderSuccessActivity.class.getName(), nextStarted());
        assertTrue(waitFor(() -> "红包使用成功".equals(ShadowToast.getTextOfLatestToast())));
        checkCoupon(model);
        assertTrue(answer[0].getBoolean("used"));

        openUse("O-2").findViewById(R.id.btn_use).performClick();
        assertTrue(waitFor(() -> "使用红包失败 红包已使用".equals(ShadowToast.getTextOfLatestToast())));
        model.destroy();
    }

    @Test
    public void theBrowseTaskIsTakenOncePerDevice() throws Exception {
        String setting = "{\"productNum\":5,\"viewTime\":8000,\"moneyFirstDay\":\"1\",\"moneySecondDay\":\"2\",\"moneyThirdDay\":\"3\"}";
        NewUserPointTaskDialogActivity page = open("/mall/NewUserPointTaskDialogActivity?settingStr=" + Uri.encode(setting),
                NewUserPointTaskDialogActivity.class);
        assertEquals("每天浏览不少于5件商品，每件浏览8秒以上", ((TextView) page.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("3元", ((TextView) page.findViewById(R.id.third_day_money)).getText().toString());

        page.findViewById(R.id.get_task_btn).performClick();
        assertTrue(waitFor(() -> page.mGetTaskBtn.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, page.mBottomDescTv.getVisibility());

        NewUserPointTaskDialogActivity again = open("/mall/NewUserPointTaskDialogActivity", NewUserPointTaskDialogActivity.class);
        again.findViewById(R.id.get_task_btn).performClick();
        assertTrue(waitFor(() -> "领取任务失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, again.mGetTaskBtn.getVisibility());
    }

    @Test
    public void aTakenTaskShowsTheDaysDone() {
        NewUserPointTaskDialogActivity page = open("/mall/NewUserPointTaskDialogActivity?userSignInfo=" + Uri.encode("{\"totalCount\":2}"),
                NewUserPointTaskDialogActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.second_day_iv).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.third_day_iv).getVisibility());
        assertEquals(View.INVISIBLE, page.mGetTaskBtn.getVisibility());
        assertNull(error[0]);
    }
}
