/*
 * Personal-page variant of BaseInsertADHolder. initView finds the ad container and sets up the
 * inherited layout params with zero height and the page margins. setWalkModeStyle reuses the same
 * params object with a different top margin and side margins.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.holder.homeinsertadholder.BaseInsertADHolder;

/**
 * 描述：我的页面信息流插入广告
 */
public class MineFlowInsertAdHolder extends BaseInsertADHolder {
    private int dp12;

    public MineFlowInsertAdHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        dp12 = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        adContainer = itemView.findViewById(R.id.ad_container);
        // Params are created, and their margins set, only when none exist yet. Existing params are
        // applied unchanged.
        if (layoutParams == null) {
            // A height of 0 means the slot takes no vertical space while it has this height.
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
            layoutParams.topMargin = dp12;
            layoutParams.leftMargin = dp12;
            layoutParams.rightMargin = dp12;
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 行走赚界面的样式
     */
    public void setWalkModeStyle() {
        int dp4 = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_4dp);
        int dp36 = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_24dp);
        // This changes the same params object used by initView, so these margins replace the page
        // margins.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        }
        layoutParams.topMargin = dp36;
        layoutParams.leftMargin = dp4;
        layoutParams.rightMargin = dp4;
        itemView.setLayoutParams(layoutParams);
    }
}
