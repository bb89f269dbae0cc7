package com.quavafen.charge.module.eyeprotect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.charge.R;
import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * The eye-protection page: its switch, on when opened with "enabled", turns the warm filter over
 * the program's screens on or off and keeps that choice; opening it counts as having seen the offer.
 */
public class EyeProtectWraperActivity extends AppCompatActivity {

    private static final String EXTRA_ENABLED = "enabled";

    public static void start(Context context, boolean enabled) {
        Intent intent = new Intent(context, EyeProtectWraperActivity.class);
        intent.putExtra(EXTRA_ENABLED, enabled);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_protect);
        Switch eyeSwitch = findViewById(R.id.eye_protect_switch);
        eyeSwitch.setChecked(getIntent().getBooleanExtra(EXTRA_ENABLED, false));
        EyeProtectHelper.setEnabled(this, eyeSwitch.isChecked());
        eyeSwitch.setOnCheckedChangeListener((button, checked) -> EyeProtectHelper.setEnabled(this, checked));
        SpUtils.putBoolean(EyeProtectHelper.KEY_OPENED, true);
    }
}
