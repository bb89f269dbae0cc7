package com.quavafen.stepaward.business.net.bean.calendar;

/**
 * The calendar reminder state of the user.
 */
public class CalendarResponse {

    private boolean marked;

    public boolean isMarked() {
        return marked;
    }
}
