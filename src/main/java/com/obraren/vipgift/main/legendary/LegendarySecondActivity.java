/*
 * Hosts one of three list fragments for a topic page reached through ARouter at the path given in
 * @Route. onCreate reads the injected launch extras, builds a shared argument Bundle, picks the
 * fragment type from subjectType, and adds it only on a fresh start. It then reports a page-view
 * event with details of the source page. When destroyed it posts an EventBus action that carries
 * tabId.
 */
package com.obraren.vipgift.main.legendary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.holder.guessulike.HomeGuessULikeFragment;
import com.obraren.vipgift.main.pickcoupon.PickCouponFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionEvent;

@Route(path = "/main/legendary/LegendarySecondActivity")
public class LegendarySecondActivity extends BaseActivity {


    /**
     * onCreate reads all six of these fields, so they must be filled from the launch Intent before
     * it runs; an int extra that is absent stays 0.
     */
    @Autowired
    protected String title;
    @Autowired
    protected int tabId;
    @Autowired
    protected String pathId;
    @Autowired
    protected int isShowRanking;
    @Autowired
    protected int subjectType;
    @Autowired
    protected int topicId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this,false);
        setContentView(R.layout.activity_legendary_second);
        SuperCommonActionbar topBar = findViewById(R.id.title_bar);
        topBar.setTitleText(title);
        // The back arrow only closes this activity.
        topBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseLoadingFragment fragment ;
        // Every fragment type receives this same Bundle, and the guess-you-like case adds TOPIC_ID
        // to it.
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_value",tabId);
        bundle.putString("pathId",pathId);
        bundle.putString("title",title);
        bundle.putInt("isShowRanking",isShowRanking);
        bundle.putBoolean(LegendaryCouponFragment.KEY_IS_FULL_SCREEN,true);
        // subjectType 1 selects the pick-coupon list and 2 selects guess-you-like, and both hide
        // this title bar. Any other value, including the default 0, shows the legendary coupon
        // list under a visible title bar.
        switch (subjectType){
            case 1:
                fragment = new PickCouponFragment();
                topBar.setVisibility(View.GONE);
                break;
            case 2:
                fragment = new HomeGuessULikeFragment();
                bundle.putInt("TOPIC_ID",topicId);
                topBar.setVisibility(View.GONE);
                break;
            default:
                fragment = new LegendaryCouponFragment();
                topBar.setVisibility(View.VISIBLE);
                break;
        }

        fragment.setArguments(bundle);
        // After recreation, the FragmentManager restores the earlier fragment by itself, so adding
        // another would stack a duplicate; in that case the instance built above is simply
        // dropped.
        if (savedInstanceState == null) {
            transaction.add(R.id.root_layout, fragment);
            transaction.commit();
        }



        // A JSONException from any put is only printed, and the event is still tracked with
        // whatever properties were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, AppInfoManager.getInstance().getLastTitle());
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, AppInfoManager.getInstance().getLastPageUrl());
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
            // The user counts as logged in when the stored access token is non-empty.
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(AccountTokenHelper.getAccessToken()) );
            jsonObject.put(StatisticsKeys.IS_FISRT_TAB, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.VIEW_PAGE_HOME_SUBJEST, jsonObject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated after a configuration change, so this
        // event can be posted while the page is still being shown.
        EventBus.getDefault().post(new ActionEvent(14, Integer.valueOf(tabId)));
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
