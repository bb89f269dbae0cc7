/*
 * Wires the three about-us rows to their click handlers in AboutUSActivity, and undoes that wiring
 * on unbind. Each row is looked up once, kept in a field, and given a debouncing listener that
 * forwards the tap to the matching activity method. unbind may be called only once; a second call
 * throws.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.obraren.vipgift.main.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
    private AboutUSActivity target;

    private View privacyPolicyView;//隐私政策
    private View userAgreementView;//用户协议
    private View licenseInformationView;//营业执照

    @UiThread
    public AboutUSActivity_ViewBinding(AboutUSActivity target) {
        // When only the activity is given, the window's decor view is the root that is searched
        // for the rows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUSActivity_ViewBinding(final AboutUSActivity target, View source) {
        this.target = target;

        //隐私政策
        privacyPolicyView = Utils.findRequiredView(source, R.id.rl_setting_privacy_policy, "method 'onSettingPrivacyPolicyClick'");
        // ButterKnife's debouncing listener drops any further tap that arrives before its posted
        // reset runs, so a quick double tap opens the page only once.
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingPrivacyPolicyClick(p0);
            }
        });

        //用户协议
        userAgreementView = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onUserAgreementClick'");
        userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserAgreementClick(p0);
            }
        });

        //营业执照
        licenseInformationView = Utils.findRequiredView(source, R.id.rl_license_information, "method 'onLicenseInformationPolicyClick'");
        licenseInformationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLicenseInformationPolicyClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // captured, so the views no longer hold on to it.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        licenseInformationView.setOnClickListener(null);
        licenseInformationView = null;
    }
}
