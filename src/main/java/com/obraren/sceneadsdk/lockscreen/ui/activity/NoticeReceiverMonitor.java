/*
 * Coordinates lock screens between apps on the device over broadcasts so that the lower-priority
 * one closes. start() registers for two actions, using this package's priority as the filter
 * priority when it has one, then announces this package's start. When another start is heard,
 * PriorityUtils.compare decides whether this host closes or whether the starting package is told
 * to close. A close broadcast that names this package closes the host. stop() unregisters the
 * receiver and drops the context and host, so later sends and callbacks do nothing.
 */
package com.obraren.sceneadsdk.lockscreen.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obraren.sceneadsdk.lockscreen.utils.PriorityUtils;

public class NoticeReceiverMonitor implements NoticeMonitor {

    private Context context;
    private ActivityHost host;
    private BroadcastReceiver noticeReceiver;

    public NoticeReceiverMonitor(ActivityHost host) {
        this.host = host;
        this.context = host.getContext();
    }

    @Override
    public void start() {
        // A null context from the host means nothing is registered, so stop() later skips
        // unregistering.
        if (context == null) {
            return;
        }

        noticeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NoticeActions.selfStartAction.equals(intent.getAction())) {
                    if (intent.getExtras() != null) {
                        String startPkgName = intent.getStringExtra(NoticeActions.startPkgNameExtra);
                        // The receiver's context parameter shadows the field, so the field is read
                        // explicitly. After stop() has cleared it, start notices are ignored.
                        if (NoticeReceiverMonitor.this.context == null) {
                            return;
                        }
                        Context selfContext = NoticeReceiverMonitor.this.context;
                        // The sign of the result decides the action: positive closes this host,
                        // negative asks the starting package to close, and zero does nothing.
                        int i = PriorityUtils.compare(selfContext, startPkgName, context.getPackageName());
                        if (i > 0) {//我的优先级低了，需要被关闭
                            if (NoticeReceiverMonitor.this.host != null) {
                                NoticeReceiverMonitor.this.host.onLowPriorityClosed();
                            }
                        } else if (i < 0) {
                            //通知优先级低的关闭
                            sendLowPriorityFinish(startPkgName);
                        }
                    }
                } else if (NoticeActions.lowPriorityFinishAction.equals(intent.getAction())) {
                    if (intent.getExtras() != null) {
                        String lowPriorityPkgName = intent.getStringExtra(NoticeActions.lowPriorityPkgNameExtra);
                        // Only a close broadcast naming this exact package closes the host. Names
                        // of other packages are ignored.
                        if ((context.getPackageName()).equals(lowPriorityPkgName)) {
                            if (NoticeReceiverMonitor.this.host != null) {
                                NoticeReceiverMonitor.this.host.onLowPriorityClosed();
                            }
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(NoticeActions.selfStartAction);
        filter.addAction(NoticeActions.lowPriorityFinishAction);
        // A null priority leaves the filter at its default priority.
        Integer nativePriority = PriorityUtils.getPriority(context, context.getPackageName());

        if (nativePriority != null) {
            filter.setPriority(nativePriority);
        }

        // Registration happens before sendSelfStart, so this receiver is already listening when
        // its own start broadcast goes out.
        context.registerReceiver(noticeReceiver, filter);

        //发送自己启动通知
        sendSelfStart();
    }

    @Override
    public void stop() {
        // If start() returned early or never ran, noticeReceiver is null and no unregister is
        // attempted. host is cleared in every case, so no later callback reaches the activity.
        if (context != null && noticeReceiver != null) {
            context.unregisterReceiver(noticeReceiver);
            context = null;
            noticeReceiver = null;
        }
        host = null;
    }

    /**
     * 发送通知“优先级低的finish”
     */
    private void sendLowPriorityFinish(String lowPriority) {
        if (context == null) {
            return;
        }
        // The broadcast is not limited to one package, so every registered monitor receives it and
        // compares the named package with its own.
        Intent intent = new Intent(NoticeActions.lowPriorityFinishAction);
        intent.putExtra(NoticeActions.lowPriorityPkgNameExtra, lowPriority);
        context.sendBroadcast(intent);
    }

    /**
     * 发送本项目包名通知
     */
    private void sendSelfStart() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(NoticeActions.selfStartAction);
        // Carries this package's name so that each receiver can compare priorities against its
        // own.
        intent.putExtra(NoticeActions.startPkgNameExtra, context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Action and extra names shared by every app running this monitor. Changing them stops
     * coordination with apps that still use these values.
     */
    interface NoticeActions {
        String selfStartAction = "com.fafa.action_notice_self_start";
        String lowPriorityFinishAction = "com.fafa.action_notice_low_priority_finish";
        String startPkgNameExtra = "extra_start_pkgname";
        String lowPriorityPkgNameExtra = "extra_low_priority_pkgname";
    }
}
