package unnamed;

/**
 * Told when the lock screen closes.
 */
public interface LockScreenCallback {

    void onHomeKeyClose();

    void onUnlock();
}
