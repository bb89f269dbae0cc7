/*
 * Shows a list of HomeItemBean entries as ad rows, each inflated from mine_holder_ad_item with a
 * title, a description and an icon. setData swaps in a new list and redraws every row. Binding
 * reports a show event for the item through ActionPathUtils. It also wires a click that hands the
 * same bean to ActionPathUtils.handleClick before the Sensors click-tracking call.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

public class MineAdAdapter extends RecyclerView.Adapter<MineAdAdapter.AdViewHolder> {

    /**
     * Held by reference rather than copied, and null until setData is called; getItemCount treats
     * null as an empty list.
     */
    private List<HomeItemBean> mList;

    public void setData(List<HomeItemBean> itemBeanList) {
        mList = itemBeanList;
        notifyDataSetChanged();
    }

    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.mine_holder_ad_item, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        final HomeItemBean bean = mList.get(position);
        // Runs on every bind, so an item that scrolls out and back in is reported again.
        ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), bean);
        holder.titleView.setText(bean.getTitle());
        holder.descriptionView.setText(bean.getDescription());
        // Falls back to the app icon drawable when the image cannot be loaded.
        ImageLoader.loadImageOrGifWithError(holder.itemView.getContext(), holder.iconView, bean.getImg(), R.drawable.business_app_icon);
        // The listener captures this bind's bean, so a recycled holder always clicks through to
        // the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ActionPathUtils.handleClick(v.getContext(), bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView iconView;

        AdViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descriptionView = itemView.findViewById(R.id.tv_desc);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

    }

}
