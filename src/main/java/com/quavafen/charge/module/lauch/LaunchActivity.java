/*
 * Runs the startup gate that comes before the main screen. On the first creation in a process it
 * either opens the test permission page, when test mode is on and checkPermission returns true for
 * storage, or goes straight to the protocol flow; when the test page returns, the protocol flow
 * follows. Any later creation skips both and calls goToMain. The protocol flow builds a
 * PrivacyPolicyHelper with this activity as its PrivacyPolicyCallback, so the helper can call back
 * into showProtocolDialog or goToMain, which both implement that interface. goToMain fires the
 * material-jump request, opens MainActivity and finishes without a transition animation.
 */
package com.quavafen.charge.module.lauch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.protocol.ProtocolDialog;
import com.quavafen.charge.module.main.MainActivity;
import com.quavafen.charge.module.test.TestPermissionActivity;
import com.quavafen.stepaward.business.test.TestModeChecker;

import unnamed.AppConstants;
import unnamed.ChannelInfo;
import com.quavafen.stepaward.business.utils.AppLogger;
import unnamed.PermissionChecker;
import unnamed.PrivacyPolicyCallback;
import unnamed.PrivacyPolicyHelper;
import unnamed.SensorsTracker;

/**
 * 软件启动页
 */
public class LaunchActivity extends AppCompatActivity implements PrivacyPolicyCallback {
    public static boolean showAd = true;
    /**
     * Static, so it lasts for the whole process: only the first LaunchActivity created goes
     * through the test or protocol flow, and any later one goes straight to goToMain.
     */
    public static boolean firstCreate = true;
    /**
     * Request code that links onActivityResult back to the test permission page started in
     * startTestPermissionActivity.
     */
    private static final int REQUEST_CODE_TEST_PERMISSION = 8888;

    private LinearLayout protocolTipLayout;
    private PrivacyPolicyHelper protocolPresenter;
    private String protocolContent;
    /**
     * Starts at 1. The first display is tracked as 1, and so is the answer to it; the count then
     * becomes 2, so a reshown dialog is tracked as 2.
     */
    private int protocolClickCount = 1;//记录协议弹框的点击次数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // The channel string is parsed with Integer.valueOf, so it must be a decimal integer;
        // otherwise a NumberFormatException ends onCreate.
        AppConstants.setChannelId(Integer.valueOf(ChannelInfo.getChannel(this)));
        if (!firstCreate) {
            goToMain();
        } else {
            // Cleared before branching, so an instance created later in this process takes the
            // goToMain path.
            firstCreate = false;
            //第一次启动的时候，测试模式下按存储权限检查结果先打开测试权限页面，且不弹隐私弹框
            if (TestModeChecker.isTestMode() && PermissionChecker.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startTestPermissionActivity();
            } else {
                //不展示测试权限页面，展示隐私弹窗
                initProtocolView();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the test permission page, including a cancel, leads on to the
        // protocol flow.
        if (requestCode == REQUEST_CODE_TEST_PERMISSION) {
            //从测试权限页面回来，展示隐私弹窗
            initProtocolView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //不使用切换动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initProtocolView() {//展示协议弹框
        // This lookup must run before the helper is used, because showProtocolDialog reads
        // protocolTipLayout.
        protocolTipLayout = findViewById(R.id.ll_protocol_tip);
        protocolPresenter = new PrivacyPolicyHelper(this, this);
        // The policy is prefetched before the check that may show it.
        protocolPresenter.prefetchPolicy();
        protocolPresenter.checkAndShowPolicy();
    }

    @Override
    public void showProtocolDialog(String privacyPolicyContent) {
        AppLogger.log("devTag", "尚未 初始化神策和bugly和次留回传接口");
        // The tip layout is shown together with the dialog and stays visible after a refusal.
        protocolTipLayout.setVisibility(View.VISIBLE);
        ProtocolDialog protocolDialog = new ProtocolDialog(this, privacyPolicyContent);
        // Kept so that reshowProtocolDialog can show the same text again.
        protocolContent = privacyPolicyContent;
        protocolDialog.setListener(new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onResult(boolean isAgree) {
                // On agreement the tip is hidden, the agreement is recorded, the SDKs are
                // initialised and the helper's privacy dialog is shown. A refusal changes nothing
                // except the tracking below.
                if (isAgree) {
                    protocolTipLayout.setVisibility(View.GONE);
                    protocolPresenter.setAgreed(true);
                    protocolPresenter.initSdks(true);
                    protocolPresenter.showPrivacyDialog();
                }
                // Post-increment: the current count is tracked, and the next display uses the
                // count plus one.
                SensorsTracker.trackAuthorityDialog(isAgree ? "同意" : "不同意", protocolClickCount++);
            }
        });
        protocolDialog.show();
        SensorsTracker.trackAuthorityDialog("展示", protocolClickCount);
    }

    /**
     * Public with a View parameter, so it can act as a click handler. It reuses the last content
     * passed to showProtocolDialog.
     */
    public void reshowProtocolDialog(View view) {
        showProtocolDialog(protocolContent);
    }

    @Override
    public void goToMain() {
        // Fired before MainActivity starts; the reply is handled by LaunchConfigRequest's own
        // listener, not by this activity.
        new LaunchConfigRequest(this).requestMaterialJump();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void startTestPermissionActivity() {//打开测试权限页面
        Intent toTestPermissionIntent = new Intent(this, TestPermissionActivity.class);
        startActivityForResult(toTestPermissionIntent, REQUEST_CODE_TEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission the checker reports goes to onPermissionResult; goToMain then runs
        // whatever the outcome.
        PermissionChecker.handleResult(this, requestCode, permissions, grantResults, (permission, showRationale) -> onPermissionResult(permission, showRationale));
        goToMain();
    }

    private void onPermissionResult(String permission, boolean showRationale) {
        // Only the two storage permissions and phone state are tracked; any other permission
        // passes through with no effect.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                PermissionChecker.trackPermissionResult(this, "读写权限", "获取成功");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                PermissionChecker.trackPermissionResult(this, "电话信息", "获取成功");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //什么都不做，不允许返回
    }
}
