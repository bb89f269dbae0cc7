/*
 * Holds the step-counter support result and web page readiness. Whichever setter completes the
 * pair sends the support value as "true" or "false" under "AppIsSupportStepTag". hasSupportValue
 * separates "no result yet" from "not supported".
 */
package unnamed;

import com.obraren.sceneadsdk.core.SceneAdSdk;

/**
 * 步数是否支持
 */
public class StepSupportManager {

    private static boolean hasSupportValue = false;
    private static boolean webPageReady = false;
    private static boolean supportValue = false; // 支持步数


    /**
     * 是否支持步数
     * @param hasSupport 是否获取到结果
     * @param supportStepCounter 是否支持步数
     */
    public static void setSupportStatus(boolean hasSupport, boolean supportStepCounter) {
        hasSupportValue = hasSupport;
        supportValue = supportStepCounter;

        if (webPageReady) {
            // supportValue + "" turns the boolean into the text "true" or "false".
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", supportValue + "");
        }
    }

    /**
     * Step 组件渲染完毕
     */
    public static void setWebPageReady(boolean isReady) {
        webPageReady = isReady;
        // A result that is already stored is sent even when isReady is false.
        if (hasSupportValue) {
            SceneAdSdk.notifyWebPageMessage("AppIsSupportStepTag", supportValue + "");
        }
    }

    public static void reset() {
        hasSupportValue = false;
        webPageReady = false;
        supportValue = false;
    }
}
