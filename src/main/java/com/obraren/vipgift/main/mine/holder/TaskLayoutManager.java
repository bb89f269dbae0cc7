package com.obraren.vipgift.main.mine.holder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 任务列表嵌在我的页面的列表里：整列展开，不自己竖向滚动
 */
class TaskLayoutManager extends LinearLayoutManager {

    final MineTasksToWinRewardsHolder holder;

    TaskLayoutManager(MineTasksToWinRewardsHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
