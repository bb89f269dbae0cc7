/*
 * Tracks two flags, page ready and permission granted. Whenever a setter runs while the other flag
 * is already true, it sends "finishAutoPermission" under "AutoPermissionTag" to the web page, so
 * the message goes out whichever call comes second. reset clears both flags.
 */
package unnamed;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * 自启动权限
 */
public class AutoPermissionManager {

    private static boolean webPageReady = false; // h5 已经准备就绪
    private static boolean permissionGranted = false; // 已经开开启权限

    /**
     * H5 页面已经准备就绪
     */
    public static void setWebPageReady(boolean isReady) {
        AutoPermissionManager.webPageReady = isReady;

        // Only the other flag is checked, so the message is sent even when isReady is false, and
        // again on each repeated call.
        if (AutoPermissionManager.permissionGranted) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    /**
     * 自启动权限开启了
     */
    public static void setPermissionGranted(boolean isGranted) {
        AutoPermissionManager.permissionGranted = isGranted;

        if (AutoPermissionManager.webPageReady) {
            SceneAdSdk.notifyWebPageMessage("AutoPermissionTag", "finishAutoPermission");
        }
    }

    public static void reset() {
        AutoPermissionManager.webPageReady = false;
        AutoPermissionManager.permissionGranted = false;
    }
}
