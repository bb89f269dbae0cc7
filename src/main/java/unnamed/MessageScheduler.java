package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers delayed messages to its callback on the main thread.
 */
public class MessageScheduler extends Handler {

    public MessageScheduler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
