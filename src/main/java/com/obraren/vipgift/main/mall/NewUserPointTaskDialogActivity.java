/*
 * Routed activity, shown as a faded-in popup, that presents a three-day new-user browse task.
 * onCreate creates the GuideTaskApi and then runs initView, which binds the views and attaches the
 * close and get-task listeners. It then runs initData, which fills the screen from two injected
 * JSON strings. userSignInfo decides whether the task is already taken: if so it shows day
 * progress through switchDay and hides the button. settingStr supplies the description and the
 * amount for each day. changeBtnState is how the get-task request reports back: it posts a success
 * or failure runnable to the UI thread. onDestroy releases the GuideTaskApi.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.net.GuideTaskApi;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.SettingBean;
import com.obraren.vipgift.main.mall.bean.UserSignInfoBean;

import unnamed.ThreadUtils;

@Route(path = "/mall/NewUserPointTaskDialogActivity")
public class NewUserPointTaskDialogActivity extends BaseActivity {

    /**
     * JSON for UserSignInfoBean; when empty, the task is treated as not yet taken.
     */
    @Autowired
    protected String userSignInfo;
    /**
     * JSON for SettingBean, holding the product count, view time and the three daily amounts.
     */
    @Autowired
    protected String settingStr;

    /**
     * Package-visible so the get-task listener can call it; it is null before onCreate and after
     * onDestroy.
     */
    GuideTaskApi mTaskNetModel;

    /**
     * Each day has a highlighted image (mXxxDayIv) and a normal one (mXxxDayIvNormal); switchDay
     * makes exactly one of each pair visible.
     */
    private ImageView mFirstDayIvNormal;
    private ImageView mFirstDayIv;
    private TextView mFirstDayMoney;
    private ImageView mSecondDayIvNormal;
    private ImageView mSecondDayIv;
    private TextView mSecondDayMoney;
    private ImageView mThirdDayIvNormal;
    private ImageView mThirdDayIv;
    private TextView mThirdDayMoney;
    /**
     * These match UserSignInfoBean.getTotalCount() values; any other count leaves the layout's
     * default images.
     */
    private final int FirstDay = 1;
    private final int SecondDay = 2;
    private final int ThridDay = 3;
    private PreferenceHelper mPreferencesManager;

    private TextView mDescTv;
    TextView mGetTaskBtn;
    TextView mBottomDescTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade in on entry; finish applies the same animation pair on exit.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        setContentView(R.layout.activity_new_user_point_task_dialog);
        // Created before initView so the get-task listener always finds a model to call.
        mTaskNetModel = new GuideTaskApi(this);
        initView();
        initData();
    }

    private void initView() {
        mDescTv = findViewById(R.id.desc_tv);
        mFirstDayIv = findViewById(R.id.first_day_iv);
        mFirstDayIvNormal = findViewById(R.id.first_day_iv_normal);
        mFirstDayMoney = findViewById(R.id.first_day_money);
        mSecondDayIv = findViewById(R.id.second_day_iv);
        mSecondDayIvNormal = findViewById(R.id.second_day_iv_normal);
        mSecondDayMoney = findViewById(R.id.second_day_money);
        mThirdDayIv = findViewById(R.id.third_day_iv);
        mThirdDayIvNormal = findViewById(R.id.third_day_iv_normal);
        mThirdDayMoney = findViewById(R.id.third_day_money);
        mGetTaskBtn = findViewById(R.id.get_task_btn);
        mBottomDescTv = findViewById(R.id.bottom_desc_tv);

        findViewById(R.id.close_iv).setOnClickListener(new NewUserPointTaskDialogActivity$1(this));

        mGetTaskBtn.setOnClickListener(new NewUserPointTaskDialogActivity$2(this));
    }

    /**
     * 1 posts NewUserRedpacketDialog and any other value posts TaskFailedRunnable, both through
     * ThreadUtils.runInUIThread so the result can be reported from any thread.
     */
    final void changeBtnState(int successOrFailed) {
        if(successOrFailed == 1){
            ThreadUtils.runInUIThread(new NewUserRedpacketDialog(this));
        }else{
            ThreadUtils.runInUIThread(new TaskFailedRunnable(this));
        }
    }

    private void initData() {
        String userSignInfoJson = userSignInfo;
        LogUtils2.cptLog("userSignInfo="+userSignInfo);
        LogUtils2.cptLog("settingStr="+settingStr);
        // Shown first by default; each branch below then sets the final visibility of the button
        // and of the bottom text.
        mGetTaskBtn.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(userSignInfoJson)){
            // 显示领取任务按钮，初始化界面
            mGetTaskBtn.setVisibility(View.VISIBLE);
            mBottomDescTv.setVisibility(View.INVISIBLE);
        }else {
            // A parse that returns null falls back to the not-taken layout, the same as an empty
            // string.
            UserSignInfoBean userSignInfo = JSON.parseObject(userSignInfoJson, UserSignInfoBean.class);

            if(userSignInfo != null){
                // 已领取任务，显示签到进度
                switchDay(userSignInfo.getTotalCount());
                mGetTaskBtn.setVisibility(View.INVISIBLE);//已经领取后，不显示领取任务按钮
                mBottomDescTv.setVisibility(View.VISIBLE);
            }else{
                mGetTaskBtn.setVisibility(View.VISIBLE);
                mBottomDescTv.setVisibility(View.INVISIBLE);
            }
        }



        if(!TextUtils.isEmpty(settingStr)){
            SettingBean settingBean = JSON.parseObject(settingStr, SettingBean.class);
            if(settingBean != null){
                // The view time is divided by 1000 for display in seconds, so a value of 15000
                // shows as "15秒".
                mDescTv.setText("每天浏览不少于" + settingBean.getProductNum() + "件商品，每件浏览" + settingBean.getViewTime()/1000 + "秒以上");
                mFirstDayMoney.setText(settingBean.getMoneyFirstDay() + "元");
                mSecondDayMoney.setText(settingBean.getMoneySecondDay() + "元");
                mThirdDayMoney.setText(settingBean.getMoneyThirdDay() + "元");
            }
        }


    }

    /**
     * Days are cumulative: day N highlights days 1 through N and shows the normal image for later
     * days.
     */
    public void switchDay(int day) {
        switch (day) {
            case FirstDay :
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.INVISIBLE);
                mSecondDayIvNormal.setVisibility(View.VISIBLE);
                mThirdDayIv.setVisibility(View.INVISIBLE);
                mThirdDayIvNormal.setVisibility(View.VISIBLE);
                break;
            case SecondDay:
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.VISIBLE);
                mSecondDayIvNormal.setVisibility(View.INVISIBLE);
                mThirdDayIv.setVisibility(View.INVISIBLE);
                mThirdDayIvNormal.setVisibility(View.VISIBLE);
                break;
            case ThridDay:
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.VISIBLE);
                mSecondDayIvNormal.setVisibility(View.INVISIBLE);
                mThirdDayIv.setVisibility(View.VISIBLE);
                mThirdDayIvNormal.setVisibility(View.INVISIBLE);
                break;
            // Out-of-range values, such as 0 or 4, leave every image as the layout defines it.
            default:
                   break;
        }
    }


    /**
     * The transition is set after super.finish() so it replaces the default exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // The model is released and then set to null, so any later use of mTaskNetModel would meet
        // a null field.
        super.onDestroy();
        mTaskNetModel.destroy();
        mTaskNetModel = null;
    }
}
