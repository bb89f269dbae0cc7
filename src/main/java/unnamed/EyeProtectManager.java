package unnamed;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * 护眼指导
 */
public class EyeProtectManager {

    /**
     * Same pairing as AutoPermissionManager: the message goes out when one setter runs while the
     * other flag is true. The tag "EyeProtectTag" tells the two apart, since the message text is
     * identical.
     */
    private static boolean webPageReady = false; // h5 已经准备就绪
    private static boolean permissionGranted = false; // 已经开开启权限

    /**
     * H5 页面已经准备就绪
     */
    public static void setWebPageReady(boolean isReady) {
        EyeProtectManager.webPageReady = isReady;

        if (EyeProtectManager.permissionGranted) {
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    /**
     * 权限开启了
     */
    public static void setPermissionGranted(boolean isGranted) {
        EyeProtectManager.permissionGranted = isGranted;

        if (EyeProtectManager.webPageReady) {
            SceneAdSdk.notifyWebPageMessage("EyeProtectTag", "finishAutoPermission");
        }
    }

    public static void reset() {
        EyeProtectManager.webPageReady = false;
        EyeProtectManager.permissionGranted = false;
    }
}
