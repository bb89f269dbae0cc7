/*
 * Holds back page-launch commands while interception is on and replays them when it is switched
 * off. interceptRun does not use this instance's own state but delegates to the checker registered
 * in AppConfigManager, returning true when the command was queued. setIsIntercept(false) runs the
 * queued commands in insertion order and then empties both lists.
 */
package com.obraren.vipgift.main.scenead;

import com.obraren.vipgift.business.utils.AppConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.PageLaunchChecker;

/**
 * 广告SDK页面的拦截器
 */
public class ADSdkPageLaunchChecker implements PageLaunchChecker<Runnable> {

    private boolean mIsIntercept = false;
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;
    private final List<Runnable> mPendingCommands = new ArrayList<>();

    @Override
    public boolean interceptRun(Runnable command) {
        PageLaunchChecker<Runnable> interceptor = AppConfigManager.getInstance().getAdSdkPageLaunchChecker();
        // A null or differently typed registered checker means nothing is queued and false is
        // returned.
        if(interceptor != null && interceptor instanceof ADSdkPageLaunchChecker){
            return ((ADSdkPageLaunchChecker)interceptor).check(command);
        }

        return false;
    }


    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        if(!mIsIntercept) {
            run();
        }
    }


    public boolean check(Runnable command) {
        // When interception is off the command is not stored and false is returned.
        if(!mIsIntercept){
            return false;
        }

        add(command);
        return true;
    }

    /**
     * 添加到队列中
     */
    private void add(Runnable command){
        synchronized (this) {
            if(mAdSdkPageLauncherCache == null){
                mAdSdkPageLauncherCache = new ArrayList<>();
            }

            // Held weakly here; mPendingCommands keeps each command reachable until replay.
            mAdSdkPageLauncherCache.add(new WeakReference<>(command));
            mPendingCommands.add(command);
        }
    }


    /**
     * 执行命令跟清缓存
     */
    private void run() {
        synchronized (this) {
            // Nothing has ever been queued, so there is nothing to run.
            if(mAdSdkPageLauncherCache == null){
                return;
            }

            // Commands run on the calling thread, in the order they were added, while this
            // instance's lock is held.
            for(WeakReference mAdSdkPageLauncher : mAdSdkPageLauncherCache){
                if(mAdSdkPageLauncher != null && mAdSdkPageLauncher.get() != null){
                    ((Runnable)mAdSdkPageLauncher.get()).run();
                }
            }

            // Both lists are cleared together so the strong list stops keeping replayed commands
            // reachable.
            mAdSdkPageLauncherCache.clear();
            mPendingCommands.clear();
        }
    }
}
