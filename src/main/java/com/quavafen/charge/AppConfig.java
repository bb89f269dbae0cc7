/*
 * Holds the build's fixed values as compile-time constants: build type, flavor, version, package
 * and activity names, app ids for third-party SDKs, an ad slot id and the debug and test switches.
 * Other classes read these fields directly. BasicAppInitializer takes its test mode from
 * debugEnabled and its crash-report id from buglyAppId. StepGiftApplication copies several of the
 * values into AppConstants when it attaches its base context.
 */
package com.quavafen.charge;

/**
 * App线上固定嵌入的配置
 */
public final class AppConfig {

    public static final String buildType = "release";
    public static final String flavorName = "moneycharge";

    public static final int versionCode = 304;

    /**
     * PermissionConfig concatenates packageName into most of its permission names, so changing
     * this value changes each of those strings at compile time.
     */
    public static final String packageName = "com.hmiles.charging.money";

    public static final String versionName = "3.0.4";

    public static final String secretKeyA = "";

    public static final String secretKeyB = "";

    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";

    public static final String secretKeyC = "";

    public static final String secretKeyD = "";

    public static final String secretKeyE = "";

    public static final String secretKeyF = "";

    public static final String secretKeyH = "";

    public static final String secretKeyI = "";

    public static final String weixinAppId = "YOUR_WEIXIN_APP_ID";

    public static final String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";

    public static final String secretKeyL = "";

    public static final String secretKeyM = "";

    public static final String secretKeyN = "";

    public static final String secretKeyO = "";

    /**
     * The slot id is a boxed Integer that StepGiftApplication.initAppSettings unboxes with
     * intValue(), so it must stay non-null.
     */
    public static final Integer sceneAdSlotId = 2640000;

    public static final String secretKeyP = "";

    public static final String secretKeyQ = "";

    /**
     * This flag becomes BasicAppInitializer.testMode, which is the value given to
     * TestModeChecker.setTestMode. Crash reporting, sensors, SDK init and JPush debug mode later
     * read that value back through isTestMode().
     */
    public static final boolean debugEnabled = false;

    public static final boolean testEnabled = false;

    public static final String sdkAppId = "YOUR_SDK_APP_ID";

    public static final String buglyAppId = "YOUR_BUGLY_APP_ID";

    public static final String qqAppId = "YOUR_QQ_APP_ID";

    public static final String mediaAppId = "YOUR_MEDIA_APP_ID";

    public static final String eyeProtectionAppId = "YOUR_PRODUCT_ID";

    public static final String chargeLsActivityName = "com.hmiles.charging.money.ChargeLSActivity";

    public static final String deviceGuid = "YOUR_APP_GUID";

    public static final String chargeOsActivityName = "com.hmiles.charging.money.ChargeOSActivity";

    public static final String extraKeyH = "";

    public static final String extraKeyL = "";

    public static final String extraKeyQ = "";

    public static final String extraKeyS = "";

    public static final String extraKeyT = "";

    public static final String extraKeyU = "";

    public static final String extraKeyV = "";

    public static final String extraKeyW = "";

    public static final String extraKeyX = "";

    public static final String extraKeyZ = "";
}
