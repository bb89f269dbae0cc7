package com.obraren.vipgift.main.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.ProductUrlBean;
import com.obraren.vipgift.main.mall.view.ProductMediaView;

import java.util.List;

/**
 * 商品详情顶部 banner 的页：先是每个视频一页（ProductMediaView），后是每张预览图一页
 */
public class AudioBannerAdapter extends PagerAdapter {

    private ProductMediaInfo mediaInfo;

    public void setData(ProductMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mediaInfo == null ? 0 : mediaInfo.getVideoUrl().size() + mediaInfo.getPreviewImgs().size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page;
        List<ProductUrlBean> videos = mediaInfo.getVideoUrl();
        if (position < videos.size()) {
            // The thumbnail is picked as ProductMediaView picks it when it matches media events.
            List<ProductUrlBean> audioBanner = mediaInfo.getAudioBannerList();
            String thumbnail = audioBanner.size() > 1 ? audioBanner.get(1).getUrl() : mediaInfo.getVideoPreviewImgUrl();
            page = new ProductMediaView(videos.get(position), thumbnail == null ? "" : thumbnail, container.getContext());
        } else {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(mediaInfo.getPreviewImgs().get(position - videos.size())).into(imageView);
            page = imageView;
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
