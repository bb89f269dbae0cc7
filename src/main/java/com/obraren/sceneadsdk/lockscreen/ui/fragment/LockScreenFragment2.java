package com.obraren.sceneadsdk.lockscreen.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.lockscreen.ui.activity.BaseLockScreenActivity;
import com.obraren.sceneadsdk.lockscreen.ui.view.BalloonView;
import com.obraren.sceneadsdk.lockscreen.ui.view.ChargeStateView;
import com.obraren.sceneadsdk.lockscreen.ui.view.LockerScreenView;

import unnamed.LockScreenListener;
import unnamed.LockScreenManager;

/**
 * The lock screen page: the lock screen view with its time, battery and ads, and while charging
 * the charge stage with its balloons. Clock ticks and battery changes update it.
 */
public class LockScreenFragment2 extends Fragment implements LockScreenListener {

    private LockerScreenView lockerScreenView;
    private ChargeStateView chargeStateView;
    private BalloonView balloonView;
    private boolean autoOpen;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (lockerScreenView == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                LockScreenManager.getInstance().onBatteryChanged(intent);
                lockerScreenView.updateBattery();
                updateChargeState();
            } else {
                lockerScreenView.updateTime();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lockersdk_fragment_lock_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            autoOpen = getArguments().getBoolean(BaseLockScreenActivity.keyIsAutoOpen);
        }
        lockerScreenView = view.findViewById(R.id.lock_screen_view);
        chargeStateView = view.findViewById(R.id.charge_state_view);
        balloonView = view.findViewById(R.id.balloon_view);
        lockerScreenView.setListener(this);
        lockerScreenView.setFragmentManager(getChildFragmentManager());

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        Intent battery = requireContext().registerReceiver(receiver, filter);
        if (battery != null) {
            LockScreenManager.getInstance().onBatteryChanged(battery);
            lockerScreenView.updateBattery();
        }
        updateChargeState();
    }

    private void updateChargeState() {
        boolean charging = LockScreenManager.getInstance().isCharging();
        chargeStateView.setVisibility(charging ? View.VISIBLE : View.GONE);
        balloonView.setVisibility(charging ? View.VISIBLE : View.GONE);
        if (charging) {
            chargeStateView.updateForState();
            balloonView.resume();
        } else {
            chargeStateView.clearAnimations();
            balloonView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireContext().unregisterReceiver(receiver);
        lockerScreenView.release();
        chargeStateView.clearAnimations();
        balloonView.release();
        lockerScreenView = null;
    }

    @Override
    public void finishLockScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCloseClicked() {
        trackEvent("点击关闭锁屏");
    }

    @Override
    public void trackEvent(String event) {
        LockScreenManager.getStatistics().event(event).autoOpen(autoOpen).upload();
    }
}
