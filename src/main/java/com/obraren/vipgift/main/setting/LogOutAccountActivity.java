/*
 * Lets a logged-in user delete their account after ticking a confirmation box. A single flag,
 * cancellationSelect, links the two taps: the check icon flips it and swaps both images, and the
 * delete button acts only while it is true. The delete request goes through the account service
 * obtained from AccountManager. Both its success and error callbacks close the loading dialog on
 * the UI thread, then either open the main screen or show a failure toast. The important-notice
 * link opens an address from AgreementUrlProvider.
 */
package com.obraren.vipgift.main.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.AgreementUrlProvider;
import unnamed.ThreadUtils;

@Route(path = "/main/setting/LogOutAccountActivity")
public class LogOutAccountActivity extends BaseTitleBarActivity {

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.v_cancellation)
    View vCancellation;

    //注销是否被选择
    private boolean cancellationSelect;


    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("注销账号");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_log_out_account;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Each time the screen is set up it starts unticked, with the delete button shown in its
        // disabled style.
        cancellationSelect = false;
        ivCheck.setImageResource(R.drawable.application_for_cancellation_unselect);
        vCancellation.setBackgroundResource(R.drawable.application_for_cancellation_unenable);
    }

    @OnClick(R.id.iv_check)
    public void onIvCheck(View view) {
        //切换选中状态
        cancellationSelect = !cancellationSelect;
        // The icon and the button background always change together, so the button's look matches
        // whether a tap on it will do anything.
        if (cancellationSelect) {
            ivCheck.setImageResource(R.drawable.application_for_cancellation_select);
            vCancellation.setBackgroundResource(R.drawable.application_for_cancellation_enable);
        } else {
            ivCheck.setImageResource(R.drawable.application_for_cancellation_unselect);
            vCancellation.setBackgroundResource(R.drawable.application_for_cancellation_unenable);
        }
    }


    @OnClick(R.id.v_cancellation)
    public void onVCancellation(View view) {
        // While the box is unticked the tap is ignored; the button is only restyled, not disabled.
        if (cancellationSelect) {
            showLoadingDialog();
            AccountManager manager = AccountManager.getInstance();
            AccountService accountService = manager.getAccountProvider();
            if (accountService.isLogined(this)) {
                accountService.logOutUserAccount(
                        object -> {
                            ToastUtils.showSingleToast(LogOutAccountActivity.this, "您的账户已成功注销");
                            //注销账号成功，返回首页
                            ThreadUtils.runInUIThread(() -> {
                                hideLoadingDialog();
                                ARouter.getInstance()
                                        .build("/main/main/MainActivity")
                                        .withInt("tabValue", 1002)
                                        .navigation();
                            });
                        },
                        error -> {
                            // On error the user stays on this screen with the box still ticked, so
                            // they can tap delete again.
                            ThreadUtils.runInUIThread(()->{
                                hideLoadingDialog();
                                ToastUtils.showSingleToast(LogOutAccountActivity.this, "注销账户失败");
                            });

                        });
            }
        }
    }

    /**
     * 注销重要提示
     */
    @OnClick(R.id.tv_important)
    public void onImportant(View view) {
        NavigationUtils.navigation(AgreementUrlProvider.getLogOutImportantHint(), this);
    }
}
