package com.ali.auth.third.core.service.impl;

import com.ali.auth.third.core.model.LoginReturnData;

/**
 * Stand-in for the Taobao member (sign-in) SDK, a sign-in service that no registry serves: keeps
 * the credentials of the latest login, which replace the ones before.
 */
public enum CredentialManager {
    INSTANCE;

    private LoginReturnData loginReturnData;

    public void refreshWhenLogin(LoginReturnData data) {
        loginReturnData = data;
    }
}
