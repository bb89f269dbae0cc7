package com.quavafen.stepaward.business.event;

/**
 * Posted on the EventBus; carries no data.
 */
public class EyeProtectEvent {
}
