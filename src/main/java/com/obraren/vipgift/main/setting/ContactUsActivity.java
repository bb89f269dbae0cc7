package com.obraren.vipgift.main.setting;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.setting.dialog.SettingDialog;

/**
 * 联系我们：客服电话一行，点开电话弹窗可以拨打
 */
@Route(path = "/main/setting/ContactUsActivity")
public class ContactUsActivity extends BaseTitleBarActivity {

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("联系我们");
    }

    @Override
    protected int layoutResID() {
        return R.layout.setting_activity_contact_us;
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_contact_phone).setOnClickListener(v -> new SettingDialog(this).show());
    }
}
