/*
 * Extends the network-initialization-finished listener with a callback that receives the adapter
 * configurations in a map keyed by string.
 */
package unnamed;

import com.bytedance.msdk.adapter.config.ITTAdapterConfiguration;
import com.bytedance.msdk.adapter.config.TTOnNetworkInitializationFinishedListener;

import java.util.Map;

/**
 * 网络初始化完成时附带各适配器配置的回调接口
 */
interface NetworkInitCallback extends TTOnNetworkInitializationFinishedListener {

    void onAdapterConfigs(Map<String, ITTAdapterConfiguration> adapterConfigurationMap);
}
