package com.obraren.vipgift.main.view;

/**
 * Ticks a CountDownLayout once a message on the main thread.
 */
class CountDownLayoutHandler extends TickHandler {

    CountDownLayoutHandler(CountDownLayout view) {
        super(view, CountDownLayout::tick);
    }
}
