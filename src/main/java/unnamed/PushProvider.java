/*
 * Provider contract for push setup, with a context-taking initPush and a no-argument init, looked
 * up through ProviderRegistry.getPushProvider.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @说明 Push
 */

public interface PushProvider extends IProvider
{
	void initPush(Context context);
	
	void init();
}
