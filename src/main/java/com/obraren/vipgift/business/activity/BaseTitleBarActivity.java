/*
 * Abstract activity that places each subclass screen in a shared layout with a title bar. onCreate
 * runs the BaseActivity setup, colors the status bar and sets the base layout. initBaseView then
 * shows or hides the title bar from titleBarOptions, wires its back button and inflates
 * layoutResID into the content frame, and only after that does initView run.
 */
package com.obraren.vipgift.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.view.SuperCommonActionbar;

import unnamed.StatusBarHelper;

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected SuperCommonActionbar titleBar;
    protected FrameLayout baseContentMain;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarMColor = getResources().getColor(statusBarMColor());
        int statusBarColor = getResources().getColor(statusBarColor());
        // When the bar is not translucent, both colors are statusBarMColor, so statusBarColor
        // matters only when isNeedTranslateBar returns true.
        StatusBarHelper.setStatusBar(this, isNeedTranslateBar(), statusBarMColor, isNeedTranslateBar() ? statusBarColor : statusBarMColor);
        setContentView(R.layout.activity_base_title_layout);
        StatusBarUtils.setFitSysWindow(this, isFitsSystemWindows());

        initBaseView();
        // initView runs after the subclass layout is inflated into baseContentMain, so it can look
        // up its own views.
        initView();
    }

    /**
     * @return  页面根布局是否需要 fitsSystemWindows
     */
    protected boolean isFitsSystemWindows() {
        return true;
    }

    @ColorRes
    protected int backgroundColor() {
        return R.color.color_ffffff;
    }

    @androidx.annotation.ColorRes
    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }

    @androidx.annotation.ColorRes
    protected int statusBarColor() {
        return R.color.color_33000000;
    }

    public void setTitleText(String strResult) {
        // Null titles are ignored, and so are titles set before initBaseView has assigned
        // titleBar.
        if (strResult != null & titleBar != null) {
            titleBar.setTitleText(strResult);
        }
    }

    private void initBaseView() {
        titleBar = findViewById(R.id.base_title_bar);
        TitleBarOptions options = titleBarOptions();
        // Null options hide the bar; its back button is still wired, though not visible.
        if (options != null) {
            titleBar.setTitleText(options.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        titleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        baseContentMain = findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());
        // Inflating with baseContentMain as the root attaches the subclass layout into the frame
        // below the title bar.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    @Nullable
    protected abstract TitleBarOptions titleBarOptions();
}
