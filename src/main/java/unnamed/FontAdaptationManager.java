package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Text size against the system font setting: adapted pages keep the standard scale (1.0) so their
 * layouts hold; standard pages follow the system setting.
 */
public class FontAdaptationManager {

    private static final FontAdaptationManager INSTANCE = new FontAdaptationManager();

    public static FontAdaptationManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public Resources fontAdaptation(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Resources fontAdaptationStandard(Resources resources) {
        return resources;
    }
}
