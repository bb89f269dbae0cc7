package com.obraren.vipgift.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.lang.ref.WeakReference;

/**
 * Follows the resumed activity: the current page's title and url, and the page before it (the
 * "source page" of statistics). Registers itself on the Application at first use.
 */
public class AppInfoManager implements Application.ActivityLifecycleCallbacks {

    private static AppInfoManager sInstance;

    private WeakReference<Activity> mCurrentActivity;
    private String mCurrentPageTitle, mCurrentPageUrl, mLastTitle, mLastPageUrl;
    private Application mApplication;

    public static synchronized AppInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfoManager();
            Context context = AppContextHolder.getApplicationContext();
            if (context instanceof Application) {
                sInstance.mApplication = (Application) context;
                sInstance.mApplication.registerActivityLifecycleCallbacks(sInstance);
            }
        }
        return sInstance;
    }

    public String getLastTitle() {
        return mLastTitle;
    }

    public String getLastPageUrl() {
        return mLastPageUrl;
    }

    public String getCurrentPageTitle() {
        return mCurrentPageTitle;
    }

    public String getCurrentPageUrl() {
        return mCurrentPageUrl;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public synchronized void destroy() {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        sInstance = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (getCurrentActivity() == activity) {
            return;
        }
        String title = activity.getTitle() == null ? null : activity.getTitle().toString();
        String url = activity instanceof ScreenAutoTracker ? ((ScreenAutoTracker) activity).getScreenUrl() : activity.getClass().getName();
        if (mCurrentActivity != null) {
            mLastTitle = mCurrentPageTitle;
            mLastPageUrl = mCurrentPageUrl;
        }
        mCurrentActivity = new WeakReference<>(activity);
        mCurrentPageTitle = title;
        mCurrentPageUrl = url;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            mCurrentActivity = null;
        }
    }
}
