package com.quavafen.charge.module.sign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;
import com.quavafen.charge.R;

/**
 * The sign-in page: the SDK's sign fragment, as the welfare tab hosts it, started from the
 * route's "entry".
 */
@Route(path = "/main/SignPage")
public class SignActivity extends AppCompatActivity {

    private SceneSdkSignFragment signFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.charge_sign_title);
        signFragment = SceneSdkSignFragment.newInstance();
        signFragment.setStartFrom(getIntent().getStringExtra("entry"));
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, signFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (!signFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
