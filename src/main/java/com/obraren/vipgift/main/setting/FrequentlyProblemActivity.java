/*
 * Shows the frequently-asked-questions layout and closes the screen when its back area is tapped;
 * the screen does nothing else.
 */
package com.obraren.vipgift.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;

@Route(path = "/main/setting/FrequentlyProblemActivity")
public class FrequentlyProblemActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequently_problem);
        LinearLayout back = findViewById(R.id.run_result_list_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // finish closes only this activity and returns to whichever screen started it.
                finish();
                // The tracking call still runs after finish, because finish only schedules the
                // close.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
