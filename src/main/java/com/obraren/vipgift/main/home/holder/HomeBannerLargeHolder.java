/*
 * Shows a full-width auto-scrolling banner whose height depends on the holder type, with an
 * optional background image. The constructor computes the height once from the screen width.
 * bindBannerDatas stores the list, gives the BannerView a page factory and click and page-change
 * handlers built with this holder, then starts scrolling. Each page is a GifImageView created in
 * code and sized to the full row.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeBannerLargeHolder extends RecyclerView.ViewHolder {

    /**
     * 轮播视图
     */
    BannerView mBannerView;

    List<HomeItemBean> mItems;

    private int mWidth;
    private int mHeight;

    private ImageView mIvBg;

    public HomeBannerLargeHolder(View itemView, int type) {
        super(itemView);

        mBannerView = itemView.findViewById(R.id.view_banner);

        mIvBg = itemView.findViewById(R.id.iv_bg);

        mWidth = ScreenUtils2.getScreenWidth();
        // Type 0 uses a 375:180 ratio and type 48 a 375:135 ratio. For a 1080 px screen that gives
        // 518 px and 388 px. Any other type leaves mHeight at 0, so the row gets zero height.
        if (type == 0) {
            mHeight = mWidth * 180 / 375;
        }else if (type == 48){
            mHeight = mWidth * 135 / 375;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Unlike the indicator-based banners, this one starts scrolling whatever the list size, and it
     * does no null or size check.
     */
    public void bindBannerDatas(List<HomeItemBean> list, String bgImage) {
        if (!TextUtils.isEmpty(bgImage)) {
            Glide.with(itemView.getContext()).load(bgImage).into(mIvBg);
        }

        mItems = list;
        mBannerView.setViewFactory(new LargeBannerItemFactory());
        mBannerView.setDataList(list);
        mBannerView.setOnBannerClickListener(new LargeBannerClickHandler(this));
        mBannerView.setOnPageChangeListener(new LargeBannerPageChangeHandler(this));
        mBannerView.start();
    }


    private class LargeBannerItemFactory implements BannerView.ViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean item, int position, ViewGroup parent) {
            Context context = parent.getContext();
            // Pages come from no layout file. FIT_XY stretches each image to the whole page.
            GifImageView ivImg = new GifImageView(context);
            ivImg.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image is requested at the row's full width and height.
            ActionPathUtils.updateImg(context.getApplicationContext(), ivImg, item.getImg(), mWidth, mHeight, false);
            // A show statistic is uploaded each time the BannerView asks the factory to create a
            // page.
            ActionPathUtils.uploadShowStatistics(context, item);
            return ivImg;
        }
    }
}
