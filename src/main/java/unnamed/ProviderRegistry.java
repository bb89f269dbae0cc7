/*
 * A lazily created singleton that looks up ARouter providers by route path and caches each result
 * by that path, so navigation builds a given provider only once. getPushProvider and
 * getSceneSdkProvider are typed shortcuts over getProvider.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

/**
 * @说明 提供者注册
 */

public class ProviderRegistry {
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    private static volatile ProviderRegistry instance;

    public static ProviderRegistry getInstance() {
        // This is double-checked locking: volatile on instance ensures that a thread skipping the
        // lock still sees a fully constructed object.
        if (instance == null) {
            synchronized (ProviderRegistry.class) {
                if (instance == null) {
                    instance = new ProviderRegistry();
                }
            }
        }

        return instance;
    }

    public PushProvider getPushProvider() {
        return getProvider("/push/provider/PushProviderService");
    }

    public SceneSdkProvider getSceneSdkProvider() {
        return getProvider("/scenesdk/provider/SceneSdkProvider");
    }

    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // A null result from navigation is cached as well, so containsKey stops any further lookup
        // for that path.
        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }

        IProvider provider = null;

        try {
            // When navigation throws, nothing is cached, so the next call for that path tries
            // again.
            provider = (IProvider) ARouter.getInstance().build(path).navigation();
            providerCache.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cast is unchecked; a provider of a different type fails with ClassCastException
        // where the caller assigns the result.
        return (T) provider;
    }
}
