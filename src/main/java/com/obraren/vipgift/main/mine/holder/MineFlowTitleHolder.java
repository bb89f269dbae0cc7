package com.obraren.vipgift.main.mine.holder;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;

/**
 * 我的页面推荐商品流上方的标题
 */
public class MineFlowTitleHolder extends RecyclerView.ViewHolder {

    public MineFlowTitleHolder(FrameLayout view) {
        super(view);
        LayoutInflater.from(view.getContext()).inflate(R.layout.mine_holder_flow_title, view, true);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
