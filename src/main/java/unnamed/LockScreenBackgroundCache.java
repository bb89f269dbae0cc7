package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The lock screen background: the wallpaper and its blurred copy, kept in memory.
 */
public class LockScreenBackgroundCache {

    private static LockScreenBackgroundCache instance;

    private final Context context;
    private Drawable cachedWallpaper;
    private Bitmap blurredBitmap;

    private LockScreenBackgroundCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LockScreenBackgroundCache getInstance(Context context) {
        if (instance == null) {
            instance = new LockScreenBackgroundCache(context);
        }
        return instance;
    }

    /**
     * The current system wallpaper, or null when it can't be read.
     */
    public Drawable getWallpaperDrawable() {
        try {
            return WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Drawable getCachedWallpaperDrawable() {
        return cachedWallpaper;
    }

    public void saveWallpaperDrawable(Drawable drawable) {
        cachedWallpaper = drawable;
    }

    public Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }

    public void saveBlurredBitmap(Bitmap bitmap) {
        blurredBitmap = bitmap;
    }
}
