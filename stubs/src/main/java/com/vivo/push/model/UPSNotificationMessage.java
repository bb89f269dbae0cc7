package com.vivo.push.model;

import java.util.Map;

/**
 * Stand-in for the vivo push SDK's notification message (a vendor push service no registry
 * serves): the custom parameters the notification carries.
 */
public class UPSNotificationMessage {

    private final Map<String, String> params;

    public UPSNotificationMessage(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
