package unnamed;

import android.app.Application;
import android.content.Context;

import com.quavafen.stepaward.business.utils.DeviceUtils2;

/**
 * The network identity of this device: its device id, read once.
 */
public class NetworkInitializer {

    private static String deviceId;

    public static void init(Application application) {
        deviceId = DeviceUtils2.getDeviceId(application);
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            deviceId = DeviceUtils2.getDeviceId(context);
        }
        return deviceId;
    }
}
