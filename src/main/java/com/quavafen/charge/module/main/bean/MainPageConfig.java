/*
 * Plain data holder for one main-page configuration entry with six properties: an enabled flag,
 * title, description, a list of string items, type and count. It has no logic, and unset fields
 * keep the Java defaults of false, null or 0.
 */
package com.quavafen.charge.module.main.bean;

import java.util.ArrayList;

public class MainPageConfig {

    private boolean enabled;
    private String description;
    private ArrayList<String> items;
    private String title;
    private int type;
    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<String> getItems() {
        return items;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
