package com.obraren.vipgift.main.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * Ticks a count-down view on the main thread, one tick a message; it holds the view weakly.
 */
class TickHandler extends Handler {

    private final WeakReference<Object> viewRef;
    private final Consumer<Object> tick;

    TickHandler(TopicCountDownView view) {
        this(view, TopicCountDownView::tick);
    }

    @SuppressWarnings("unchecked")
    <T> TickHandler(T view, Consumer<T> tick) {
        super(Looper.getMainLooper());
        viewRef = new WeakReference<>(view);
        this.tick = (Consumer<Object>) tick;
    }

    @Override
    public void handleMessage(Message msg) {
        Object view = viewRef.get();
        if (view != null) {
            tick.accept(view);
        }
    }
}
