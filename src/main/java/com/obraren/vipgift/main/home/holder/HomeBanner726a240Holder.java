/*
 * Shows a full-width auto-scrolling banner with a 726:240 image ratio, plus an optional background
 * image and a dot indicator. The constructor styles the indicator and fixes the row height from
 * the screen width. bindBannerDatas stores the list in mItems, gives the BannerView a page
 * factory, a click handler and a page-change handler (each built with this holder), and starts
 * scrolling. The indicator appears only when there is more than one item.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.view.RoundGifImageView;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

public class HomeBanner726a240Holder extends RecyclerView.ViewHolder {

    /**
     * 轮播视图
     */
    BannerView mBannerView;

    /**
     * The dot indicator; it is shown and linked to the banner's ViewPager only when there are
     * several items.
     */
    StickinessIndicatorView mIndicator;


    List<HomeItemBean> mItems;

    private int mWidth;
    private int mHeight;

    private int mImgWidth;
    private int mImgHeight;

    private ImageView mIvBg;

    public HomeBanner726a240Holder(View itemView) {
        super(itemView);

        mBannerView = itemView.findViewById(R.id.view_banner);

        mIvBg = itemView.findViewById(R.id.iv_bg);

        Resources resources = itemView.getResources();
        mIndicator = itemView.findViewById(R.id.view_indicator);
        // Dots are 4dp high and range in width from 4dp to 20dp, with a 2dp radius and 6dp
        // spacing. Their colours are 60% white (0x99 alpha) and opaque white.
        mIndicator.setLineHeight(resources.getDimensionPixelSize(R.dimen.cpt_4dp));
        mIndicator.setLineWidth(resources.getDimensionPixelSize(R.dimen.cpt_4dp), resources.getDimensionPixelSize(R.dimen.cpt_20dp));
        mIndicator.setRadius(resources.getDimensionPixelSize(R.dimen.cpt_2dp));
        mIndicator.setPadding(resources.getDimensionPixelSize(R.dimen.cpt_6dp));
        mIndicator.setColor(0x99FFFFFF, 0xFFFFFFFF);

        mWidth = ScreenUtils2.getScreenWidth();
        mImgWidth = mWidth;
        // The multiplication runs before the integer division. For a 1080 px screen: 1080 * 240 /
        // 726 = 357 px.
        mImgHeight = mImgWidth * 240 / 726;
        mHeight = mImgHeight;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(List<HomeItemBean> list, String bgImage) {
        // The background is loaded only for a non-empty URL. Otherwise mIvBg keeps whatever it
        // already showed.
        if (!TextUtils.isEmpty(bgImage)) {
            Glide.with(itemView.getContext()).load(bgImage).into(mIvBg);
        }

        mItems = list;
        // The factory and both listeners are replaced with new instances on every bind.
        mBannerView.setViewFactory(new BannerItemFactory());
        mBannerView.setDataList(list);
        mBannerView.setOnBannerClickListener(new BannerClickHandler(this));
        mBannerView.setOnPageChangeListener(new BannerPageChangeHandler(this));
        mBannerView.start();

        // With one item or none, the indicator is made INVISIBLE rather than GONE, so it still
        // takes its space.
        if (list.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mBannerView.getViewPager(), true);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An inner class, so it can read the holder's mImgWidth and mImgHeight when sizing each page
     * image.
     */
    private class BannerItemFactory implements BannerView.ViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean item, int position, ViewGroup parent) {
            Context context = parent.getContext();
            // Inflating with a null parent means the root layout parameters in the XML are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.home_holder_banner_item_726, null);
            RoundGifImageView ivImg = view.findViewById(R.id.iv_img);
            // Square corners and FIT_XY stretch the image to exactly fill the 726:240 page.
            ivImg.setRadius(0);

            ivImg.setScaleType(ImageView.ScaleType.FIT_XY);

            // Requests the image at the computed page size, with default_img_banner_726a240 as the
            // fallback drawable.
            ActionPathUtils.updateImg(context.getApplicationContext(), ivImg, item.getImg(), mImgWidth, mImgHeight, false, "", R.drawable.default_img_banner_726a240, false);

            // Items whose page id is 1000 are flagged as home banners on the shared bean, before
            // the show statistic is uploaded.
            if (item.getPageId() == 1000){
                item.setHomeBanner(true);
            }
            // A show statistic is uploaded every time the BannerView asks the factory for a page
            // view.
            ActionPathUtils.uploadShowStatistics(context, item);

            return view;
        }
    }
}
