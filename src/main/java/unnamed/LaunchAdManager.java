/*
 * Coordinates the end of the launch ad with the web page. Each setter records its flag and then
 * calls tryFinishLaunchAd, which sends "finishLaunchAd" under "AppTag" once the page is ready and
 * the ad has finished, in either order. SceneLaunchHandler sets webPageReady when it receives
 * componentDidMount while the launch ad is showing.
 */
package unnamed;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * 开屏广告
 */
public class LaunchAdManager {

    private static boolean webPageReady = false; // h5 已经准备就绪
    private static boolean componentReady = false; // 步数组件已经就绪
    private static boolean launchAdFinished = false; // 开屏广告已经结束

    /**
     * 开屏已经结束
     */
    public static void setLaunchAdFinished(boolean isAdFinished) {
        LaunchAdManager.launchAdFinished = isAdFinished;

        tryFinishLaunchAd();
    }

    /**
     * H5 渲染完成, 步数增加组件已经就绪
     */
    public static void setComponentReady(boolean isReady) {
        LaunchAdManager.componentReady = isReady;

        tryFinishLaunchAd();
    }

    /**
     * H5 渲染完成
     */
    public static void setWebPageReady(boolean isReady) {
        LaunchAdManager.webPageReady = isReady;

        tryFinishLaunchAd();
    }

    /**
     * 尝试关闭开屏广告
     */
    public static void tryFinishLaunchAd() {
        // The message is sent again on every later setter call for as long as both flags stay
        // true.
        if (LaunchAdManager.webPageReady && LaunchAdManager.launchAdFinished) {
            SceneAdSdk.notifyWebPageMessage("AppTag", "finishLaunchAd");
        }
    }

    public static void reset() {
        // reset clears only these two flags; componentReady keeps its value.
        LaunchAdManager.launchAdFinished = false;
        LaunchAdManager.webPageReady = false;
    }
}
