package com.quavafen.charge.module.dialog.guide.start;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.charge.R;

/**
 * The tip that the new-user reward's start dialog opens before its interstitial plays: the reward
 * routed to it ("reward"); a tap closes it.
 */
@Route(path = "/main/Dialog/GuideTipRewardDialog")
public class GuideTipRewardDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(24);
        tip.setTextColor(getResources().getColor(R.color.charge_red));
        tip.setText(getIntent().getStringExtra("reward") + "元");
        tip.setOnClickListener(v -> finish());
        setContentView(tip);
    }
}
