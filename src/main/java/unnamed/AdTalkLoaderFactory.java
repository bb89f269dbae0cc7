package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.ad.loader.AdLoader;
import com.obraren.sceneadsdk.ad.source.AdSource;
import com.obraren.sceneadsdk.adtalkcore.AdTalkVideoLoader;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.core.IAdListener;

/**
 * The AdTalk loader for an ad position's type: the video loader for the types the source counts
 * as video, none for the others.
 */
public class AdTalkLoaderFactory {

    public static AdLoader createLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams adWorkerParams, String innerDebugKey) {
        if (positionConfigItem != null && adSource.isVideoAd(positionConfigItem.getAdType())) {
            return new AdTalkVideoLoader(activity, listener);
        }
        return null;
    }
}
