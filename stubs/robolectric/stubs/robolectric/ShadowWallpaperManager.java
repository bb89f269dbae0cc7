package stubs.robolectric;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric host part: Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36
 * and so fails to load on SDK 35. This one stands in its place: the live wallpaper is the
 * component last set (as the system's picker sets it), none at first, and the system wallpaper has
 * no drawable. Registered in {@code robolectric.properties}.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    private static ComponentName live;

    @Implementation
    protected boolean setWallpaperComponent(ComponentName name) {
        live = name;
        return true;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() throws Exception {
        if (live == null) {
            return null;
        }
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return new WallpaperInfo(RuntimeEnvironment.getApplication(), pm.resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(live), PackageManager.GET_META_DATA));
    }

    @Implementation
    protected Drawable getDrawable() {
        return null;
    }

    @Resetter
    public static void reset() {
        live = null;
    }
}
