package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.obraren.vipgift.business.utils.AppContextHolder;

/**
 * Whether this is a debug build: the installed package is debuggable.
 */
public class DebugFlags {

    public static boolean isDebug() {
        Context context = AppContextHolder.getApplicationContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
