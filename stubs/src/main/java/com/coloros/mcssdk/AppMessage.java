package com.coloros.mcssdk;

/**
 * Stand-in for one of the OPPO (ColorOS) push SDK's message kinds (a vendor push service no
 * registry serves); the app reads nothing from it.
 */
public class AppMessage {
}
