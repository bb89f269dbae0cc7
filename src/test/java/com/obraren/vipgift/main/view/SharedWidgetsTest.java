package com.obraren.vipgift.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login.LoginActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.GlobalEvent;

/** The shared widgets of main/view that other areas' pages host. */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void moreOperateLayerOpensLoginForShareWhenLoggedOutAndClosesOnItsTabsEvent() throws Exception {
        ARouter.init(activity.getApplication());
        com.quavafen.charge.Waits.routeFromThisApplication();
        MoreOperateLayer layer = new MoreOperateLayer(activity);
        layer.onFinishInflate(); // as when its host's layout inflates it
        activity.setContentView(layer);
        layer.setTabId("2012", "p-1");
        layer.show(MoreOperateLayer.ORIENTATION_HORIZONTAL);
        assertEquals(View.VISIBLE, layer.getVisibility());

        layer.findViewById(com.obraren.vipgift.main.R.id.btn_share).performClick();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        EventBus.getDefault().post(new GlobalEvent(1, "2011"));
        assertEquals(View.VISIBLE, layer.getVisibility());
        EventBus.getDefault().post(new GlobalEvent(1, "2012"));
        assertEquals(View.INVISIBLE, layer.getVisibility());
    }

    @Test
    public void countDownLayoutTicksEachSecondAndStopsAtZero() {
        CountDownLayout layout = new CountDownLayout(activity);
        TextView minute = layout.findViewById(com.obraren.vipgift.main.R.id.tv_minute);
        TextView second = layout.findViewById(com.obraren.vipgift.main.R.id.tv_second);
        layout.show(0, 1, 2);
        idleFor(1);
        assertEquals("01", minute.getText().toString());
        assertEquals("01", second.getText().toString());
        idleFor(2);
        assertEquals("00", minute.getText().toString());
        assertEquals("59", second.getText().toString());
        idleFor(120);
        assertEquals("00", second.getText().toString());
        assertFalse(layout.handler.hasMessages(1));
    }

    @Test
    public void customizeAndTopicCountDownsCallTheirListenerWhenTimeRunsOut() {
        int[] finished = new int[1];
        CountDownCustomizeView customize = new CountDownCustomizeView(activity);
        customize.setFinishListener(() -> finished[0]++);
        customize.show(0, 0, 2);
        TopicCountDownView topic = new TopicCountDownView(activity);
        topic.setFinishListener(() -> finished[0]++);
        topic.show(0, 0, 0, 2);
        idleFor(1);
        assertEquals(0, finished[0]);
        idleFor(3);
        assertEquals(2, finished[0]);
    }

    @Test
    public void rollNumbersEndOnTheNewValueAddingLeadingDigits() {
        RollNumberTextView roll = new RollNumberTextView(activity);
        roll.startAnimator(98, 1203);
        idleFor(5);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < roll.getChildCount(); i++) {
            shown.append(((TextView) roll.getChildAt(i)).getText());
        }
        assertEquals("1203", shown.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smartTabLayoutBoldsOnlyTheSelectedTabUnlessTurnedOff() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = new View(container.getContext());
                container.addView(view);
                return view;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "tab" + position;
            }
        });
        VipgiftSmartTabLayout tabs = new VipgiftSmartTabLayout(activity);
        tabs.setViewPager(pager);
        pager.setCurrentItem(2);
        assertFalse(((TextView) tabs.getTabAt(0)).getPaint().isFakeBoldText());
        assertTrue(((TextView) tabs.getTabAt(2)).getPaint().isFakeBoldText());

        tabs.setSelectAutoBold(false);
        pager.setCurrentItem(1);
        assertTrue(((TextView) tabs.getTabAt(2)).getPaint().isFakeBoldText());
    }
}
