package com.obraren.sceneadsdk.vloveplaycore.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.sceneadsdk.vloveplaycore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VLovePlay video page closes when its loader left no ad; its landing page loads its url. */
@RunWith(RobolectricTestRunner.class)
public class VLovePlayPagesTest {

    @Test
    public void videoPageWithoutAnAdClosesEmpty() {
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class).setup().get();

        assertTrue(page.isFinishing());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.root)).getChildCount());
    }

    @Test
    public void landingPageLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.KEY_URL, "http://localhost/landing");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("http://localhost/landing",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
