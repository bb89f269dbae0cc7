package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * The display options of the lock screen's images (cached in memory and on disk); the image
 * loader is set up with its defaults on first use.
 */
public class ImageOptions {

    private static final DisplayImageOptions DEFAULT = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefault() {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(SceneAdSdk.getApplication()));
        }
        return DEFAULT;
    }
}
