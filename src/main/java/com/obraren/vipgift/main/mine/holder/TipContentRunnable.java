package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;

/**
 * 图标摆好后，把说明浮层的尖角对准图标中间，再填内容
 */
class TipContentRunnable implements Runnable {

    final MineUserAssetsHolder holder;
    final View iconView;
    final UserAssetsBean userAssetsBean;
    final HomeItemBean item;

    TipContentRunnable(MineUserAssetsHolder holder, View iconView, UserAssetsBean userAssetsBean, HomeItemBean item) {
        this.holder = holder;
        this.iconView = iconView;
        this.userAssetsBean = userAssetsBean;
        this.item = item;
    }

    @Override
    public void run() {
        int[] icon = new int[2];
        int[] tip = new int[2];
        iconView.getLocationInWindow(icon);
        holder.mTipView.getLocationInWindow(tip);
        holder.mTipView.setTipStartX(icon[0] - tip[0] + iconView.getWidth() / 2f);
        holder.mTipView.setTipContent(userAssetsBean, item);
    }
}
