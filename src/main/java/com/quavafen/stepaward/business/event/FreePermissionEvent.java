package com.quavafen.stepaward.business.event;

/**
 * The web page asks for the free (accessibility) permission.
 */
public class FreePermissionEvent {
}
