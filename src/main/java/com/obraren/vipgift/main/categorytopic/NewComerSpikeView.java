package com.obraren.vipgift.main.categorytopic;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;

/**
 * 榜单滑过至少 6 行（每行按 100dp 算，看过的行多时按看过的行数）后，右下角显示看到第几个；没滑过去时收起
 */
class NewComerSpikeView implements VipgiftRefreshRecyclerView.UpdateFlowNumCallback {

    final CategoryTopicRankingActivity activity;

    NewComerSpikeView(CategoryTopicRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateFlowNum(int flowNum) {
        int flowNumViewHeight = Math.max(flowNum, 6) * ScreenUtils2.dip2px(100);
        int total = ((CategoryTopicRankingAdapter) activity.refreshRecyclerView.getRecyclerView().getAdapter()).getData().size();
        if (activity.refreshRecyclerView.getOffset() > flowNumViewHeight) {
            activity.flowNumView.showNum(Math.min(flowNum, total), total);
        } else {
            activity.flowNumView.hide();
        }
    }
}
