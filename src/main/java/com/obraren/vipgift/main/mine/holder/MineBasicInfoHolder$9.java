/*
 * Click handler for the close icon on the notification tip. It hides the tip and stores the
 * current server time under the close-time preferences key. setData later reads that value and
 * checks it against a three-day window when setting the tip's visibility.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.mine.MineFragment;

class MineBasicInfoHolder$9 implements View.OnClickListener {

    final MineBasicInfoHolder holder;

    MineBasicInfoHolder$9(MineBasicInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.mLayoutNotificationTips.setVisibility(View.GONE);
        MineFragment.mDefaultPreferencesManager.putLong("mine_notification_close_time", ServiceTimeHelper.getInstance().getServiceTime());
        // The put is followed by commit on the same static manager that setData reads from.
        MineFragment.mDefaultPreferencesManager.commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
