package com.quavafen.charge.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.sceneadsdk.net.ResponseCallback;
import com.obraren.sceneadsdk.wheel.WheelActivity;
import com.obraren.sceneadsdk.withdraw.WithdrawDetailActivity;
import com.quavafen.charge.R;
import com.quavafen.charge.Waits;
import com.quavafen.charge.module.dialog.sign.SignInPresenter;
import com.quavafen.charge.module.dialog.sign.SignInResultBean;
import com.quavafen.charge.module.dialog.withdraw.WithdrawLimitDialog;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.MinePresenter;
import unnamed.PendingRequests;
import unnamed.RewardApi;

/** The mine tab: the coins a sign earned, the withdraw list, too little for a withdraw, the failure shown after; the withdraw after its reward video; the withdraw details page. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Waits.routeFromThisApplication();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        // The preferences helper outlives this test's application: leave the default A/B group.
        SpUtils.putBoolean("ab_withdraw", false);
        controller.destroy();
        server.stop();
    }

    @Test
    public void coinsFromASignShowAndAWithdrawBeyondThemIsRefused() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));

        boolean[] signed = new boolean[1];
        new SignInPresenter(activity).requestSignIn(2, new ResponseCallback<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean bean) {
                signed[0] = true;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertTrue(Waits.until(() -> signed[0]));

        pager.setCurrentItem(3);
        MineFragment mine = (MineFragment) pager.getAdapter().instantiateItem(pager, 3);
        TextView coin = activity.findViewById(R.id.tv_coin);
        assertTrue(Waits.until(() -> "100".contentEquals(coin.getText())));
        assertEquals("约0.01元", ((TextView) activity.findViewById(R.id.tv_transfer_money)).getText().toString());
        ViewGroup amounts = activity.findViewById(R.id.ll_withdraw_content);
        assertTrue(Waits.until(() -> amounts.getChildCount() == 3));

        amounts.getChildAt(1).performClick();
        assertEquals("余额不足", ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        new MinePresenter(activity, mine).withdraw(0.3f);
        assertTrue(Waits.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        new MinePresenter(activity, mine).requestUserInfo();
        View complaint = activity.findViewById(R.id.ll_withdraw_complaint);
        assertTrue(Waits.until(() -> complaint.getVisibility() == View.VISIBLE));
        assertEquals("余额不足：提现0.3元需要3000金豆", ((TextView) activity.findViewById(R.id.tv_marquee)).getText().toString());
    }

    @Test
    public void theLuckyWheelEntranceOpensTheWheelPage() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
        pager.setCurrentItem(3);
        ViewGroup entrances = activity.findViewById(R.id.activity_entrance_config);
        assertTrue(Waits.until(() -> entrances.getChildCount() == 2));
        assertEquals("幸运转盘", ((TextView) entrances.getChildAt(0).findViewById(R.id.tv_item_title)).getText().toString());

        entrances.getChildAt(0).performClick();
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WheelActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void withdrawDetailOpensTheSdksWithdrawRecordPage() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
        pager.setCurrentItem(3);
        activity.findViewById(R.id.tv_withdraw_detail).performClick();
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void theWithdrawButtonPaysAfterItsRewardVideoAndTheServerKeepsTheLimits() throws Exception {
        // This install is in the withdraw A/B group whose withdraw plays a reward video first.
        SpUtils.putBoolean("ab_withdraw", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        assertTrue(Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5));
        boolean[] earned = new boolean[2];
        new RewardApi(activity).requestReward(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                earned[0] = true;
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        new SignInPresenter(activity).requestSignIn(2, new ResponseCallback<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean bean) {
                earned[1] = true;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertTrue(Waits.until(() -> earned[0] && earned[1]));

        pager.setCurrentItem(3);
        MineFragment mine = (MineFragment) pager.getAdapter().instantiateItem(pager, 3);
        TextView coin = activity.findViewById(R.id.tv_coin);
        assertTrue(Waits.until(() -> "3100".contentEquals(coin.getText())));
        ViewGroup amounts = activity.findViewById(R.id.ll_withdraw_content);
        assertTrue(Waits.until(() -> amounts.getChildCount() == 3));

        activity.findViewById(R.id.ll_guide_withdraw_btn).performClick();
        assertTrue(Waits.until(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Waits.until(() -> "100".contentEquals(coin.getText())));

        // The server takes the coins: more than the balance is refused, and a fourth withdraw in a day.
        MinePresenter presenter = new MinePresenter(activity, mine);
        presenter.withdraw(0.005f);
        assertTrue(Waits.until(() -> "50".contentEquals(coin.getText())));
        presenter.withdraw(0.3f);
        assertTrue(Waits.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        presenter.withdraw(0.005f);
        assertTrue(Waits.until(() -> "0".contentEquals(coin.getText())));
        presenter.withdraw(0.005f);
        assertTrue(Waits.until(() -> ShadowDialog.getLatestDialog() instanceof WithdrawLimitDialog));
        assertNotNull(Waits.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今日提现额度已使用完"));
    }
}
