package com.quavafen.charge.module.dialog.wheel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.obraren.sceneadsdk.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lucky wheel tip: its button opens the ad SDK's wheel page, handing on the page it was entered
 * from (saPageEnter, the wheel's "sa_page_enter").
 */
@Route(path = "/main/Dialog/WheelTipDialogActivity")
public class WheelTipDialogActivity extends AppCompatActivity {

    @Autowired
    String saPageEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_wheel_tip_dialog);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        findViewById(R.id.tv_btn).setOnClickListener(v -> openWheel());
    }

    private void openWheel() {
        try {
            JSONObject params = new JSONObject();
            params.put("sa_page_enter", saPageEnter);
            JSONObject engineOption = new JSONObject();
            engineOption.put("type", "wheel");
            engineOption.put("param", params);
            SceneAdSdk.launch(this, engineOption.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }
}
