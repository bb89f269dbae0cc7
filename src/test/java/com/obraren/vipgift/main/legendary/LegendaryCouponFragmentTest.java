package com.obraren.vipgift.main.legendary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.home.view.RemainingAmountView;
import com.obraren.vipgift.main.main.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import unnamed.PendingRequests;

/** The home tab's first page (今日推荐): its modules and its topic's products from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LegendaryCouponFragmentTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theHomeTabShowsItsModulesThenTheFirstTagsProducts() throws Exception {
        NavigationUtils.navigation("/main/main/MainActivity", app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LegendaryCouponFragment[] page = new LegendaryCouponFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ClassifyFragment) {
                    for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child instanceof LegendaryCouponFragment) {
                            page[0] = (LegendaryCouponFragment) child;
                        }
                    }
                }
            }
            return page[0] != null;
        });
        LegendaryCouponFragment legendary = page[0];
        await(() -> legendary.mAdapter != null && legendary.mAdapter.getTotalClassifyNum() == 8);
        assertEquals(41, legendary.mAdapter.getModuleNum());
        assertEquals(3, legendary.mAdModuleDto.getTopicInfoList().size());
        assertEquals(2, legendary.mNextPage);
    }

    /** The page's float icons (sign-up, remaining amount) in a window of their own. */
    private RemainingAmountView remainingAmountView() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.main_right_float_icon_view);
        return host.findViewById(R.id.view_remaining_amount);
    }

    @Test
    public void aTappedRemainingAmountSlidesOutAndHides() {
        RemainingAmountView amount = remainingAmountView();
        amount.show();
        amount.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(amount.getTranslationX() > 0);
        assertEquals(View.GONE, amount.getVisibility());
    }

    @Test
    public void aRemainderUnderASecondEndsTheCountdownAtOnce() {
        RemainingAmountView amount = remainingAmountView();
        amount.updateCountdown(999);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(((TextView) amount.findViewById(R.id.tv_countdown)).getText().toString().contains("-"));
    }

    @Test
    public void aRemainingAmountBuiltInCodeShowsTheAmount() {
        RemainingAmountView amount = new RemainingAmountView(app);
        amount.updateAmount(12.5);
        assertEquals("￥12.5", ((TextView) amount.findViewById(R.id.tv_amount)).getText().toString());
    }
}
