/*
 * Click listener for the sex row. On the first click it builds a SelectDialog listing the two sex
 * labels, with the activity's mDefaultSex preselected, and stores it in the activity's mSexDialog.
 * Later clicks only show that stored dialog again, and every click is reported to Sensors Data
 * tracking.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

class PersonalProfileActivity$6 implements View.OnClickListener {
    final PersonalProfileActivity activity;

    PersonalProfileActivity$6(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // The dialog is built only once, so its preselection comes from mDefaultSex as it was at
        // the first click.
        if (activity.mSexDialog == null) {
            List<String> dataList = new ArrayList<String>();
            dataList.add("男");
            dataList.add("女");
            activity.mSexDialog = new SelectDialog(activity);
            // The selection callback is built from this listener, and this listener reaches the
            // screen through its activity field.
            activity.mSexDialog.setData(dataList, activity.mDefaultSex, 1, new SexSelectListener(this));
        }
        activity.mSexDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
