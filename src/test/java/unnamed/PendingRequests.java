package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

/**
 * The Volley requests a test started, ended with that test: the program's request queues outlive
 * the test (they are kept in singletons and presenters), and a request still in flight when the
 * test's stand-in server stops fails later and is delivered on the next test's main looper. So do
 * the tasks waiting on the global work thread, which start requests when a later test moves the
 * clock. A tear-down calls {@link #finish()}, before it stops the stand-in server.
 */
public final class PendingRequests {

    private PendingRequests() {
    }

    /**
     * Drops the global work thread's waiting tasks, as the end of a process would (Robolectric drops
     * the main looper's), and runs the main looper until no queue holds or sends a request and each
     * answer is delivered.
     */
    public static void finish() throws Exception {
        Field work = ThreadUtils.class.getDeclaredField("sWorkHandler");
        work.setAccessible(true);
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Handler worker = (Handler) work.get(null);
            if (worker != null) {
                worker.removeCallbacksAndMessages(null);
                // waits for the task it may be running
                shadowOf(worker.getLooper()).idle();
            }
            if (!sending() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("Volley requests still in flight after 10 s");
    }

    /** A dispatcher of some queue has a request waiting or is working on one (not waiting to take). */
    private static boolean sending() throws ReflectiveOperationException {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 100];
        for (Thread thread : Arrays.copyOf(threads, root.enumerate(threads))) {
            String queue = thread instanceof NetworkDispatcher ? "mQueue"
                    : thread instanceof CacheDispatcher ? "mCacheQueue" : null;
            if (queue == null || !thread.isAlive()) {
                continue;
            }
            Field field = thread.getClass().getDeclaredField(queue);
            field.setAccessible(true);
            if (!((BlockingQueue<?>) field.get(thread)).isEmpty() || thread.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }
}
