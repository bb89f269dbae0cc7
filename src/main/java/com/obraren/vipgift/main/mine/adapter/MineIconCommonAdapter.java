/*
 * Renders a list of HomeItemBean as MineIconView cells, one per item, and passes the constructor's
 * viewType to each so the cell matches its owning module. An optional square icon size, set with
 * setSize or the two-argument setData, is applied when a view is created and again on every bind.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mine.view.MineIconView;

import java.util.List;

public class MineIconCommonAdapter extends RecyclerView.Adapter<MineIconCommonAdapter.IconViewHolder> {

    private List<HomeItemBean> mList;
    private final int viewType;
    /**
     * Icon edge in pixels; 0 or less leaves MineIconView's own size.
     */
    private int mSize;

    public MineIconCommonAdapter(int viewType) {
        this.viewType = viewType;
    }

    public void setData(List<HomeItemBean> itemBeanList) {
        mList = itemBeanList;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh; the value reaches visible cells only on their next bind.
     */
    public void setSize(int size) {
        mSize = size;
    }

    public void setData(List<HomeItemBean> itemBeanList, int size) {
        mList = itemBeanList;
        mSize = size;
        notifyDataSetChanged();
    }

    private void updateIconSize(MineIconView mineIconView) {
        if (mSize > 0) {
            mineIconView.setIvIconSize(mSize, mSize);
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MineIconView mineIconView = new MineIconView(parent.getContext());
        updateIconSize(mineIconView);
        // Each cell wraps its content and gets an 8dp top margin.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = mineIconView.getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
        mineIconView.setLayoutParams(layoutParams);
        return new IconViewHolder(mineIconView);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        final HomeItemBean itemBean = mList.get(position);
        // Reapplied on bind because recycled views kept whatever size was set when they were
        // created.
        updateIconSize(holder.iconView);
        holder.iconView.setData(itemBean, viewType);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class IconViewHolder extends RecyclerView.ViewHolder {

        MineIconView iconView;

        IconViewHolder(View itemView) {
            super(itemView);

            // The holder's view is always a MineIconView, built in onCreateViewHolder, so the cast
            // holds.
            this.iconView = (MineIconView) itemView;
        }
    }

}
