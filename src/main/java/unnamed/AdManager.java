package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;

/**
 * Preloads ads by position, so a later show of the same position starts sooner.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, String position) {
        new AdWorker(activity, position, null, new AdListener()).load();
    }
}
