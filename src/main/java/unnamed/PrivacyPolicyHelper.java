package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavafen.charge.AppConfig;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.test.TestModeChecker;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * The privacy consent on the launch page: fetches the policy text from the server's privacy switch,
 * shows it until the user agrees, then starts the SDKs that wait for consent.
 */
public class PrivacyPolicyHelper {

    /**
     * Permissions asked for once the user agreed; the launch page goes to main with their result.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_CODE_PERMISSIONS = 100;

    private final Activity activity;
    private final PrivacyPolicyCallback callback;
    private String policyContent;
    private boolean policyReady;
    private boolean waitingToShow;

    public PrivacyPolicyHelper(Activity activity, PrivacyPolicyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Asks the server for the policy; without an answer the built-in text stands.
     */
    public void prefetchPolicy() {
        new StepApi(activity).fetchUserProtocolConfig(response -> {
            JSONObject data = response.optJSONObject("data");
            onPolicy(data != null && data.optBoolean("switch") ? data.optString("content", null) : null);
        }, error -> onPolicy(null));
    }

    private void onPolicy(String content) {
        policyContent = content == null || content.isEmpty() ? activity.getString(R.string.charge_protocol_content) : content;
        policyReady = true;
        if (waitingToShow) {
            waitingToShow = false;
            callback.showProtocolDialog(policyContent);
        }
    }

    /**
     * Agreed already: straight to main. Otherwise the dialog shows once the policy is in.
     */
    public void checkAndShowPolicy() {
        if (isAgreed()) {
            initSdks(true);
            callback.goToMain();
        } else if (policyReady) {
            callback.showProtocolDialog(policyContent);
        } else {
            waitingToShow = true;
        }
    }

    public boolean isAgreed() {
        return PrivacyPolicyChecker.getInstance(activity).isAgreed();
    }

    public void setAgreed(boolean agreed) {
        PrivacyPolicyChecker.getInstance(activity).setAgreed(agreed);
    }

    /**
     * With consent, the analytics SDK, the crash reporter, Umeng and JPush start fully.
     */
    public void initSdks(boolean agreed) {
        if (!agreed || !isAgreed()) {
            return;
        }
        Application application = activity.getApplication();
        AnalyticsInitializer.init(application, false);
        if (System.getProperty(NetRequestUtils.SERVER_SETTING) != null) {
            CrashReport.setServerUrl(NetRequestUtils.getHost(false) + "bugly");
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(ChannelInfo.getChannel(application));
        CrashReport.initCrashReport(application, AppConfig.buglyAppId, TestModeChecker.isTestMode(), strategy);
        UMConfigure.init(application, AppConfig.umengAppKey, ChannelInfo.getChannelName(application), UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.init(application);
    }

    /**
     * Asks for the phone and storage permissions; the answer (or, with all granted, this call)
     * leads on to main.
     */
    public void showPrivacyDialog() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.goToMain();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }
}
