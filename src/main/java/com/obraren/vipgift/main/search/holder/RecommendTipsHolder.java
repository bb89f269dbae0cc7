/*
 * Switches one row between a single-row layout and a double-row layout in the item view, so that
 * after each bind exactly one of the two is shown.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;

/**
 * @说明 推荐单双行布局
 */
public class RecommendTipsHolder extends RecyclerView.ViewHolder {

    private final View mLayoutSingle;
    private final View mLayoutDouble;

    public RecommendTipsHolder(View itemView) {
        super(itemView);
        mLayoutSingle = itemView.findViewById(R.id.layout_single);
        mLayoutDouble = itemView.findViewById(R.id.layout_double);
    }

    /**
     * GONE, rather than INVISIBLE, removes the hidden layout from measuring, so the row height
     * follows only the visible layout.
     */
    public void bindType(boolean isDouble) {
        if (isDouble) {
            mLayoutSingle.setVisibility(View.GONE);
            mLayoutDouble.setVisibility(View.VISIBLE);
        } else {
            mLayoutSingle.setVisibility(View.VISIBLE);
            mLayoutDouble.setVisibility(View.GONE);
        }
    }
}
