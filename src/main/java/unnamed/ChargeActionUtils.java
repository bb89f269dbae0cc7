package unnamed;

import android.content.Context;

import com.gmiles.cleaner.CleanerActivity;

/**
 * Opens the cleaner SDK's pages.
 */
public class ChargeActionUtils {

    public static void openClean(Context context, boolean fromTab) {
        CleanerActivity.start(context, "垃圾清理");
    }

    public static void openPhotoClean(Context context) {
        CleanerActivity.start(context, "照片清理");
    }

    public static void openWechatClean(Context context) {
        CleanerActivity.start(context, "微信专清");
    }

    public static void openAppManager(Context context) {
        CleanerActivity.start(context, "应用管理");
    }

    public static void openPowerSaving(Context context) {
        CleanerActivity.start(context, "超强省电");
    }

    public static void openCpuCooling(Context context) {
        CleanerActivity.start(context, "CPU降温");
    }

    public static void openPhoneBoost(Context context) {
        CleanerActivity.start(context, "手机加速");
    }
}
