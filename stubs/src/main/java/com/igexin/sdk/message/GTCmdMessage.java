package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's command result (a vendor push service no registry serves); the
 * app only logs it.
 */
public class GTCmdMessage {
}
