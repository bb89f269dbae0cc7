/*
 * Builds an ad loader for an AdTalk ad source. It reads the source type and ad type, logs under a
 * key built from the debug key, and hands creation to AdTalkLoaderFactory only when the source
 * type is AdTalk; any other source type returns null.
 */
package com.obraren.sceneadsdk.adtalkcore;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.loader.AdLoader;
import com.obraren.sceneadsdk.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;
import com.obraren.sceneadsdk.log.LogUtils;

import unnamed.AdTalkLoaderFactory;

public class AdTalkAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = "xmscenesdk";

    @Override
    public AdLoader createLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String innerDebugKey) {
        // These defaults keep logging and the type check working when adSource or
        // positionConfigItem is null; a null source leaves an empty type, which fails the check
        // and returns null.
        String sourceType = "";
        int adType = -1;

        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }

        String logKey = "xmscenesdk_" + innerDebugKey;

        LogUtils.logi(logKey, "start create AdTalk Loader source :" + sourceType + ", adType : " + adType);

        // The match ignores case, so a source type of "adtalk" also qualifies.
        if (sourceType.equalsIgnoreCase("AdTalk")) {

            AdLoader loader = AdTalkLoaderFactory.createLoader(activity, adSource, positionConfigItem, listener, adWorkerParams, innerDebugKey);

            if (loader != null) {
                LogUtils.logi(logKey, "AdTalk loader create success :" + loader.getClass().getSimpleName());
            } else {
                LogUtils.logw(logKey, "AdTalk loader create failed, adType :" + adType + " is not support in this version");
            }

            // A null from the factory is passed straight through, so callers must handle null for
            // ad types the factory does not support.
            return loader;
        }

        LogUtils.loge(logKey, "sourceType : " + sourceType + " is not AdTalk, return");
        return null;
    }
}
