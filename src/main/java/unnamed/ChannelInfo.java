package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel: the manifest's CHANNEL meta-data, else the product's own channel.
 */
public class ChannelInfo {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppConstants.CHANNEL;
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    /**
     * The channel the app was first installed from; this build is not re-channelled.
     */
    public static String getOriginChannel(Context context) {
        return getChannel(context);
    }
}
