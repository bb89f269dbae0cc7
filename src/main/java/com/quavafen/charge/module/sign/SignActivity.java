package com.quavafen.charge.module.sign;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.charge.R;

/**
 * The sign-in page.
 */
@Route(path = "/main/SignPage")
public class SignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.charge_sign_title);
        setContentView(title);
    }
}
