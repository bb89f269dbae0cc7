package com.obraren.vipgift.push;

/**
 * Whether the vivo push channel is running. This build starts no vendor channel (its one push
 * channel is the push provider's), so it never is, and the push manager shows each message itself.
 */
public class VivoPushHelper {

    private static final VivoPushHelper INSTANCE = new VivoPushHelper();

    public static VivoPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return false;
    }
}
