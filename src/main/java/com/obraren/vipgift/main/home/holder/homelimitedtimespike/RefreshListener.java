package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * The "look more" cell reads "release to look" once it is pulled all the way, else "look more".
 */
class RefreshListener implements OnMultiPurposeListener {

    private final HomeLimitedTimeSpikeHolder holder;
    private final TextView tvDesc;

    RefreshListener(HomeLimitedTimeSpikeHolder holder, TextView tvDesc) {
        this.holder = holder;
        this.tvDesc = tvDesc;
    }

    @Override
    public void onFooterMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        if (percent >= 1f) {
            holder.setLookMoreRight(tvDesc);
        } else {
            holder.setLookMoreLeft(tvDesc);
        }
    }
}
