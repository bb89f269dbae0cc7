package com.obraren.vipgift.push;

/**
 * Whether the OPPO push channel is running. This build starts no vendor channel (its one push
 * channel is the push provider's), so it never is, and the push manager shows each message itself.
 */
public class OppoPushHelper {

    private static final OppoPushHelper INSTANCE = new OppoPushHelper();

    public static OppoPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isIsOpenOPPOPush() {
        return false;
    }
}
