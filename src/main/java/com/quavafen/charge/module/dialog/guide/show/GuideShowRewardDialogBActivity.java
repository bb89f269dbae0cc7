/*
 * A variant of the guide reward screen that slides its center panel up, shows a fixed amount in a
 * bold font and loads a banner ad. adLoaded becomes true once the ad either loads or fails; until
 * then, the check-cash button only shows a waiting toast. After that, a tap opens the main page on
 * a set tab, tracks the click and claims the reward. The presenter's onGuideFinished then marks
 * the guide finished, posts a guide step event and closes this screen.
 */
package com.quavafen.charge.module.dialog.guide.show;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.charge.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.obraren.sceneadsdk.ad.listener.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;

import org.greenrobot.eventbus.EventBus;

import unnamed.DebugLogger;

/**
 * @desc : 引导完成领取奖励弹窗b
 */
@Route(path = "/main/Dialog/GuideShowRewardDialogB")
public class GuideShowRewardDialogBActivity extends BaseActivity implements RewardFinishListener {

    @BindView(R.id.rl_center_anim)
    RelativeLayout rlCenterAnim;
    @BindView(R.id.fl_adWork)
    FrameLayout flAdWork;
    @BindView(R.id.tv_center_text)
    TextView tvCenterText;

    private AdWorker adWorker;

    /**
     * Set by both onAdLoaded and onAdFailed, so it means the ad request has ended, not that it
     * succeeded.
     */
    private boolean adLoaded = false;

    private GuideRewardPresenter rewardPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_show_reward_dialog_b;
    }

    @Override
    protected void initViews() {
        loadAd();
        hideGuide();
        rewardPresenter = new GuideRewardPresenter(this, this);
        // A font lookup failure is caught and printed. The text is then not set either, since it
        // follows in the same block.
        try {
            Typeface typeface = ResourcesCompat.getFont(this,R.font.din_alternate_bold);
            tvCenterText.setTypeface(typeface);
            tvCenterText.setText("88888");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 中间区域上移动画
     */
    private void hideGuide() {

        // translationY is in pixels, so the panel moves up 450 px over 500 ms whatever the screen
        // density.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rlCenterAnim, "translationY", -450);
        anim.setDuration(500);
        anim.start();

    }

    private void loadAd() {
        if (adWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // 设置包含Banner广告View的容器
        params.setBannerContainer(flAdWork);

        adWorker = new AdWorker(this, "273", params, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // 显示广告
                    adWorker.show();
                }
                 adLoaded = true;

            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                adLoaded = true;
            }

            @Override
            public void onAdClicked() {

            }

        });
        adWorker.load();
    }


    @OnClick({R.id.tv_check_cash})
    public void onViewClicked(View view) {
        // Navigation fires before the claim request, so the main page opens even if the claim
        // later fails.
        if (view.getId() == R.id.tv_check_cash) {
            // 点击查看现金
            if (adLoaded) {
                // 跳转主页指定tab
                ARouter.getInstance()
                        .build("/main/MainPage")
                        .withInt("tabId", 3)
                        .navigation();
                GuideRewardUtils.statisticsNpDialog(getApplicationContext(), "\u65b0\u624b\u5956\u52b1\u5f39\u7a97\u6309\u94ae\u70b9\u51fb");

                rewardPresenter.claimReward();
            } else {
                DebugLogger.showToast(this, "\u5f53\u524d\u8fd8\u5728\u52a0\u8f7d\u4e2d");
            }

        }
    }

    @Override
    public void onGuideFinished() {
        // Setting the flag before finishing makes any pending pull-back task in GuideRewardUtils
        // do nothing.
        GuideRewardUtils.setIsFinishGuide(true);
        EventBus.getDefault().post(new GuideStepEvent(75));
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
