package com.ali.auth.third.core.model;

/**
 * Stand-in for the Taobao member (sign-in) SDK, a sign-in service that no registry serves: the
 * signed-in Taobao account.
 */
public class Session {

    public String nick;
    public String userid;
    public String avatarUrl;
}
