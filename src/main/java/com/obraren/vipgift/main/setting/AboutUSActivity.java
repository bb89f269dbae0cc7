/*
 * Shows the about-us screen with a fixed title and three rows. Each row opens an address supplied
 * by AgreementUrlProvider through NavigationUtils. initView must bind ButterKnife, because the row
 * click handlers are attached only by that bind.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import unnamed.AgreementUrlProvider;

/**
 * Description 关于我们界面
 */
@Route(path = "/main/setting/AboutUSActivity")
public class AboutUSActivity extends BaseTitleBarActivity {
    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("关于我们");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // Binding here creates AboutUSActivity_ViewBinding, which finds the three rows in the
        // window and wires them to the handlers below. A missing row id makes it throw.
        ButterKnife.bind(this);
    }

    //隐私政策
    @OnClick(R.id.rl_setting_privacy_policy)
    public void onSettingPrivacyPolicyClick(View view) {
        NavigationUtils.navigation(AgreementUrlProvider.getPrivacyPolicyUrl(), this);
    }

    //用户协议
    @OnClick(R.id.rl_user_agreement)
    public void onUserAgreementClick(View view) {
        NavigationUtils.navigation(AgreementUrlProvider.getUserAgreementUrl(), this);
    }

    //营业执照
    @OnClick(R.id.rl_license_information)
    public void onLicenseInformationPolicyClick(View view) {
        NavigationUtils.navigation(AgreementUrlProvider.getBusinessCertificateUrl(), this);
    }
}
