package com.quavafen.stepaward.business.event;

/**
 * The day's first charge, posted sticky; the welfare tab then offers the charge reward.
 */
public class DailyFirstChargeEvent {
}
