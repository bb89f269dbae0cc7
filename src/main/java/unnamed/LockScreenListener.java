package unnamed;

/**
 * What the lock screen's content view asks of the page that holds it.
 */
public interface LockScreenListener {

    void finishLockScreen();

    void onCloseClicked();

    void trackEvent(String event);
}
