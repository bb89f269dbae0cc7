package com.quavafen.charge.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavafen.charge.R;
import com.quavafen.charge.module.main.view.WithdrawTipsView;
import com.google.gson.Gson;
import com.quavafen.charge.Waits;
import com.quavafen.stepaward.business.event.WithdrawStateEvent;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The withdraw tips strip, fed by the mine tab's withdraw config through WithdrawStateEvent. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTipsViewTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void withTooFewCoinsTheTipsStripAsksToEarnMore() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View tips = activity.withdrawTipsView;
        TextView content = tips.findViewById(R.id.tv_guide_content);
        assertTrue(Waits.until(() -> "只要赚金豆就可以领现金".contentEquals(content.getText())));
        assertEquals("去赚金豆", ((TextView) tips.findViewById(R.id.tv_guide_tip)).getText().toString());
        controller.destroy();
    }

    @Test
    public void aCountdownGroupWithNoWaitLeftButNoWithdrawalShowsTheShortfallAndNoMoney() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawTipsView tips = new WithdrawTipsView(activity);
        activity.setContentView(tips);
        TextView content = tips.findViewById(R.id.tv_guide_content);
        WithdrawConfig config = new Gson().fromJson("{\"jbbWithdrawAb\":{\"group\":\"b\",\"countDownSecs\":0,"
                + "\"canWithdraw\":false,\"money\":0.3,\"num\":1000,\"total\":3000}}", WithdrawConfig.class);

        EventBus.getDefault().post(new WithdrawStateEvent(1, config));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("今日距离提现还差2000金豆", content.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
