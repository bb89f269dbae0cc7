package com.obraren.sceneadsdk.ad.view.style;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on an ad's render reaches the view the ad network registered for its clicks. */
@RunWith(RobolectricTestRunner.class)
public class RenderClickTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private int clicks;

    private View clickView() {
        View view = new View(context);
        view.setOnClickListener(v -> clicks++);
        return view;
    }

    @Test
    public void feedAndInteractionRendersPassEveryTapOn() {
        View feed = new FrameLayout(context);
        new BaseFeedRender(feed, clickView());
        View style5 = new FrameLayout(context);
        new InteractionStyle5(style5, clickView());
        View style7 = new FrameLayout(context);
        new InteractionStyle7(style7, clickView());

        feed.performClick();
        style5.performClick();
        style7.performClick();
        assertEquals(3, clicks);
    }

    @Test
    public void nativeRenderPassesOnlyTapsOnItsParts() {
        FrameLayout adView = new FrameLayout(context);
        TextView title = new TextView(context);
        FrameLayout banner = new FrameLayout(context);
        new BaseNativeAdRender(adView, new ImageView(context), title, new TextView(context), banner, clickView());

        adView.performClick();
        assertEquals(0, clicks);
        title.performClick();
        banner.performClick();
        assertEquals(2, clicks);
    }
}
