/*
 * Shows the launch ad through a StartupView and closes itself when that view reports that the
 * launch is done. onCreate binds the view after the layout is set, registers this activity as its
 * finish callback and adds the view as a lifecycle observer, so it follows this activity's
 * lifecycle. onFinishLaunch clears the shared launchAdShowing flag before finishing.
 */
package com.quavafen.charge.module.lauch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.module.main.view.MainCallback;
import com.quavafen.charge.module.main.view.StartupView;
import com.quavafen.stepaward.business.utils.AppStateHolder;

/**
 * 广告展示页
 */
@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements MainCallback {

    @BindView(R.id.startupview)
    StartupView mStartupView;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_launch_ad);
        // Binding must follow setContentView, or mStartupView would not be found in the layout.
        ButterKnife.bind(this);

        mStartupView.setOnFinishLaunchCallback(this);
        getLifecycle().addObserver(mStartupView);
    }

    @Override
    public void onFinishLaunch() {
        AppStateHolder.launchAdShowing = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        //什么都不做，不允许返回
    }
}
