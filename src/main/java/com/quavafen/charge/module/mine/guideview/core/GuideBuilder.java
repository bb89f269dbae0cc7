package com.quavafen.charge.module.mine.guideview.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

import unnamed.GuideHelper;
import unnamed.GuideListener;
import unnamed.GuideLog;

/**
 * Builds and shows a guide over an activity: its pages one after another, each dismissed by a
 * tap. A guide with a tag is shown at most showTimes times (NewbieGuide prefs count them).
 */
public class GuideBuilder {

    private final Activity activity;
    private String tag;
    private int showTimes = 1;
    private GuideListener listener;
    private final List<com.quavafen.charge.module.mine.guideview.model.GuideBuilder> pages = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder(Fragment fragment) {
        this(fragment.getActivity());
    }

    public GuideBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public GuideBuilder setShowTimes(int showTimes) {
        this.showTimes = showTimes;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addPage(com.quavafen.charge.module.mine.guideview.model.GuideBuilder page) {
        pages.add(page);
        return this;
    }

    public void show() {
        if (activity == null || pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(GuideHelper.PREFS_NAME, Activity.MODE_PRIVATE);
        if (tag != null) {
            int shown = prefs.getInt(tag, 0);
            if (shown >= showTimes) {
                GuideLog.debug("guide " + tag + " already shown " + shown);
                return;
            }
            prefs.edit().putInt(tag, shown + 1).apply();
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.post(() -> showPage(root, 0));
    }

    private void showPage(ViewGroup root, int index) {
        GuideView view = new GuideView(activity, pages.get(index));
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.addTips(root);
        if (listener != null) {
            listener.onGuideShow(view);
        }
        view.setOnClickListener(v -> {
            root.removeView(view);
            if (index + 1 < pages.size()) {
                showPage(root, index + 1);
            } else if (listener != null) {
                listener.onGuideDismiss(view);
            }
        });
    }
}
