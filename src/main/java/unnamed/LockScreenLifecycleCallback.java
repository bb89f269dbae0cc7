package unnamed;

/**
 * Told of the lock screen page's lifecycle.
 */
public interface LockScreenLifecycleCallback {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
