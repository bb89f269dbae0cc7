package unnamed;

import java.util.concurrent.Executor;

/**
 * The work executor of the lock screen: the app's background thread.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Executor getWorkExecutor() {
        return MainThreadExecutor::runInBackground;
    }
}
