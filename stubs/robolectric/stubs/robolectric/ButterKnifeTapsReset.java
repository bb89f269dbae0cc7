package stubs.robolectric;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric host part: each test is a fresh start of the program, but all tests share one JVM.
 * ButterKnife's click debounce turns taps off for the rest of a frame and back on from a message on
 * the main looper; a test that ends before that message runs (Robolectric clears the looper between
 * tests) would leave every later ButterKnife tap dead. A new process starts with taps on, so each
 * test does too. Listed in META-INF/services.
 */
public class ButterKnifeTapsReset implements TestEnvironmentLifecyclePlugin {

    /** This sandbox has run a test (its main looper is there for the debounce's handler). */
    private static boolean started;

    @Override
    public void onSetupApplicationState() {
        if (!started) {
            started = true;
            return;
        }
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                    Thread.currentThread().getContextClassLoader()).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
