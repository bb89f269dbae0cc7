package com.obraren.sceneadsdk.adtalkcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.ad.loader.AdLoader;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.adtalkcore.activities.VideoActivity;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The AdTalk network: set up by the SDK, its loaders made by the generator, its video page playing the ad. */
@RunWith(RobolectricTestRunner.class)
public class AdTalkAdsTest {

    private static PositionConfigBean.PositionConfigItem item(int adType) {
        return new PositionConfigBean.PositionConfigItem() {
            @Override
            public int getAdType() {
                return adType;
            }
        };
    }

    @Test
    public void sdkSetsUpTheSourceWhichNeedsAnAppKey() {
        SceneAdSdk.applicationAttach(RuntimeEnvironment.getApplication());

        assertTrue(ShadowLog.getLogsForTag("SceneAdSdk").stream()
                .anyMatch(log -> log.msg.equals("AdTalk sdk 初始化失败，appid 为空")));
    }

    @Test
    public void videoLoaderOpensTheVideoPageWhichPlaysTheAdAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdLoader loader = new AdTalkAdLoaderGenerator().createLoader(host, new AdTalkSource(), item(2),
                new AdListener() {
                    @Override
                    public void onAdShowed() {
                        heard.add("showed");
                    }

                    @Override
                    public void onVideoFinish() {
                        heard.add("video");
                    }

                    @Override
                    public void onRewardFinish() {
                        heard.add("reward");
                    }

                    @Override
                    public void onAdClosed() {
                        heard.add("closed");
                    }
                }, new AdWorkerParams(), "test");

        loader.show();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        VideoActivity page = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("showed", "video", "reward", "closed"), heard);
        assertTrue(page.isFinishing());
        assertNull(VideoParamsHolder.getVideoListener());
    }

    @Test
    public void generatorMakesNoLoaderForOtherSourcesOrTypes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdTalkAdLoaderGenerator generator = new AdTalkAdLoaderGenerator();
        AdSource other = new AdTalkSource() {
            @Override
            public String getSourceType() {
                return "other";
            }
        };

        assertNull(generator.createLoader(host, other, item(2), new AdListener(), new AdWorkerParams(), "test"));
        assertNull(generator.createLoader(host, new AdTalkSource(), item(3), new AdListener(), new AdWorkerParams(), "test"));
        assertNull(generator.createLoader(host, null, item(2), new AdListener(), new AdWorkerParams(), "test"));
    }
}
