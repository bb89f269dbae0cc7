/*
 * Binds the fragment's annotated view fields and its click handler to views found in an inflated
 * layout, and clears them again on unbind. The constructor looks up each required id and casts it
 * to the field's type. For the five clickable ids it installs a debouncing listener that forwards
 * to onViewClicked. Those five views are kept in fields so that unbind can detach their listeners.
 * unbind may run only once: it nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.quavafen.charge.module.reviewPage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;

public class WishChargeMainFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private WishChargeMainFragment target;
    /**
     * Views that hold click listeners, kept only so unbind can remove the listeners.
     */
    private View viewChargeModeBtn;
    private View viewBatteryHealth;
    private View viewBatteryTemperature;
    private View viewSavePowerBtn;
    private View viewCleanBtn;

    @UiThread
    public WishChargeMainFragment_ViewBinding(WishChargeMainFragment target, View source) {
        this.target = target;

        View view;
        // The mode button is both a field and a click target, so it is found as a plain view, cast
        // into the field, and given a listener. A missing id throws, and the text names the field
        // and method for the message.
        view = Utils.findRequiredView(source, R.id.tv_charge_mode_btn, "field 'tvChargeModeBtn' and method 'onViewClicked'");
        target.tvChargeModeBtn = Utils.castView(view, R.id.tv_charge_mode_btn, "field 'tvChargeModeBtn'", TextView.class);
        viewChargeModeBtn = view;
        // Debouncing listeners drop a click that follows another before the main thread re-enables
        // clicks, so rapid taps run onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are only read or written by the fragment, so each is looked up and
        // type-checked in one call, with no listener.
        target.tvCurBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tv_cur_battery_level, "field 'tvCurBatteryLevel'", TextView.class);
        target.tvBatteryTemperature = Utils.findRequiredViewAsType(source, R.id.tv_battery_temperature, "field 'tvBatteryTemperature'", TextView.class);
        target.ivBatteryPointer = Utils.findRequiredViewAsType(source, R.id.iv_dash_board_pointer, "field 'ivBatteryPointer'", ImageView.class);
        target.ivChargeQuick = Utils.findRequiredViewAsType(source, R.id.iv_charge_quick, "field 'ivChargeQuick'", ImageView.class);
        target.tvChargeQuick = Utils.findRequiredViewAsType(source, R.id.tv_charge_quick, "field 'tvChargeQuick'", TextView.class);
        target.ivChargeRound = Utils.findRequiredViewAsType(source, R.id.iv_charge_round, "field 'ivChargeRound'", ImageView.class);
        target.tvChargeRound = Utils.findRequiredViewAsType(source, R.id.tv_charge_round, "field 'tvChargeRound'", TextView.class);
        target.ivChargeMainTain = Utils.findRequiredViewAsType(source, R.id.iv_charge_maintain, "field 'ivChargeMainTain'", ImageView.class);
        target.tvChargeMainTain = Utils.findRequiredViewAsType(source, R.id.tv_charge_maintain, "field 'tvChargeMainTain'", TextView.class);
        target.brightnessBar = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'brightnessBar'", SeekBar.class);
        target.tvBrightnessHundred = Utils.findRequiredViewAsType(source, R.id.tv_brightness_hundred, "field 'tvBrightnessHundred'", TextView.class);

        // The remaining four ids have no field in the fragment, so only their listeners are set.
        view = Utils.findRequiredView(source, R.id.ll_battery_health, "method 'onViewClicked'");
        viewBatteryHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_battery_temperature, "method 'onViewClicked'");
        viewBatteryTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_save_power_btn, "method 'onViewClicked'");
        viewSavePowerBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_clean_btn, "method 'onViewClicked'");
        viewCleanBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WishChargeMainFragment binder = target;
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fragment's fields drops its references to the views of the layout being torn
        // down. Any use of them after unbind meets null.
        binder.tvChargeModeBtn = null;
        binder.tvCurBatteryLevel = null;
        binder.tvBatteryTemperature = null;
        binder.ivBatteryPointer = null;
        binder.ivChargeQuick = null;
        binder.tvChargeQuick = null;
        binder.ivChargeRound = null;
        binder.tvChargeRound = null;
        binder.ivChargeMainTain = null;
        binder.tvChargeMainTain = null;
        binder.brightnessBar = null;
        binder.tvBrightnessHundred = null;

        // Removing the listeners stops these views from reaching the fragment through the
        // anonymous listener classes.
        viewChargeModeBtn.setOnClickListener(null);
        viewChargeModeBtn = null;
        viewBatteryHealth.setOnClickListener(null);
        viewBatteryHealth = null;
        viewBatteryTemperature.setOnClickListener(null);
        viewBatteryTemperature = null;
        viewSavePowerBtn.setOnClickListener(null);
        viewSavePowerBtn = null;
        viewCleanBtn.setOnClickListener(null);
        viewCleanBtn = null;
    }
}
