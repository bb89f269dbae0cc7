package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.view.MZBanner.MZHolderCreator;
import com.obraren.vipgift.base.view.MZBanner.MZViewHolder;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

/**
 * The pages of the cover-flow banners (large and small): each shows its item's picture, and its show
 * event is sent.
 */
class CoverFlowPageHandler implements MZHolderCreator<MZViewHolder<HomeItemBean>> {

    private final RecyclerView.ViewHolder holder;

    CoverFlowPageHandler(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public MZViewHolder<HomeItemBean> createViewHolder() {
        return new MZViewHolder<HomeItemBean>() {
            private ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void onBind(Context context, int position, HomeItemBean data) {
                Glide.with(context).load(data.getImg()).into(imageView);
                ActionPathUtils.uploadShowStatistics(holder.itemView.getContext(), data);
            }
        };
    }
}
