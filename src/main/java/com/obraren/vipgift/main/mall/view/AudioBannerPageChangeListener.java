package com.obraren.vipgift.main.mall.view;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import unnamed.ProductMediaEvent;

/**
 * Tells the media pages which page now shows (event 2, so the shown video plays and its
 * neighbours pause) and moves the video/picture tab selection with the pager.
 */
class AudioBannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final AudioBannerViewPager pager;

    AudioBannerPageChangeListener(AudioBannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.mediaInfo == null) {
            return;
        }
        pager.mediaInfo.setPosition(position);
        EventBus.getDefault().post(new ProductMediaEvent(2, pager.mediaInfo));
        if (pager.mediaInfo.getVideoUrl().size() == 0) {
            return;
        }
        boolean video = position < pager.mediaInfo.getVideoUrl().size();
        pager.mTvVideo.setBackgroundResource(video ? com.obraren.vipgift.main.R.drawable.tv_product_top_holder_tag_select
                : com.obraren.vipgift.main.R.drawable.tv_product_top_holder_tag_normal);
        pager.mTvVideo.setTextColor(video ? 0xFFFFFFFF : 0xFF333333);
        pager.mTvVideo.setCompoundDrawables(video ? pager.selectedIcon : pager.normalIcon, null, null, null);
        pager.mTvPic.setBackgroundResource(video ? com.obraren.vipgift.main.R.drawable.tv_product_top_holder_tag_normal
                : com.obraren.vipgift.main.R.drawable.tv_product_top_holder_tag_select);
        pager.mTvPic.setTextColor(video ? 0xFF333333 : 0xFFFFFFFF);
        if (!video) {
            pager.mTvPic.setText((position - pager.mediaInfo.getVideoUrl().size() + 1) + "/" + pager.mediaInfo.getPreviewImgs().size());
        }
    }
}
