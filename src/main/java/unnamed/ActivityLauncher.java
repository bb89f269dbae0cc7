package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Starts other apps' pages from the lock screen: a page, the dialer, the camera. A page that no
 * app has is logged, not thrown. Also reads an installed app's icon resource.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    public static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + intent);
        }
    }

    public static void openDialer(Context context) {
        startActivity(context, new Intent(Intent.ACTION_DIAL));
    }

    public static void openCamera(Context context) {
        startActivity(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    /**
     * The icon of packageName, 0 when it is not installed.
     */
    public static int getAppIconRes(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
