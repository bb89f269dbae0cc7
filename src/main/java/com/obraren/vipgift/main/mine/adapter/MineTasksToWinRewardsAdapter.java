/*
 * Binds task rows from HomeItemBean items through BaseQuickAdapter's single layout, and registers
 * the button as a child click view, so a listener set on the adapter receives the button taps. The
 * item with id 268940 shows its progress in the title and gets a grey button once no times remain.
 * Each bean reports one display event, guarded by a flag kept on the bean itself.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;

public class MineTasksToWinRewardsAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    public MineTasksToWinRewardsAdapter() {
        super(R.layout.mine_taskd_to_win_rewards_item);
        addChildClickViewIds(R.id.tv_btn_title);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeItemBean item) {

        int maxTimes = item.getTotalTimes();
        int remainTimes = item.getRemainTimes();
        if (item.getId() == 268940) {
            // Completed count is total minus remaining; with 5 total and 2 remaining, the title
            // ends in "(3/5)".
            int relativeTimes = maxTimes - remainTimes;
            helper.setText(R.id.tv_title, String.format("%s(%d/%d)", item.getTitle(), relativeTimes, maxTimes));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_sub_title, item.getDescription());
        helper.setText(R.id.tv_btn_title, item.getRedirectDesc());

        if (item.getId() == 268940) {
            if (remainTimes > 0) {
                helper.setBackgroundResource(R.id.tv_btn_title, R.drawable.common_gradient_left_fb6d13_right_ff4219);
            } else {
                helper.setBackgroundResource(R.id.tv_btn_title, R.drawable.common_gradient_e7e7e7);
            }
        } else {
            helper.setBackgroundResource(R.id.tv_btn_title, R.drawable.common_gradient_left_fb6d13_right_ff4219);
        }
        ImageView imageView = helper.getView(R.id.iv_icon);
        ActionPathUtils.updateImg(getContext(), imageView, item.getTitleImg());

        // Because the flag lives on the bean, the event fires once per bean object, not once per
        // bind; a new list of new objects reports each item again.
        if (!item.isHasShow()) {
            item.setHasShow(true);
            JSONObject object = new JSONObject();
            try {
                object.put(StatisticsKeys.ACTIVITY_STATE, "展示");
                object.put(StatisticsKeys.ACTIVITY_STATE_ORDER, 1);
                object.put(StatisticsKeys.TITLE_BAR_POSITION, 3);
                object.put(StatisticsKeys.TASK_NAME, item.getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("tasklist", object);
        }
    }
}
