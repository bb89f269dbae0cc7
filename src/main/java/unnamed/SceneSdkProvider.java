/*
 * Provider contract for switching the scene SDK on or off, resolved through ProviderRegistry.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @说明 SceneSdk
 */

public interface SceneSdkProvider extends IProvider
{
    void setSceneSdkEnabled(boolean enabled);
}
