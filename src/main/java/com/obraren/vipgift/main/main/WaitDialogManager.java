package com.obraren.vipgift.main.main;

import android.app.Activity;
import android.app.Dialog;

import java.util.LinkedList;

/**
 * 等主页可见时才弹出的弹窗：排队的弹窗在主页回到前台时弹出第一个
 */
public class WaitDialogManager {

    private static WaitDialogManager sInstance;

    final LinkedList<Dialog> waitDialogs = new LinkedList<>();
    private boolean mainActivityVisible;

    public static synchronized WaitDialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new WaitDialogManager();
        }
        return sInstance;
    }

    public void setMainActivityVisible(boolean visible) {
        this.mainActivityVisible = visible;
    }

    public void checkWaitDialog(Activity activity) {
        while (!waitDialogs.isEmpty()) {
            Dialog dialog = waitDialogs.poll();
            if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity) {
                dialog.show();
                return;
            }
        }
    }
}
