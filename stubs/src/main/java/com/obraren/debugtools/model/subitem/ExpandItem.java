package com.obraren.debugtools.model.subitem;

/**
 * Stand-in for the debug-tools library: one choice of a change item, its value and its label.
 */
public abstract class ExpandItem<T> {

    public abstract T data();

    public abstract String showTitle();
}
