/*
 * Welfare tab that hosts the SDK sign-in page as a child fragment and coordinates pop-up dialogs
 * through EventBus. It registers in onCreate and unregisters in onDestroy, so sticky
 * GuideStepEvent and DailyFirstChargeEvent posts arrive as soon as it registers. A SignInBean
 * schedules an automatic sign-in dialog. showSignDialog opens it only when the tab is visible, the
 * app is in the foreground and a GuideStepEvent above priority 50 has been seen; otherwise the
 * dialog is marked pending for later visibility or priority events. A lower-priority handler shows
 * the charge reward at most once per day of year.
 */
package com.quavafen.charge.module.fuli.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.quavafen.charge.R;
import com.quavafen.charge.application.StepGiftApplication;
import com.quavafen.charge.module.dialog.sign.SignInBean;
import com.quavafen.charge.module.dialog.sign.SignInPresenter;
import com.quavafen.charge.module.step.SettingView;
import com.quavafen.charge.module.step.SettingPresenter;
import com.quavafen.charge.module.charge.ChargeHelper;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.event.VirtualChargeEvent;
import com.quavafen.stepaward.business.event.DailyFirstChargeEvent;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.quavafen.stepaward.business.event.FreePermissionEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;

import java.util.Calendar;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.AutoPermissionHelper;
import unnamed.MainThreadExecutor;
import unnamed.StepSupportManager;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;

public class FuLiFragment extends BaseFragment {
    public static final int MIN_DIALOG_PRIORITY = 10;
    private static final long SIGN_COOLDOWN_MILLIS = 16 * 60 * 60 * 1000;

    private View rootView;
    private SceneSdkSignFragment signFragment;
    private LinearLayout guideLayout;

    private TextView guideContentView;
    private TextView guideTipView;
    private boolean pendingFlag;

    /**
     * Static, so the flag is shared by every instance and outlives this fragment until an onResume
     * consumes it.
     */
    private static boolean pendingFreeBackNotify;

    private boolean wasPaused = false;
    private boolean viewCreated = false;
    private boolean highPriorityDialogSeen = false;
    private boolean userVisible;
    /**
     * Set in onSignInEvent when no sign-ins remain. While it is true, GuideStepEvent no longer
     * triggers the sign-in dialog.
     */
    private volatile boolean signCountExhausted;
    private SignInBean signInBean;
    /**
     * True when a sign-in dialog was due but could not be shown yet. It is cleared whenever the
     * dialog is shown or new sign-in data arrives.
     */
    private boolean signDialogPending;

    public FuLiFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any sticky events immediately, before the view exists. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        SettingView.getInstance(getActivity()).refresh();
        SettingPresenter.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fuli_wrapper, container, false);
        // Lets setUserVisibleHint, which can arrive before the view exists, tell whether the child
        // fragment can be added yet.
        viewCreated = true;
        prepareLazyLoad();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the tab was already visible before its view was created, when
        // setUserVisibleHint had to skip initContentFragment.
        if (getUserVisibleHint() && viewCreated) {
            initContentFragment();
        }
    }

    protected void initContentFragment() {
        // The null check keeps repeated calls from adding a second child. Subclasses override this
        // method to host other content.
        if (signFragment == null) {
            signFragment = SceneSdkSignFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fuli_fr_container, signFragment, "fuli").commitAllowingStateLoss();
        }
    }

    @Override
    public void loadData() {
        guideContentView = rootView.findViewById(R.id.tv_guide_content);
        guideTipView = rootView.findViewById(R.id.tv_guide_tip);
        guideLayout = rootView.findViewById(R.id.ll_guide_layout);
        new SignInPresenter(getContext()).loadSignInfo();
    }

    private void showSignDialog() {
        // All three conditions must hold. Otherwise the dialog is deferred and picked up later by
        // setUserVisibleHint(true) or handleSignDialog.
        if (userVisible && !StepGiftApplication.isInBackground() && highPriorityDialogSeen) {
            ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "自动弹出").navigation();
            signDialogPending = false;
        } else {
            signDialogPending = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated) {
            initContentFragment();
            // Sign-in info is fetched again only while no SignInBean has arrived.
            if (signInBean == null) {
                new SignInPresenter(getContext()).loadSignInfo();
            }
        }
        if (isVisibleToUser) {
            // Here a deferred dialog is shown on visibility alone, without the foreground and
            // priority checks that showSignDialog makes.
            if (signDialogPending) {
                LogUtils.loge("sign", "setUserVisibleHint");
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "自动弹出").navigation();
                signDialogPending = false;
            }
        }
        if (signFragment != null) {
            signFragment.setUserVisibleHint(isVisibleToUser);
        }
        // Runs on every hint change, whether visible or not, whenever accessibility is enabled.
        if (AccessibilityUtils.isAccessibilityEnabled(Utils.getApp())) {
            SceneAdSdk.notifyWebPageMessage("freeBackPermission", "isClean");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SettingPresenter.setPaused(getActivity(), false);
        // The settings view is refreshed only when returning from a pause, not on the first
        // resume.
        if (wasPaused) {
            wasPaused = false;
            SettingView.getInstance(getActivity()).refresh();
        }
        // This flag is set by handleFreePermissionEvent before the permission screen opens. On
        // return, the web page is told whether accessibility is now enabled.
        if (pendingFreeBackNotify) {
            if (AccessibilityUtils.isAccessibilityEnabled(Utils.getApp())) {
                SceneAdSdk.notifyWebPageMessage("freeBackPermission", "true");
            } else {
                SceneAdSdk.notifyWebPageMessage("freeBackPermission", "false");
            }
            pendingFreeBackNotify = false; // 只处理一次，防止重复通知
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
        SettingPresenter.setPaused(getActivity(), true);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the sign fragment exists and handles the press itself.
        return signFragment != null && signFragment.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SettingPresenter.setPaused(getActivity(), true);
        StepSupportManager.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStepTypeEvent(StepTypeEvent event) {
        Activity activity = getActivity();
        // Events can arrive while the fragment is detached, and without an Activity there is
        // nothing to update.
        if (activity == null) {
            return;
        }

        // The type-changed flag and the refresh happen only on a real change, but the type is
        // saved either way.
        if (SettingPresenter.getStepType(activity) != event.getStepType()) {
            //type改变
            SettingPresenter.setTypeChanged(activity, true);
            SettingPresenter.setPaused(activity, false);
            SettingView.getInstance(activity).refresh();
        }
        SettingPresenter.saveStepType(activity, event.getStepType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVirtualChargeEvent(VirtualChargeEvent event) {
        ChargeHelper.getInstance(getContext()).setVirtualCharge(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFreePermissionEvent(FreePermissionEvent event) {
        // The flag is set first, so that the onResume after the permission request reports the
        // outcome.
        pendingFreeBackNotify = true;
        AutoPermissionHelper.requestPermission((Activity) getActivity());
    }

    /**
     * With no threadMode this runs in POSTING mode, the only mode in which cancelEventDelivery is
     * allowed. Priority 50 runs ahead of the charge reward handler at 45, so cancelling here keeps
     * that handler from seeing the same event.
     */
    @Subscribe(priority = 50, sticky = true)
    public void handleSignDialog(GuideStepEvent event) {
        LogUtils.loge("sign", "DialogPriorityEvent");
        // For example, an event with priority 60 and dismissible true, while nothing is pending,
        // only records that a high-priority step was seen. With dismissible false, the dialog
        // opens at once.
        if (event.priority > 50 && !signCountExhausted) {
            highPriorityDialogSeen = true;
            if ((signDialogPending && userVisible) || !event.dismissible) {
                LogUtils.loge("sign", "DialogPriorityEvent 3");
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("enter", "自动弹出").navigation();
                signDialogPending = false;
                try {
                    EventBus.getDefault().cancelEventDelivery(event);
                } catch (EventBusException e) {
                    // Sticky delivery during register cannot be cancelled.
                }
                // Removing the sticky copy stops it from being delivered again to later
                // registrations.
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInBean param) {
        if (param == null) return;

        this.signInBean = param;
        LogUtils.loge("sign", "onSignInEvent");
        // Any earlier scheduled attempt is dropped, so only the newest SignInBean decides when the
        // dialog is tried.
        MainThreadExecutor.removeCallbacks(signRefreshTask);
        signDialogPending = false;
        if (param.getSignRemainCount() > 0) {
            signCountExhausted = false;
            // getNextSignTimeMillis is passed as the delay. A remaining count of 2 with a value of
            // 30000 tries showSignDialog 30 seconds later.
            MainThreadExecutor.postDelayed(signRefreshTask, param.getNextSignTimeMillis());
        } else {
            signCountExhausted = true;
        }
    }

    /**
     * Kept as a single field so that removeCallbacks cancels the same Runnable instance that was
     * posted.
     */
    private Runnable signRefreshTask = () -> showSignDialog();


    private boolean chargeRewardPending;

    @Subscribe(sticky = true)
    public void onChargeRewardEvent(DailyFirstChargeEvent event) {
        // Stays true until the reward dialog is actually shown, so any later qualifying
        // GuideStepEvent can still trigger it.
        chargeRewardPending = true;
    }

    /**
     * Acts only on events with priority above 45 while a reward is pending, and after any
     * higher-priority subscriber has not cancelled delivery.
     */
    @Subscribe(priority = 45, sticky = true)
    public void handleChargeRewardDialogPriority(GuideStepEvent event) {
        if (event.priority > 45 && chargeRewardPending) {

            //今日是否弹出过充电奖励弹窗
            int dayOfYear = SpUtils.getInt("key_today_charge_reward_count", 0);
            // The stored value is the day of year of the last reward dialog. The default 0 never
            // matches, because DAY_OF_YEAR starts at 1. When it equals today, the handler returns
            // without cancelling, so the event stays for other subscribers.
            if (dayOfYear == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                return;
            }

            try {
                EventBus.getDefault().cancelEventDelivery(event);
            } catch (EventBusException e) {
                // Sticky delivery during register cannot be cancelled.
            }
            EventBus.getDefault().removeStickyEvent(event);

            chargeRewardPending = false;
            //弹出充电奖励弹窗
            ARouter.getInstance().build("/charge/reward").navigation();
            // Recording today's day of year blocks further reward dialogs until the day changes.
            SpUtils.putInt("key_today_charge_reward_count", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
    }

    private Timer timer;
    private long elapsedTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
