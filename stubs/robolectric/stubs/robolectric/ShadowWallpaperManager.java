package stubs.robolectric;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host part: Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36
 * and so fails to load on SDK 35. This one stands in its place: no live wallpaper is set and the
 * system wallpaper has no drawable. Registered in {@code robolectric.properties}.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Implementation
    protected Drawable getDrawable() {
        return null;
    }
}
