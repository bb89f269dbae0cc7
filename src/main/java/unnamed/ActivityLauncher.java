package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Starts pages and reads an installed app's icon resource.
 */
public class ActivityLauncher {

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

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
