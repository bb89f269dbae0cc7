package com.quavafen.charge.application;

import android.app.Application;

/**
 * A function that can initialize the application.
 */
public abstract class AppInitializer {

    /**
     * Set by the constructor; subclasses use it in initialize().
     */
    protected Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    /**
     * App Initialization Method
     */
    public abstract void initialize();
}
