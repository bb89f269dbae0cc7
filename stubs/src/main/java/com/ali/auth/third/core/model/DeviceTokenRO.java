package com.ali.auth.third.core.model;

/**
 * Stand-in for the Taobao member (sign-in) SDK, a sign-in service that no registry serves: the
 * device token of a login.
 */
public class DeviceTokenRO {

    public String key;
    public String salt;
}
