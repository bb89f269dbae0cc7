package com.quavafen.charge.module.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Lists the devices an account is logged in on.
 */
@Route(path = "/account/selectDevices")
public class SelectDeviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectDeviceBean bean = (SelectDeviceBean) getIntent().getSerializableExtra("selectDeviceBean");
        TextView list = new TextView(this);
        list.setText(bean == null || bean.getDevices() == null ? "" : String.join("\n", bean.getDevices()));
        setContentView(list);
    }
}
