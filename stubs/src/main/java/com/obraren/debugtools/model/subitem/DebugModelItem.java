package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the debug-tools library: one row of a debug page, made by one of the item factories.
 */
public abstract class DebugModelItem {

    /** The row's title. */
    public abstract String showTitle();

    /** The row as the page shows it; taps on it run the item's callbacks. */
    public abstract View createView(Context context);
}
