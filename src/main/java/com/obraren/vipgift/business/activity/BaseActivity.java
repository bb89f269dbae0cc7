/*
 * Base activity that gives subclasses shared setup and page analytics. onCreate injects ARouter
 * fields, sets the status and navigation bars, and reads the title, URL and path extras from the
 * launch intent. onResume and onPause time each visible stretch with ServiceTimeHelper. onDestroy
 * adds the last open stretch and sends the total with the page fields as a SensorsData
 * page-duration event. Subclasses can override isNeedTranslateBar, isNeedChangeNavigationBarColor
 * and fontAdaptation, and can call setProductId to add a product id to that event.
 */
package com.obraren.vipgift.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.NumberUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.crashreport.InputMethodUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.FontAdaptationManager;
import unnamed.PageTracker;
import unnamed.ProductConfig;

/**
 * description : 基础 Activity
 */
public class BaseActivity extends AppCompatActivity implements ScreenAutoTracker {
    
    /**
     * isDestroy turns true at the start of onDestroy; BaseLoadingActivity reads it so that it
     * opens no dialog on a closing screen.
     */
    public boolean isPause = false, isDestroy = false;
    
    String mUrl, mTitle, mProductId, mSourcePath, mSourceTitle;

    /**
     * 页面显示时间
     */
    private long mTotalTime = 0L;
    /**
     * -1 marks that no visible stretch is being timed: onResume stores a start time, and onPause
     * adds the elapsed part to mTotalTime (milliseconds) and resets the marker, so a second pause
     * never counts the same stretch twice.
     */
    private long mLastResumeTime = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化注解处理
        ARouter.getInstance().inject(this);

        if (isNeedTranslateBar()) {
            StatusBarUtils.setTranslate(this, false);
        }
        if (isNeedChangeNavigationBarColor()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.WHITE);
            }
        }

        //获取跳转数据
        initData();
        mSourceTitle = AppInfoManager.getInstance().getLastTitle();
    }

    /**
     * 初始化相关数据
     *
     */
    private void initData() {
        Intent intent = getIntent();
        // Without extras, the title, URL and path stay null, and getScreenUrl then returns only
        // the scheme prefix.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        mTitle = extras.getString("title");
        mUrl = extras.getString("htmlUrl");
        mSourcePath = extras.getString("pathId");
        setTitle(mTitle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the repeated ARouter injection reads
        // its extras; initData does not run again, so mTitle, mUrl and mSourcePath keep the first
        // intent's values.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }
    
    /**
     * 设备类型为 2 时修改导航栏颜色
     */
    protected boolean isNeedChangeNavigationBarColor() {
        return StatusBarUtils2.getDeviceType() == 2;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        mSourceTitle = AppInfoManager.getInstance().getLastTitle();
        MobclickAgent.onResume(this);

        // 获取开始时间
        mLastResumeTime = ServiceTimeHelper.getInstance().getServiceTime();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        MobclickAgent.onPause(this);
        PageTracker.getInstance(this).onPause();

        AccountManager.getInstance().getSearchService().onPause();

        // 时间统计
        if (mLastResumeTime != -1) {
            mTotalTime += ServiceTimeHelper.getInstance().getServiceTime() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }
    
    @Override
    protected void onDestroy() {
        // 时间统计
        if (mLastResumeTime != -1) {
            mTotalTime += ServiceTimeHelper.getInstance().getServiceTime() - mLastResumeTime;
        }
        isDestroy = true;
        try {
            JSONObject properties = new JSONObject();
            properties.put("$url", getScreenUrl());
            properties.put("$title", mTitle);
            if (!TextUtils.isEmpty(mProductId)) {
                properties.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductId);
            }
            properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, mSourceTitle);
            properties.put(StatisticsKeys.SOURCE_PATH, mSourcePath);
            properties.put(StatisticsKeys.EVENT_DURATION, getViewTimeDouble());
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.PAGEDURATION, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InputMethodUtils.releaseInputMethodManagerFocus(this);
        super.onDestroy();
    }

    /**
     * 获取页面显示时间 单位：秒
     * @return 页面显示时间 单位：秒
     */
    public int getViewTime() {
        // Integer division drops the fraction: 12345 ms gives 12.
        return (int) (mTotalTime / 1000);
    }

    /**
     * 获取页面显示时间 单位：秒
     * @return 页面显示时间 单位：秒
     */
    public  double getViewTimeDouble() {
        // Divides the milliseconds by 1000 as a float, e.g. 12345 ms becomes 12.345, and passes
        // the result to NumberUtils.tranDoubleOne for the reported duration.
        return NumberUtils.tranDoubleOne(mTotalTime * 1.0f / 1000.0f);
    }
    
    /**
     * 是否需要沉浸式状态栏，默认为true
     *
     * @return 是否需要沉浸式状态栏
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }
    
    @Override
    public String getScreenUrl() {
        // Starts with the vipgift scheme plus the product id, then adds page_url when mUrl is set,
        // or else page_title when mTitle is set.
        String path = "vipgift" + ProductConfig.PRODUCT_ID + "://";
        if (!TextUtils.isEmpty(mUrl)) {
            path = path + String.format("page_url=%s", mUrl);
        } else {
            if (!TextUtils.isEmpty(mTitle)) {
                path = path + String.format("page_title=%s", mTitle);
            }
        }
        return path;
    }
    
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Any exception, such as one from the account service lookup, makes this method return
        // null instead of throwing.
        try {
            JSONObject properties = new JSONObject();
            properties.put("source_page", AppInfoManager.getInstance().getLastTitle());
            properties.put("is_login",
                ((AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation()).isLogined(getApplicationContext()));
            return properties;
        } catch (Exception e) {
            return null;
        }
    }
    
    public void setProductId(String productId) {
        this.mProductId = productId;
    }
    
    @Override
    public Resources getResources() {
        // Every resource lookup goes through FontAdaptationManager: by default the adapted
        // resources are used, and a subclass whose fontAdaptation returns false gets the standard
        // variant.
        return fontAdaptation() ? FontAdaptationManager.getInstance().fontAdaptation(super.getResources()) :
                FontAdaptationManager.getInstance().fontAdaptationStandard(super.getResources());
    }
    
    protected boolean fontAdaptation() {
        return true;
    }
}
