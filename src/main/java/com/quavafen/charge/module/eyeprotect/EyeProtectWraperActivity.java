package com.quavafen.charge.module.eyeprotect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.charge.R;
import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * The eye-protection page; opening it counts as having seen the offer.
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
        TextView title = new TextView(this);
        title.setText(R.string.charge_eye_protect_title);
        setContentView(title);
        SpUtils.putBoolean(EyeProtectHelper.KEY_OPENED, true);
    }
}
