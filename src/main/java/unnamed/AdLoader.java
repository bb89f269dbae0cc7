package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

/**
 * 购物程序里对商业化 SDK 广告加载器的叫法，同一个 AdWorker
 */
public class AdLoader extends AdWorker {

    public AdLoader(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        super(activity, position, params, listener);
    }
}
