package com.quavafen.charge.module.appQuit;

/**
 * A page class with the name it is reported under.
 */
public class AppClassInfo {

    private final Class<?> className;
    private final String title;

    public AppClassInfo(Class<?> className, String title) {
        this.className = className;
        this.title = title;
    }

    public Class<?> getClassName() {
        return className;
    }

    public String getTitle() {
        return title;
    }
}
