package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now or after a delay) or on one background thread.
 */
public class MainThreadExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "app-background");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void runOnMainDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void runOnMainThread(Runnable r) {
        runOnMain(r);
    }

    public static void runOnMainThreadDelayed(Runnable r, long delayMs) {
        runOnMainDelayed(r, delayMs);
    }

    public static void runOnUiThread(Runnable r) {
        runOnMain(r);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void runDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void removeCallbacks(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void runInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void runAsync(Runnable r) {
        BACKGROUND.execute(r);
    }

    /**
     * Runs r in the background once delayMs has passed on the main thread's clock.
     */
    public static void runAsync(Runnable r, long delayMs) {
        MAIN.postDelayed(() -> BACKGROUND.execute(r), delayMs);
    }
}
