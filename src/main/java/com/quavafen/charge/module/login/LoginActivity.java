/*
 * Handles WeChat login and what follows it. initViews creates a WeChatLoginPresenter with this
 * activity as its LoginCallback, sets up the status bar and builds the agreement text with two
 * clickable links. weChatLogin does nothing until the agreement box is ticked and WeChat is
 * installed; it then asks UMShareAPI for the WeChat profile and passes it to presenter.login. The
 * presenter answers through the LoginCallback methods. onLoginSuccess and every branch of
 * onInviteChecked end by finishing with RESULT_OK, while onDeviceSelected moves on to the device
 * selection route instead.
 */
package com.quavafen.charge.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.charge.module.invite.InviteErrorDialog;
import com.quavafen.charge.module.invite.InviteSuccessDialog;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.sceneadsdk.util.graphics.StatusBarUtil;

import java.util.Map;

import unnamed.H5Urls;
import unnamed.LoginCallback;

/**
 * Reached through the ARouter path /account/login; the layout comes from getLayoutId.
 */
@Route(path = "/account/login")
public class LoginActivity extends BaseActivity implements LoginCallback {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Both context and activity hold this activity; weChatLogin passes them to UMShareAPI.
     */
    private Context context;
    private Activity activity;
    /**
     * Created in initViews and destroyed in onDestroy.
     */
    private WeChatLoginPresenter presenter;

    private boolean loginInProgress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mTvTitle.setText("登录绑定微信");
        context = this;
        activity = this;
        presenter = new WeChatLoginPresenter(this, this);
        // The fake status bar view is optional in the layout. Only when it is present is it handed
        // to StatusBarUtil and the window made translucent.
        View statusBar = findViewById(R.id.fade_status_bar);
        if (statusBar != null) {
            StatusBarUtil.setStatusBarView(this, statusBar);
            StatusBarUtil.setTranslucent(this);
        }
        setupProtocolText();
    }

    private void setupProtocolText() {
        String appName = getString(R.string.app_name);
        String userTitle = appName + "用户协议";
        String policyTitle = appName + "隐私政策";
        // A transparent highlight stops a tapped link from showing a coloured background.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The span offsets below depend on this exact pattern: 11 characters of lead text, then
        // the newline, then the opening bracket, which places the user title at index 13.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.format("勾选即表示已阅读并同意\n《%s》与《%s》", userTitle, policyTitle));

        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/web/CommonWebViewActivity")
                        .withString("title", String.format("《%s用户协议》", appName))
                        .withString("htmlUrl", H5Urls.agreementUrl)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Links are drawn in this blue with no underline and no shadow.
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // Worked example: with a two-character app name, the user title has 6 characters and the
        // link covers indexes 13 to 19.
        spannableStringBuilder.setSpan(userClickableSpan, 13, userTitle.length() + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan policyClickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                ARouter.getInstance()
                        .build("/web/CommonWebViewActivity")
                        .withString("title", String.format("《%s隐私政策》", appName))
                        .withString("htmlUrl", H5Urls.policyUrl)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The policy link starts after the three characters 》与《 and ends before the final 》. In
        // the same example it runs from 22 to 28 in a 29-character string.
        spannableStringBuilder.setSpan(policyClickableSpan, userTitle.length() + 13 + 3, spannableStringBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        // The presenter's message is shown as it is, and the screen stays open for another try.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onInviteChecked(LoginResultBean.CheckInviteResponse response) {
        // Code 0 shows the coin reward and finishes only when that dialog is dismissed. Code 2
        // shows the server's message, or a default text when it is empty. Any other code finishes
        // at once. All three paths end with RESULT_OK.
        if (response.getCode() == 0) {
            InviteSuccessDialog inviteSuccessDialog = new InviteSuccessDialog(this, response.getCoin());
            inviteSuccessDialog.setOnDismissListener(this::onInviteSuccessDismissed);
            inviteSuccessDialog.show();
        } else if (response.getCode() == 2) {
            InviteErrorDialog inviteErrorDialog = new InviteErrorDialog(this, TextUtils.isEmpty(response.getMsg()) ? "邀请码无效" : response.getMsg());
            inviteErrorDialog.setOnDismissListener(this::onInviteErrorDismissed);
            inviteErrorDialog.show();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void onInviteSuccessDismissed(DialogInterface dialog) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onInviteErrorDismissed(DialogInterface dialog) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDeviceSelected(SelectDeviceBean bean) {
        // Passes the bean to the device selection screen and finishes without setting a result.
        ARouter.getInstance()
                .build("/account/selectDevices")
                .withSerializable("selectDeviceBean", bean)
                .navigation();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A RESULT_OK for request code 1001 closes this screen with RESULT_OK as well.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded to UMShareAPI so it can deliver the result of the WeChat authorization started
        // in weChatLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信登录按钮点击
     */
    public void weChatLogin(View v) {

        //判断是否打勾同意用户协议
        if (!checkBox.isChecked()) {
            // The agreement check runs first, so an unticked box shows this toast even when WeChat
            // is not installed.
            ToastUtils.showShort("登录请阅读并同意用户协议");
            return;
        }

        // 没安装微信
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort(R.string.toast_platform_not_install);
            return;
        }

        // The result comes back through this listener. onStart and onCancel do nothing, so a
        // cancelled authorization leaves the screen as it was.
        UMShareAPI.get(context)
                .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        Logger.d(data.toString());

                        // presenter.login takes openid before uid, the reverse of the order they
                        // are read here. Any key missing from the map gives null.
                        String uid = data.get("uid");
                        String openId = data.get("openid");
                        String name = data.get("name");
                        String iconurl = data.get("iconurl");

                        presenter.login(openId, uid, iconurl, name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        ToastUtils.showShort(getString(R.string.toast_wechat_authorization_fail));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and relies on initViews having set presenter.
        presenter.destroy();
    }
}
