package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * The "auto permission" of the main page: drawing over other apps. The check posts a
 * PermissionCheckEvent; the request opens the system page with request code 110.
 */
public class AutoPermissionHelper {

    public static final int REQUEST_CODE = 110;

    private boolean destroyed;

    public AutoPermissionHelper(Activity activity) {
    }

    public void checkPermission(Activity activity) {
        if (!destroyed) {
            EventBus.getDefault().post(new PermissionCheckEvent(Settings.canDrawOverlays(activity)));
        }
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public void showPermissionDialog(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The free permission: the system's accessibility settings.
     */
    public static void requestPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), REQUEST_CODE);
    }

    public void onPermissionGranted(Activity activity) {
        Toast.makeText(activity, "权限开启成功", Toast.LENGTH_SHORT).show();
    }
}
