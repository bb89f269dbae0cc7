/*
 * Forwards charging state and coin progress to the web page as JSON messages through
 * notifyWebPageMessage. chargeEnabled gates every report method; it is set by setChargeEnabled,
 * for example from the chargeWebDidMount action. reportAddCoin additionally requires
 * coinSessionStarted, which only startCoinReport sets. A single ChargeCallback can be registered,
 * and its init runs on each setChargeEnabled call.
 */
package unnamed;

import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电WebView回调
 */
public class ChargingManager {

    public static void onCharging(boolean isCharging, int level) {
        // While reports are disabled, updates are dropped rather than queued.
        if (ChargingManager.chargeEnabled) {
            // 回调H5充电状态
            ChargingManager.notifyCharging(isCharging, level);
        }
    }

    public static void startCoinReport(float coin) {
        if (ChargingManager.chargeEnabled) {
            // 回调H5全部可领金币
            ChargingManager.coinSessionStarted = true;
            // The cast truncates toward zero, so 12.9 coins are sent as 12.
            ChargingManager.notifyAllCoin((int)coin);
        }
    }

    public static void reportAddCoin(float coin, long time) {
        // 回调H5，金币开始增加了
        if (ChargingManager.chargeEnabled && ChargingManager.coinSessionStarted) {
            ChargingManager.notifyAddCoin((int) coin, time);
        }
    }

    public static void reportStopAddCoin(boolean isMaxWealth ,boolean isLimit){
        // 回调H5，金币停止增加了
        if (ChargingManager.chargeEnabled) {
            ChargingManager.notifyStopAddCoin(isMaxWealth,isLimit);
        }

    }

    /**
     * 充电助手是否支持调用初始化
     */
    public static void setChargeEnabled(boolean enabled) {
        ChargingManager.chargeEnabled = enabled;
        // init runs whether enabled is true or false. A callback registered after this call is not
        // invoked until the next call.
        if (ChargingManager.chargeCallback != null) {
            ChargingManager.chargeCallback.init();
        }
    }

    /**
     * 充电状态回调H5
     */
    public static void notifyCharging(boolean isCharging, int batteryLevel) {
        // Unlike the report methods, this public method is not gated; for example, it sends
        // {"isConnectPower":true,"level":80} under "AppCharging".
        JSONObject msg = new JSONObject();
        try {
            msg.put("isConnectPower", isCharging);
            msg.put("level", batteryLevel);
            SceneAdSdk.notifyWebPageMessage("AppCharging", msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 金币开始增加
     */
    private static void notifyAddCoin(int mCurrentCoinNum, long currentTime) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("coin", mCurrentCoinNum);
            msg.put("time", currentTime);
            SceneAdSdk.notifyWebPageMessage("AppChargingAddCoin", msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部可领金币
     */
    private static void notifyAllCoin(int allCoinNumber) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("allCoin", allCoinNumber);
            SceneAdSdk.notifyWebPageMessage("AppChargingGetAllCoin", msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 金币停止增加
     */
    private static void notifyStopAddCoin(boolean isMaxWealth ,boolean isLimit){
        JSONObject msg = new JSONObject();
        try {
            // The parameter names differ from the keys: isMaxWealth is sent as "isDailyLimit" and
            // isLimit as "isNetLimit".
            msg.put("isDailyLimit", isMaxWealth);
            msg.put("isNetLimit", isLimit);
            SceneAdSdk.notifyWebPageMessage("AppChargingStopAddCoin", msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setChargeCallback(final ChargeCallback chargeCallback) {
        ChargingManager.chargeCallback = chargeCallback;
    }

    public static void reset() {
        // Only chargeEnabled is cleared, while coinSessionStarted and the callback keep their
        // values. After re-enabling, reportAddCoin therefore sends without a new startCoinReport.
        ChargingManager.chargeEnabled = false;
    }

    private static boolean chargeEnabled = false;

    /**
     * Once set to true by startCoinReport, nothing in this class sets it back to false.
     */
    private static boolean coinSessionStarted = false;

    private static ChargeCallback chargeCallback;

    public static interface ChargeCallback {
        void init();
    }
}
