/*
 * Transfer activity reached through its ARouter path: BaseActivity.onCreate injects operateType
 * from the intent, and onCreate then acts on it. For OPERATE_GAME_LIST it stores the app id, the
 * secret and the user's id in shared preferences. It then passes the id to XWUtils, opens its ad
 * page and finishes, whatever happened.
 */
package com.obraren.vipgift.business.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xianwan.sdklibrary.util.XWUtils;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.account.model.UserInfoBean;

import unnamed.AccountService;
import unnamed.ProductConfig;

/**
 * description ：跳转界面
 */
@Route(path = "/business/activity/JumpTransferActivity")
public class JumpTransferActivity extends BaseActivity {

    final public static int OPERATE_GAME_LIST = 1;
    final public String defaultToken = "YOUR_DEFAULT_TOKEN";

    @Autowired
    protected int operateType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_transfer);
        // operateType is already set here because super.onCreate ran the ARouter injection; any
        // value other than 1 leaves this screen open, showing only its layout.
        switch (operateType) {
            case OPERATE_GAME_LIST:
                try {
                    // recordId stays empty when there is no user info or the user has no id, so an
                    // empty sign is stored.
                    String recordId = "";
                    AccountService accountService = (AccountService) ARouter.getInstance()
                            .build("/account/provider/AccountServiceImp").navigation();

                    UserInfoBean userInfoBean = accountService.getUserInfo(this);
                    Integer id = null;
                    if (null != userInfoBean) {
                        id = userInfoBean.getId();
                        if (null != id) {
                            recordId = String.valueOf(id);
                        }
                    }

                    SharedPreferences sp = getApplicationContext().getSharedPreferences("xian_wan_common_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("appId", ProductConfig.XW_APP_ID);
                    editor.putString("app_secret", ProductConfig.XW_APP_SECRET);
                    editor.putString("app_sign", recordId);

                    XWUtils.getInstance(getApplicationContext()).setAppSign(recordId);

                    // commit writes synchronously and reports whether it succeeded; the ad page
                    // opens only if the settings were saved.
                    if (editor.commit()) {
                        XWUtils.getInstance(this).setMode(0);
                        // 跳转广告
                        XWUtils.getInstance(this).jumpToAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finish runs on every path of this case, including after an exception, so the
                    // activity does not stay open.
                    finish();
                }
                break;
            default:
                break;
        }

    }

}
