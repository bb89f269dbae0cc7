package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, the main page's request for phone and storage, and its results.
 */
public class PermissionChecker {

    public static final int REQUEST_CODE = 101;
    private static final String[] MAIN_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface ResultCallback {
        void onResult(String permission, boolean granted);
    }

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDenied(Activity activity, String permission) {
        return !checkPermission(activity, permission);
    }

    /**
     * Requests the main page's permissions that are not granted yet.
     */
    public static void checkAndRequest(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : MAIN_PERMISSIONS) {
            if (isDenied(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Hands each permission of a request's answer on with whether it was granted.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, ResultCallback callback) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            callback.onResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static void trackPermissionResult(Activity activity, String permissionName, String result) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("permission_name", permissionName);
            properties.put("permission_result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.track2("permission_result", properties);
    }
}
