package com.obraren.vipgift.main.view;

/**
 * Ticks a CountDownCustomizeView once a message on the main thread.
 */
class CountDownCustomizeViewHandler extends TickHandler {

    CountDownCustomizeViewHandler(CountDownCustomizeView view) {
        super(view, CountDownCustomizeView::tick);
    }
}
