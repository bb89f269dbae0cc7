package com.quavafen.stepaward.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the program's pages: sets the layout, binds its views, injects route extras (a new
 * intent's too) and, when asked, registers on the EventBus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (isTransitionDisabled()) {
            overridePendingTransition(0, 0);
        }
        if (useImmersiveStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected boolean needsEventBus() {
        return false;
    }

    protected boolean useImmersiveStatusBar() {
        return false;
    }

    protected boolean isTransitionDisabled() {
        return false;
    }

    protected boolean isDialogStyle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
