package com.obraren.stepaward.push.service;

/**
 * Receives the push service's registration: the client id this device got, empty until then.
 */
public class GTPushReceiverIntentService {

    public static String clientId = "";
}
