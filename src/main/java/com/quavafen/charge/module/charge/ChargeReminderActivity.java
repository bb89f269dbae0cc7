/*
 * A reminder screen opened by route that takes its message, title, button text and window type
 * from intent extras. It reports display and clicks under charge_out_window. initViews fills the
 * texts and has to set windowType before the first report, because every report includes it.
 * Either button closes the activity after recording its event.
 */
package com.quavafen.charge.module.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.event.GuideStepEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;

@Route(path = "/charge/reminder")
public class ChargeReminderActivity extends BaseActivity {

    /**
     * The default window type, which the chargeType extra replaces when the intent carries one.
     */
    String windowType = "充电";

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("message")) {
                String msg = getIntent().getStringExtra("message");
                TextView tv = findViewById(R.id.tv_reward);
                tv.setText(msg);
            }
            if (getIntent().hasExtra("title")) {
                String title = getIntent().getStringExtra("title");
                TextView tv = findViewById(R.id.tv_minus);
                tv.setText(title);
            }
            if (getIntent().hasExtra("btnText")) {
                String text = getIntent().getStringExtra("btnText");
                TextView tv = findViewById(R.id.tv_get);
                tv.setText(text);
            }
            if (getIntent().hasExtra("chargeType")) {
                windowType = getIntent().getStringExtra("chargeType");
            }
        }

        reportEvent("展示");

    }

    private void reportEvent(String event) {
        try {
            JSONObject params = new JSONObject();
            params.put("check_in_window_event", event);
            params.put("window_type", windowType);
            SensorsTracker.track2("charge_out_window", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_reminder;
    }



    @OnClick({R.id.tv_get, R.id.close_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get) {
            // The claim button opens the main page on a fixed tab and posts a sticky
            // GuideStepEvent. Because the event is sticky, a subscriber that registers later still
            // receives it.
            ARouter.getInstance().build("/main/MainPage").withInt("tabId", 31).navigation();
            EventBus.getDefault().postSticky(new GuideStepEvent(76));
            reportEvent("点击免费领取");
        } else if (view.getId() == R.id.close_iv) {
            reportEvent("点X关闭");
        }
        // This runs for both buttons, so the reminder closes whichever one is pressed.
        finish();
    }
}
