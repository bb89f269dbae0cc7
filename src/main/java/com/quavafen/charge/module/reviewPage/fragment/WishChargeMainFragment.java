/*
 * Drives a charging dashboard screen: it reads battery level and charging state and shows them as
 * a percentage, a rotating pointer, a temperature label and one highlighted charge stage, and it
 * lets the user set screen brightness from a seek bar. Battery updates arrive as ChargeStateEvent
 * posts on the EventBus, which is registered in onViewCreated and unregistered in onDestroyView.
 * Each event goes through updateBatteryState, which compares the new state against the stored
 * charging flag and pops a dialog when charging starts or stops. The two dialogs are built in
 * onViewCreated and reused, so updateBatteryState must not run before that. Taps on the mode
 * button and the health, temperature, power-saving and clean rows all end in onViewClicked.
 */
package com.quavafen.charge.module.reviewPage.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.charge.module.reviewPage.dialog.ChargeModeTipDialog;
import com.quavafen.charge.module.reviewPage.dialog.ChargeModeSelectDialog;
import com.quavafen.charge.module.reviewPage.dialog.ChargingTipDialog;
import com.quavafen.charge.module.reviewPage.dialog.BatteryTempDialog;
import com.quavafen.charge.module.reviewPage.utils.ChargeConfigManager;
import com.quavafen.charge.module.reviewPage.utils.ChargeModeUtils;
import com.quavafen.stepaward.business.event.ChargeStateEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.youbale.chargelibrary.utils.ChargeUtils;
import com.youbale.eyeprotectionlib.utils.ScreenBrightnessUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChargeActionUtils;
import unnamed.MainThreadExecutor;

public class WishChargeMainFragment extends BaseFragment {


    private View rootView;
    private Context context;

    @BindView(R.id.tv_charge_mode_btn)
    TextView tvChargeModeBtn;
    @BindView(R.id.tv_cur_battery_level)
    TextView tvCurBatteryLevel;
    @BindView(R.id.tv_battery_temperature)
    TextView tvBatteryTemperature;
    @BindView(R.id.iv_dash_board_pointer)
    ImageView ivBatteryPointer;
    @BindView(R.id.iv_charge_quick)
    ImageView ivChargeQuick;
    @BindView(R.id.tv_charge_quick)
    TextView tvChargeQuick;
    @BindView(R.id.iv_charge_round)
    ImageView ivChargeRound;
    @BindView(R.id.tv_charge_round)
    TextView tvChargeRound;
    @BindView(R.id.iv_charge_maintain)
    ImageView ivChargeMainTain;
    @BindView(R.id.tv_charge_maintain)
    TextView tvChargeMainTain;
    @BindView(R.id.sb_brightness)
    SeekBar brightnessBar;
    @BindView(R.id.tv_brightness_hundred)
    TextView tvBrightnessHundred;

    private ScreenBrightnessUtils brightnessUtils;
    private ChargingTipDialog chargingDialog;
    private BatteryTempDialog tempDialog;

    /**
     * Bar position saved when a drag starts, so the bar can snap back to it when the app may not
     * write system settings.
     */
    private int brightnessBeforeTouch;
    /**
     * Total pointer angle in degrees so far, used as the start value of the next rotation
     * animation.
     */
    private float pointerRotation;
    /**
     * Last known charging state, which updateBatteryState compares new events against to detect a
     * start or stop of charging.
     */
    private boolean charging = false;
    /**
     * Level the pointer currently shows. Starting at 50 means zero rotation stands for 50%, so the
     * first update turns the pointer by its difference from 50.
     */
    private int lastBatteryLevel = 50;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = inflater.getContext();
        rootView = inflater.inflate(R.layout.fragment_wish_charge_main, container, false);
        ButterKnife.bind(this, rootView);
        brightnessBar.setPadding(0, 0, 0, 0);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null checks let a recreated view of the same fragment reuse the dialogs built for an
        // earlier view.
        if (chargingDialog == null) {
            chargingDialog = new ChargingTipDialog(context);
        }
        if (tempDialog == null) {
            tempDialog = new BatteryTempDialog(context);
        }
        setupViews();
        // Registers only after the views and dialogs exist, because each event goes straight to
        // updateBatteryState, which uses both.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isNeedLoadData() {
        return false;
    }

    private void setupViews() {
        // Setting charging to the current state before updateBatteryState runs means the first
        // call sees no change of state, so no dialog appears when the screen opens.
        charging = ChargeUtils.isCharging(context);
        updateBatteryState(ChargeUtils.getBatteryLevel(context), charging);

        brightnessUtils = new ScreenBrightnessUtils();
        syncBrightnessBar();

        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write brightness. Progress set from code arrives with fromUser
                // false and is ignored here.
                if (fromUser) {
                    if (brightnessUtils.isAllowModifySettings(context)) {
                        brightnessUtils.setScreenBrightness(context, progress);
                    } else {
                        // no permission to change system settings: restore the previous position
                        brightnessBar.setProgress(brightnessBeforeTouch);
                    }
                    // Progress is on the 0–255 scale. For example, 128 gives 128 / 255 × 100 =
                    // 50.2, which is truncated to 50%.
                    tvBrightnessHundred.setText((int) (progress / 255f * 100) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The position is saved before any change so the no-permission branch can restore
                // it. The cast requires the fragment to be hosted by an Activity.
                brightnessBeforeTouch = seekBar.getProgress();
                if (!brightnessUtils.isAllowModifySettings(context)) {
                    brightnessUtils.allowModifySettings((Activity) getContext());
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the finished drag to the analytics helper as a click.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Dismisses any open dialog first. A change from not charging to charging then shows the
     * charging tip with the level, and the reverse change shows the temperature dialog in its
     * not-charging view. Repeated events with the same state show no dialog.
     */
    private void updateBatteryState(int batPct, boolean curCharging) {
        if (chargingDialog.isShowing()) {
            chargingDialog.dismiss();
        }
        if (tempDialog.isShowing()) {
            tempDialog.dismiss();
        }

        if (curCharging) {
            if (!charging) {
                chargingDialog.show();
                chargingDialog.setBatteryInfo(batPct, curCharging);

            }
        } else if (charging) {
            tempDialog.show();
            tempDialog.showNotCharging();
        }
        // Stored only after the comparisons above, which need the previous value.
        charging = curCharging;

        tvCurBatteryLevel.setText(String.format(Locale.CHINA, "%d%%", batPct));
        rotatePointer(batPct);

        tvBatteryTemperature.setText(String.format(Locale.CHINA, "%.1f℃", ChargeConfigManager.getInstance().getBatteryTemperature()));

        // All three stages are reset to unselected icons and 60% label alpha before one is chosen,
        // so a stage lit by an earlier event does not stay lit.
        ivChargeQuick.setImageResource(R.mipmap.icon_wish_charge_quick);
        tvChargeQuick.setAlpha(0.6f);
        ivChargeRound.setImageResource(R.mipmap.icon_wish_charge_round);
        tvChargeRound.setAlpha(0.6f);
        ivChargeMainTain.setImageResource(R.mipmap.icon_wish_charge_maintain);
        tvChargeMainTain.setAlpha(0.6f);

        // While charging, a level of 70 or below lights the quick stage, 71–90 the round stage,
        // and above 90 the maintain stage. For example, 85 lights round. When not charging, all
        // three stay dimmed.
        if (curCharging) {
            if (batPct <= 70) {
                ivChargeQuick.setImageResource(R.mipmap.icon_wish_charge_quick_sel);
                tvChargeQuick.setAlpha(1f);
            } else if (batPct <= 90) {
                tvChargeRound.setAlpha(1f);
                ivChargeRound.setImageResource(R.mipmap.icon_wish_charge_round_sel);
            } else {
                tvChargeMainTain.setAlpha(1f);
                ivChargeMainTain.setImageResource(R.mipmap.icon_wish_charge_maintain_sel);
            }
        }

        // Runs whether or not the device is charging. At 95% or more, and only if the config
        // manager agrees, it relabels the button and saves mode 0x3.
        if (batPct >= 95 && ChargeConfigManager.getInstance().shouldSwitchToStandardMode()) {
            tvChargeModeBtn.setText("标准模式");
            ChargeModeUtils.saveChargeMode(context, 0x3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void syncBrightnessBar() {
        int curBri = brightnessUtils.getScreenBrightness(context);
        // The bar takes the raw 0-255 value. The label uses the same percent-of-255 mapping as the
        // drag handler. For example, 255 gives 100.
        brightnessBar.setProgress(curBri);
        tvBrightnessHundred.setText((int) (curBri / 255f * 100) + "%");
    }

    public void setModeButtonBlinking(boolean needAnim) {
        if (needAnim) {
            // Posting to the button's queue delays the start until the view has been laid out.
            // Passing false stops any running scale animation.
            tvChargeModeBtn.post(this::startModeButtonAnimation);
        } else {
            tvChargeModeBtn.clearAnimation();
        }
    }

    private void startModeButtonAnimation() {
        // Pulses between 97% and 101% of full size around the center, 300 ms each way, reversing
        // forever until clearAnimation is called.
        ScaleAnimation animation = new ScaleAnimation(0.97f, 1.01f, 0.97f, 1.01f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        tvChargeModeBtn.startAnimation(animation);
    }

    // the dashboard pointer turns 2.7 degrees per percent of battery level
    private void rotatePointer(int curLevel) {
        // Turns by the change since the last call, not to an absolute angle. For example, 50 → 80
        // gives 2.7 × 30 = 81 degrees and 80 → 60 gives −54, so the range 0–100 spans 270 degrees.
        float rotation = 2.7f * (curLevel - lastBatteryLevel);
        lastBatteryLevel = curLevel;
        if (rotation != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivBatteryPointer, "rotation", pointerRotation, pointerRotation + rotation);
            animator.setDuration(1000);
            animator.start();
        }
        // Added even when zero, so the next animation starts from the angle where the pointer was
        // left.
        pointerRotation += rotation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeStateEvent(ChargeStateEvent cse) {
        // The widgets are refreshed through the executor, while the config manager's stored
        // charging state and level are set from the event within this call.
        MainThreadExecutor.runOnUiThread(() -> handleChargeEvent(cse));
        ChargeConfigManager.getInstance().setCharging(cse.charging);
        ChargeConfigManager.getInstance().setBatteryLevel(cse.level);
    }

    private void handleChargeEvent(ChargeStateEvent cse) {
        updateBatteryState(cse.level, cse.charging);
    }

    @OnClick({R.id.tv_charge_mode_btn, R.id.ll_battery_health,
            R.id.ll_battery_temperature, R.id.rl_save_power_btn, R.id.rl_clean_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_charge_mode_btn:
                setModeButtonBlinking(false);
                // Tapping always stops the blinking first. The select dialog is offered only while
                // charging, and its callback relabels the button with the chosen mode. Otherwise a
                // tip dialog with 0x4 is shown.
                if (charging) {
                    new ChargeModeSelectDialog(context, mode -> updateModeText(mode)).show();
                } else {
                    new ChargeModeTipDialog(context, 0x4).show();
                }
                break;
            case R.id.ll_battery_health:
                ARouter.getInstance().build("/main/MainPage").withInt("tabId", 0x46).navigation();
                break;
            case R.id.ll_battery_temperature:
                // Refreshes the label from the config manager, then shows the dialog again,
                // dismissing it first if it is open. While charging it shows the temperature, and
                // otherwise the not-charging view.
                tvBatteryTemperature.setText(String.format(Locale.CHINA, "%.1f℃", ChargeConfigManager.getInstance().getBatteryTemperature()));
                if (tempDialog.isShowing()) {
                    tempDialog.dismiss();
                }
                tempDialog.show();
                if (charging) {
                    tempDialog.showTemperature(String.format(Locale.CHINA, "%.1f℃", ChargeConfigManager.getInstance().getBatteryTemperature()));
                } else {
                    tempDialog.showNotCharging();
                }
                break;
            case R.id.rl_save_power_btn:
                ChargeActionUtils.openPowerSaving(context);
                break;
            case R.id.rl_clean_btn:
                ChargeActionUtils.openClean(getContext(), true);
                break;
            default:
                break;
        }
    }

    private void updateModeText(int mode) {
        // Modes 0 and 1 have their own labels. Any other value, including a negative one, gets the
        // third label.
        if (mode == 0) {
            tvChargeModeBtn.setText("标准模式");
        } else if (mode == 1) {
            tvChargeModeBtn.setText("快速模式");
        } else {
            tvChargeModeBtn.setText("睡眠模式");
        }
    }
}
