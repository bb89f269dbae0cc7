/*
 * Runs as the pre-logout hook: logs the callback, turns off XmossSdk's outside feature with
 * setOutsideEnabled(false), and records a completed-deregistration tracking event.
 */
package com.quavafen.charge.module.logout;

import com.abcde.xmoss.XmossSdk;
import com.quavafen.stepaward.business.utils.AppLogger;
import com.obraren.sceneadsdk.logout.IBeforeLogoutHint;

import unnamed.SensorsTracker;

public class BeforeLogoutHandler implements IBeforeLogoutHint {

    @Override
    public void run() {
        AppLogger.info("logouttag", "用户注销回调, 关闭来电秀外广");

        XmossSdk.setOutsideEnabled(false);
        SensorsTracker.track2("已完成注销", null);
    }
}
