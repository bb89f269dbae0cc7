/*
 * Base fragment that reports page start and end to Umeng and screen views to Sensors, and keeps
 * pause, selection and destroy flags for its host and subclasses. Title and url arguments are read
 * in onCreate and feed both the Sensors screen url and the track properties. Hosts call
 * onSelected/onUnSelected and tryInit, and tryInit runs the subclass's firstInit at most once.
 * Lifecycle callbacks keep isPause and isDestroy current, so subclasses can skip work on a paused
 * or destroyed fragment.
 */
package com.obraren.vipgift.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.business.utils.AppInfoManager;

import org.json.JSONObject;

import unnamed.AccountService;
import unnamed.ProductConfig;

@SensorsDataTrackFragmentAppViewScreen
public abstract class BaseFragment extends Fragment implements ScreenAutoTracker {
    protected boolean hasInit, hasSelect;
    protected boolean isPause;

    public boolean isDestroy;
    /**
     * Runtime class name, so each subclass reports under its own page name in the Umeng page start
     * and end calls.
     */
    protected String TAG = getClass().getName();
    String mTitle;
    String mUrl;

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onPageStart(TAG);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // Ends the page under the same TAG that onResume started it with, so the start and end
        // calls pair up.
        MobclickAgent.onPageEnd(TAG);
    }

    public void onUnSelected() {
        hasSelect = false;
    }

    public void onSelected() {
        hasSelect = true;
    }

    public void onReselected() {

    }

    public void onNewIntent(Intent intent) {}

    public void tryInit() {
        // A destroyed fragment is never initialised. hasInit is set only after firstInit returns,
        // so if firstInit throws, the flag stays false and a later call tries again.
        if (!hasInit && !isDestroy) {
            firstInit();
            hasInit = true;
        }
    }

    public void onPageScrollStateChanged(int state, int position) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    /**
     * 加载Fragment参数
     */
    private void loadArguments() {
        // Without arguments both fields stay null, and getScreenUrl then returns only the scheme
        // prefix.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mUrl = getArguments().getString("url");
        }
    }

    @Override
    public void onDestroy() {
        // The flag is raised before the superclass teardown, so subclass onDestroy code and any
        // later showLoadingDialog call already see it.
        isDestroy = true;
        super.onDestroy();


    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean hasInit() {
        return hasInit;
    }

    public boolean hasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);//hidden changed 回调；
    }

    public abstract boolean onBackPressed();

    public abstract void firstInit();

    public boolean isCanFinish() {
        return true;
    }

    /**
     * 用于神策统计
     * @return 可以跳转的url
     */
    @Override
    public String getScreenUrl() {

        // The url takes precedence over the title. With mUrl "a/b" the result is "vipgift" +
        // product id + "://page_url=a/b"; with only a title it carries page_title instead, and
        // with neither it is just the scheme. Values are inserted without encoding.
        String url = "vipgift" + ProductConfig.PRODUCT_ID + "://";
        if (!TextUtils.isEmpty(mUrl)) {
            url = url + String.format("page_url=%s", mUrl);
        } else if (!TextUtils.isEmpty(mTitle)) {
            url = url + String.format("page_title=%s", mTitle);
        }
        return url;
    }

    @Override
    public JSONObject getTrackProperties() {
        try {
            JSONObject properties = new JSONObject();
            // source_page is the last title held by AppInfoManager, and is_login comes from the
            // account service looked up by its router path.
            properties.put("$title", mTitle).put("source_page", AppInfoManager.getInstance().getLastTitle());
            AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
            boolean isLogin = accountService.isLogined(getContext().getApplicationContext());
            properties.put("is_login", isLogin);

            return properties;
        } catch (Exception ignore) {
        }
        // Any exception while building, including a missing context or service, is swallowed, and
        // the caller gets null instead of properties.
        return null;
    }

    public String getmTitle() {
        return mTitle;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
