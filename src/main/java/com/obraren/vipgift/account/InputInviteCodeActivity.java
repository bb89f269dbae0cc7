/*
 * Screen where a user enters an invite code and submits it to the shared account model, whose
 * results come back as event bus events handled on the main thread. Registration for those events
 * happens during onCreate and is undone in onDestroy. At start the screen also asks the model for
 * its title text and requests a new-user gift. The close button, the back key and a successful
 * submission all leave through jumpNewUserPage, which opens the redirect route if one is set and
 * then finishes the screen.
 */
package com.obraren.vipgift.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AccountModel;
import unnamed.AgreementUrlProvider;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.OpenVipRequester;

@Route(path = "/account/InputInviteCodeActivity")
public class InputInviteCodeActivity extends BaseActivity{

    private AccountModel mAccountModel;

    EditText mInputCodeView;
    TextView mErrorTip;
    TextView mBtnOk;
    /**
     * Route opened by jumpNewUserPage before the screen closes; when null or empty, leaving only
     * finishes the screen.
     */
    String mRedirectUrl;
    private TextView mTvTitle;
    private TextView mTvSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_input_invite_code);
        mInputCodeView = findViewById(R.id.edittext_code);
        mErrorTip = findViewById(R.id.tip_error);
        mBtnOk = findViewById(R.id.btn_ok);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_subTitle);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                commitInviteCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                jumpNewUserPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_rule_code).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.navigation(AgreementUrlProvider.getTeacherAwardUrl(), v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mInputCodeView.addTextChangedListener(new InviteCodeTextWatcher(this));
        initData();
    }

    private void initData(){
        // Registered before the model requests below, so replies posted as events can reach
        // handleLoginEvent.
        EventBus.getDefault().register(this);
        mAccountModel = AccountModel.getInstance(this);
        mAccountModel.getInputInviteTitle();
        OpenVipRequester openVipRequester = new OpenVipRequester(this);
        // Any exception from the gift request is printed and swallowed, so the screen still opens
        // without it.
        try {
            openVipRequester.getNewUserGift(new GiftSuccessCallback(this), new GiftFailureCallback(this), DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void jumpNewUserPage() {
        if (!TextUtils.isEmpty(mRedirectUrl)) {
            ARouter.getInstance()
                    .build(Uri.parse(mRedirectUrl))
                    .navigation();
        }
        // Runs whether or not navigation happened, so every exit path closes this screen.
        finish();
    }

    final void commitInviteCode() {
        String code = mInputCodeView.getText().toString().trim();
        // Trimming comes first, so whitespace-only input such as "  " counts as empty: the toast
        // shows and nothing is submitted.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.makeText(this, "请先输入邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        mAccountModel.commitInviteCode(code);
    }

    /**
     * Back takes the same exit as the close button, so the redirect route is opened here too.
     */
    @Override
    public void onBackPressed() {
        jumpNewUserPage();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // Code 12 is a successful submission, 13 a failure whose payload may be a message, and 14
        // carries the title text; any other code is ignored.
        switch (event.getWhat()) {
            case 12: {  //填写成功
                ToastUtils.makeText(InputInviteCodeActivity.this, "填写成功，获得0.5元", Toast.LENGTH_SHORT).show();
                jumpNewUserPage();
                break;
            }
            case 13: {
                Object data = event.getData();
                // Only a String payload is shown; any other payload leaves the error tip hidden or
                // unchanged.
                if(data !=null && data instanceof String){
                    mErrorTip.setVisibility(View.VISIBLE);
                    mErrorTip.setText((String) data);
                }
                break;
            }
            case 14:{
                // The cast expects a JSONObject payload; optString gives an empty string for a
                // missing key, so that key's label keeps its current text.
                JSONObject data = (JSONObject) event.getData();
                String title = data.optString("title");
                String subTitle = data.optString("subTitle");
                if(!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
                if(!TextUtils.isEmpty(subTitle)) {
                    mTvSubTitle.setText(subTitle);
                }
                break;
            }
        }
    }
}
