package com.obraren.vipgift;

import java.lang.reflect.Field;

/**
 * Singletons that keep the application (its preferences, receivers, services) of the test that made
 * them; each test has its own application, so a test that reads one starts it again, as a new
 * process would.
 */
public final class FreshSingletons {

    private FreshSingletons() {
    }

    public static void reset(Class<?>... singletons) throws Exception {
        for (Class<?> singleton : singletons) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
