/*
 * A frame layout that inflates a banner layout holding a ViewPager, two tab-like text buttons and
 * a stickiness indicator, and pages product media through an AudioBannerAdapter. setDataSource
 * merges an optional media object with a list of preview images, falling back to an empty media
 * object, and hands the result to setData. setData feeds the adapter and picks the controls: with
 * no video URLs the indicator shows and both buttons hide, otherwise the indicator hides and the
 * video button is styled as selected. The click handler moves the pager to page 0 or to the page
 * whose index equals the video count, and a page-change listener built with this view is attached
 * in the constructor.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.adapter.AudioBannerAdapter;

import java.util.List;

/**
 * 音频数据的banner和跟多轮播音频的ViewPager
 */
public class AudioBannerViewPager extends FrameLayout {

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    @BindView(R2.id.detail_video_button)
    TextView mTvVideo;

    @BindView(R2.id.detail_picture_button)
    TextView mTvPic;

    @BindView(R2.id.indicator_view)
    StickinessIndicatorView mIndicatorView;
    /**
     * Both icons get explicit bounds in the constructor because setCompoundDrawables, used in
     * setData, draws nothing for a drawable without bounds.
     */
    Drawable selectedIcon,normalIcon;

    private AudioBannerAdapter adapter;
    private List<String> previewImages;
    /**
     * Last media object shown; setDataSource compares against it to skip repeated calls, and
     * onClick reads its video count.
     */
    ProductMediaInfo mediaInfo;


    public AudioBannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AudioBannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioBannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, which finds the bound views by id inside
        // this inflated layout.
        inflate(context, R.layout.view_audio_banner, this);
        ButterKnife.bind(this);
        selectedIcon = getResources().getDrawable(R.drawable.tv_audio_left_icon_select);
        normalIcon = getResources().getDrawable(R.drawable.tv_audio_left_icon_normal);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());

        mIndicatorView.setLineHeight(ScreenUtils2.dip2px(4));
        mIndicatorView.setRadius(ScreenUtils2.dip2px(4));
        mIndicatorView.setLineWidth(ScreenUtils2.dip2px(4), ScreenUtils2.dip2px(12));
        mIndicatorView.setColor(0xFFD8D8D8, 0xFFFFC800);
        adapter = new AudioBannerAdapter();
        mViewPager.addOnPageChangeListener(new AudioBannerPageChangeListener(this));

        mViewPager.setAdapter(adapter);
    }


    @OnClick({R2.id.detail_video_button, R2.id.detail_picture_button})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.detail_video_button) {
            mViewPager.setCurrentItem(0);
            mTvPic.setText("图片");

        } else if (view.getId() == R.id.detail_picture_button) {
            if (mediaInfo != null){
                // Selects the index equal to the number of video URLs, so with two videos it jumps
                // to page 2; before any data arrives mediaInfo is null and the click does nothing.
                mViewPager.setCurrentItem(mediaInfo.getVideoUrl().size());
            }

        }
        // The analytics helper is called for both buttons after the page change is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void setDataSource(ProductMediaInfo mediaInfo, List<String> previewImages) {
        // Returns early only when both the media object and the preview list equal the ones
        // already shown; a first call or a null incoming list always proceeds.
        if (this.mediaInfo != null && this.mediaInfo.equals(mediaInfo) &&
                this.previewImages != null && this.previewImages.equals(previewImages)) {
            return;
        }
        this.previewImages = previewImages;
        if (mediaInfo != null) {
            // The list is copied into the media object only when it has no previews of its own, so
            // previews carried by the media win; this changes the caller's object.
            if (mediaInfo.getPreviewImgs().size() == 0 && this.previewImages != null) {
                mediaInfo.setPreviewImgs(this.previewImages);
            }
            this.mediaInfo = mediaInfo;
        } else {
            // With null media, an empty ProductMediaInfo carries just the previews, so setData
            // never receives null from this path.
            this.mediaInfo = new ProductMediaInfo();
            if (this.previewImages != null) {
                this.mediaInfo.setPreviewImgs(this.previewImages);
            }
        }
        setData(this.mediaInfo);
    }

    /**
     * mediaInfo must be non-null, since it is dereferenced without a check.
     */
    public void setData(ProductMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        adapter.setData(mediaInfo);
        // An offscreen limit equal to the banner list size keeps every page alive; five banner
        // entries give a limit of five.
        mViewPager.setOffscreenPageLimit(mediaInfo.getAudioBannerList().size());
        if (mediaInfo.getVideoUrl().size() == 0) {
            mTvVideo.setVisibility(GONE);
            mTvPic.setVisibility(GONE);
            mIndicatorView.setVisibility(VISIBLE);
            mIndicatorView.setViewPager(mViewPager, false);
        } else {
            mIndicatorView.setVisibility(GONE);
            mTvVideo.setVisibility(VISIBLE);
            // With videos present, the picture button gets the unselected style and the video
            // button the selected style plus its icon.
            mTvPic.setBackgroundResource(R.drawable.tv_product_top_holder_tag_normal);
            mTvPic.setTextColor(0xFF333333);
            mTvVideo.setBackgroundResource(R.drawable.tv_product_top_holder_tag_select);
            mTvVideo.setTextColor(0xFFFFFFFF);
            mTvVideo.setCompoundDrawables(selectedIcon,null,null,null);
        }
    }
}
