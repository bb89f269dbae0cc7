/*
 * Wraps an AudioBannerViewPager as a list row whose height equals the screen width, so the media
 * area is square when the row spans the screen. bindBannerDatas passes the media info and image
 * URLs straight to the pager.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.List;

/**
 * 描述：商品banner图片滚动 viewpager
 *
 */
public class ProductBannerHolder extends RecyclerView.ViewHolder {

    private final AudioBannerViewPager mAudioBannerViewPager;

    public ProductBannerHolder(AudioBannerViewPager audioBannerViewPager) {
        super(audioBannerViewPager);
        this.mAudioBannerViewPager = audioBannerViewPager;

        // If the pager has no layout params yet, a MATCH_PARENT/WRAP_CONTENT set is created so the
        // height can be fixed before it is attached.
        ViewGroup.LayoutParams layoutParams = mAudioBannerViewPager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ScreenUtils2.getScreenWidth();
        this.mAudioBannerViewPager.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(ProductMediaInfo audioAndVideo, List<String> bannerList) {
        mAudioBannerViewPager.setDataSource(audioAndVideo, bannerList);
    }
}
