/*
 * Click handler built by MineIconView.setData for one item. It runs the item's action and records
 * click state in the shared preferences that setData reads back to choose the badge. It then
 * tracks the click. displayCondition is captured when the listener is built, so a click acts on
 * the condition of the last bound data.
 */
package com.obraren.vipgift.main.mine.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

class MineIconView$1 implements View.OnClickListener {
    final MineIconView iconView;
    final HomeItemBean item;
    final int displayCondition;

    MineIconView$1(MineIconView iconView, HomeItemBean item, int displayCondition) {
        this.iconView = iconView;
        this.item = item;
        this.displayCondition = displayCondition;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ActionPathUtils.handleClick(v.getContext(), this.item);
        if ("消息".equals(this.item.getDescription())) {
            //标识消息已经点过
            iconView.preferences.putBoolean("mine_page_item_message_show", false);
            iconView.preferences.commitImmediate();
        }
        // This time is what MineNetModel.getMineData later sends as couponClickTime.
        if ("优惠券".equals(this.item.getTitle())) {
            //记录优惠券的点击时间
            iconView.preferences.putString("mine_page_item_coupon_click_time", DateUtils.getStringServerDate());
            iconView.preferences.commitImmediate();
        }

        // Values other than 1, 2 and 3 change no badge state.
        switch (this.displayCondition) {
            case 1:
                // 点击后，修改当前条目状态为不展示
                iconView.preferences.putBoolean("mine_page_item_show_" + this.item.getId(), false);
                iconView.preferences.commit();
                iconView.hideBadges();
                break;

            case 2:
                // 保存已点击的扩展id，相同扩展id不再显示红点
                if (this.item.informationIconType == 1 || this.item.informationIconType == 2
                        || this.item.informationIconType == 3) {
                    // The key combines item id and icon type. For example, id 7, type 2 and
                    // extendId 15 store 15 under mine_page_item_extendid_7_2, and setData shows
                    // the dot again only when a later extendId exceeds 15.
                    iconView.preferences.putLong("mine_page_item_extendid_" + this.item.getId() + "_" + this.item.informationIconType, this.item.extendId);
                    iconView.preferences.commitImmediate();
                }
                // 点击后，修改当前条目状态为不展示
                iconView.preferences.putBoolean("mine_page_item_show_" + this.item.getId(), false);
                iconView.preferences.commit();
                iconView.hideBadges();
                break;

            case 3:
                // 点击后，保持当前条目状态为展示
                iconView.preferences.putBoolean("mine_page_item_show_" + this.item.getId(), true);
                iconView.preferences.commit();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
