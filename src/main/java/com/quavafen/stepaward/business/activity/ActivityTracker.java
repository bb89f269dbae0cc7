package com.quavafen.stepaward.business.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's open pages, kept so they can be closed together.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
