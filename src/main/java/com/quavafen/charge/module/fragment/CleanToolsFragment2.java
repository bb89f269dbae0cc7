/*
 * Shows total storage plus used and total RAM as formatted sizes, with no percentage, on a second
 * tools screen. ButterKnife binds the views on inflation, and loadData posts one refresh that
 * fills both labels on the UI thread. Taps on seven ids open ChargeActionUtils screens. Each
 * resume sends a page_view event, and onDestroy releases the bindings.
 */
package com.quavafen.charge.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavafen.charge.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChargeActionUtils;
import unnamed.SizeFormatter;
import unnamed.MemoryUtils;
import unnamed.SensorsTracker;

public class CleanToolsFragment2 extends BaseFragment {
    @BindView(R.id.tv_rom_info)
    TextView tvRomInfo;
    @BindView(R.id.tv_ram_info)
    TextView tvRamInfo;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clean_tools_2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        prepareLazyLoad();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void loadData() {
        // The refresh is posted to the view so that it runs later on the UI thread, after the view
        // is attached, instead of during loadData.
        tvRamInfo.post(() -> refreshStorageInfo());
    }

    private void refreshStorageInfo() {
        long totalMemory = MemoryUtils.getTotalMemory();
        long usedMemory = MemoryUtils.getUsedMemory();
        // Unlike the two memory calls, the storage total needs a Context. getContext() returns
        // null once the fragment is detached.
        long totalStorage = MemoryUtils.getTotalStorage(getContext());
        String[] totalSize = SizeFormatter.format(totalStorage);
        // Only the storage total goes into tvRamInfo. For example, a formatted pair of "64" and
        // "GB" prints as "64 GB".
        tvRamInfo.setText(String.format("%1$s %2$s", totalSize[0], totalSize[1]));

        String[] usedMemorySize = SizeFormatter.format(usedMemory);
        String[] totalMemorySize = SizeFormatter.format(totalMemory);
        // tvRomInfo receives the RAM figures, used first and then total, each printed as its two
        // formatted parts after a fixed label.
        tvRomInfo.setText(String.format("内存已使用%1$s %2$s / %3$s %4$s", usedMemorySize[0], usedMemorySize[1], totalMemorySize[0], totalMemorySize[1]));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * The view id decides which ChargeActionUtils call runs. Only the WeChat entry is given the
     * Activity rather than the Context, and unlisted ids fall through to the default and do
     * nothing.
     */
    @OnClick({R.id.tv_clean, R.id.tv_clean_tools_photo, R.id.tv_wechat, R.id.tv_app, R.id.tv_power_saving, R.id.tv_cpu, R.id.tv_phone_acceleration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                ChargeActionUtils.openClean(getContext(), true);
                break;
            case R.id.tv_clean_tools_photo:
                ChargeActionUtils.openClean(getContext(), true);
                break;
            case R.id.tv_wechat:
                ChargeActionUtils.openWechatClean(getActivity());
                break;
            case R.id.tv_app:
                ChargeActionUtils.openAppManager(getContext());
                break;
            case R.id.tv_power_saving:
                ChargeActionUtils.openPowerSaving(getContext());
                break;
            case R.id.tv_cpu:
                ChargeActionUtils.openCpuCooling(getContext());
                break;
            case R.id.tv_phone_acceleration:
                ChargeActionUtils.openPhoneBoost(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView("清理工具");
    }

    private void reportPageView(String page) {
        JSONObject pageInfo = new JSONObject();
        try {
            // A null page is sent as an empty string. A JSONException is swallowed and the
            // page_view event is still tracked.
            pageInfo.put("page_name", page == null ? "" : page);
        } catch (JSONException e) {
        }
        SensorsTracker.track2("page_view", pageInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped, and clearing the field after unbind turns any later call into
        // a no-op.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
