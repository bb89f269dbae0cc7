package com.obraren.sceneadsdk.core;

/**
 * Stand-in for the ad SDK's device ids from the MSA (OAID) service, which is a phone vendor's
 * service: there is no OAID here.
 */
public class MdidInfo {

    public String getOaid() {
        return "";
    }
}
