package com.obraren.vipgift.main.legendary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ArticleEvent;
import unnamed.PendingRequests;

/** The home tab's hovering tag tabs: a tap asks for that tag's products, the price tag flips its order. */
@RunWith(RobolectricTestRunner.class)
public class TagTabLayoutTest {

    public static class Listener {
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public void onArticleEvent(ArticleEvent event) {
            if (event.getWhat() == 3) {
                tags.add((String) event.getData());
            }
        }
    }

    /** Its requests go to the product's own host and fail there; they end with the test. */
    @After
    public void finishRequests() throws Exception {
        PendingRequests.finish();
    }

    @Test
    public void tagsHoverOnlyWhenBoundAndAPriceTagFlipsItsOrderOnASecondTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagTabLayout layout = new TagTabLayout(activity);
        layout.setTabId(1000);
        layout.changeHoveringStatus(true);
        assertEquals(View.GONE, layout.getVisibility());

        layout.bindData(Arrays.asList(new ArticleTagBean(1, "综合"), new ArticleTagBean(2, "价格")), true);
        layout.changeHoveringStatus(true);
        assertEquals(View.VISIBLE, layout.getVisibility());
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            layout.getChildAt(0).performClick();
            layout.getChildAt(1).performClick();
            layout.getChildAt(1).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The selected plain tag asks nothing again; the price tag asks ascending, then descending.
        assertEquals(Arrays.asList("2:0&1000", "2:1&1000"), listener.tags);
    }
}
