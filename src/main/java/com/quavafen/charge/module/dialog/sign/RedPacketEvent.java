package com.quavafen.charge.module.dialog.sign;

/**
 * A red packet was opened, so the sign state may have changed.
 */
public class RedPacketEvent {
}
