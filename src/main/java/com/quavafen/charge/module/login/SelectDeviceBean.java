package com.quavafen.charge.module.login;

import java.io.Serializable;
import java.util.List;

/**
 * The devices an account is already logged in on, one of which the user keeps.
 */
public class SelectDeviceBean implements Serializable {

    private List<String> devices;

    public List<String> getDevices() {
        return devices;
    }
}
