/*
 * Shows the device's RAM usage on a tools screen and opens one cleaning or optimisation screen for
 * each tapped item. ButterKnife binds the views when the layout is inflated. loadData posts a
 * refresh that fills the two RAM labels from MemoryUtils and SizeFormatter. Each resume sends a
 * page_view event, and the bindings are released in onDestroy.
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

public class CleanToolsFragment extends BaseFragment {
    @BindView(R.id.tv_ram_use_info)
    TextView tvRamUseInfo;
    @BindView(R.id.tv_ram_info)
    TextView tvRamInfo;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clean_tools, container, false);
        // The returned Unbinder is kept so that onDestroy can release these bindings.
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
        // View.post runs the refresh later on the UI thread, once the view is attached, rather
        // than inside loadData itself.
        tvRamUseInfo.post(() -> refreshRamInfo());
    }

    private void refreshRamInfo() {
        long total = MemoryUtils.getTotalMemory();
        long used = MemoryUtils.getUsedMemory();
        String[] usedSize = SizeFormatter.format(used);
        String[] totalSize = SizeFormatter.format(total);
        // The percentage is truncated, not rounded: 3000 used of 8000 gives 0.375 × 100 = 37. With
        // a total of 0, the division yields Infinity, which shows as 2147483647, or NaN if used is
        // also 0, which shows as 0.
        int p = (int) ((used / (double) total) * 100);
        tvRamUseInfo.setText(p + "%已使用");
        // Elements 0 and 1 of each formatted array are printed with a space between them, so
        // format must return at least two elements for both values.
        tvRamInfo.setText(String.format("%1$s %2$s / %3$s %4$s", usedSize[0], usedSize[1], totalSize[0], totalSize[1]));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * One handler covers all seven tappable items. The view id picks which ChargeActionUtils
     * screen opens, and only the WeChat entry is given the Activity rather than the Context.
     */
    @OnClick({R.id.tv_clean, R.id.tv_clean_tools_photo, R.id.tv_wechat, R.id.tv_app, R.id.tv_power_saving, R.id.tv_cpu, R.id.tv_phone_acceleration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                ChargeActionUtils.openClean(getContext(), true);
                break;
            case R.id.tv_clean_tools_photo:
                ChargeActionUtils.openPhotoClean(getContext());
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
            // A null page name is sent as an empty string. The JSONException is ignored, so the
            // event is tracked either way.
            pageInfo.put("page_name", page == null ? "" : page);
        } catch (JSONException e) {
        }
        SensorsTracker.track2("page_view", pageInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped, and nulling the field after unbind makes a repeated call do
        // nothing.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
