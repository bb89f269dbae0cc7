/*
 * Binds the personal-page banner module. The constructor gives the item a fixed height derived
 * from the screen width and styles the indicator. setData stamps tracking fields onto each item,
 * feeds the list to BannerView and starts it, and attaches the indicator to the banner's view
 * pager only when there is more than one page. The inner BannerViewFactory builds each page view,
 * reporting an exposure and routing clicks through ActionPathUtils.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * <p>
 * 描述：个人中心Banner位
 */
public class MineBannerHolder extends RecyclerView.ViewHolder {

    private final BannerView mBannerView;
    private StickinessIndicatorView mIndicator;
    private int mWidth;
    private int mHeight;

    public MineBannerHolder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.banner_view);
        mIndicator = itemView.findViewById(R.id.view_indicator);
        mBannerView.setViewFactory(new BannerViewFactory());
        mIndicator.setLineHeight(itemView.getResources().getDimensionPixelSize(R.dimen.cpt_4dp));
        mIndicator.setLineWidth(itemView.getResources().getDimensionPixelSize(R.dimen.cpt_4dp),
                itemView.getResources().getDimensionPixelSize(R.dimen.cpt_20dp));
        mIndicator.setRadius(itemView.getResources().getDimensionPixelSize(R.dimen.cpt_2dp));
        mIndicator.setPadding(itemView.getResources().getDimensionPixelSize(R.dimen.cpt_6dp));
        // ARGB colours: translucent white and opaque white.
        mIndicator.setColor(0x99ffffff, 0xffffffff);


        // The banner width is the screen width minus the left and right page margins, the same
        // inset the other cards of this page use.
        mWidth = ScreenUtils2.getScreenWidth() - itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right) * 2;
        // The height keeps a 360:69 ratio. Multiplying before dividing keeps integer precision, so
        // a width of 720 gives 720*69/360 = 138 pixels.
        mHeight = mWidth * 69 / 360;
        //保持宽高比例
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // An inflated view may not have layout params yet. The fallback's MATCH_PARENT height is
        // replaced by the computed height just below.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
    }

    public void setData(HomeModuleBean mData) {
        // A null module returns early and leaves the view as the previous bind left it.
        if (mData == null) {
            return;
        }
        List<HomeItemBean> items = mData.getItems();

        // Only a null list hides the banner. An empty list still shows it and starts BannerView
        // with no pages.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HomeItemBean homeItemBean = items.get(i);
                //我的页面（个人中心）
                homeItemBean.setPageId(1002);
                homeItemBean.setPageName("我的");
                homeItemBean.setModuleName(mData.getTitle());
                homeItemBean.setModuleId(mData.getModuleId());
                homeItemBean.setPosition(i + 1);
            }
            itemView.setVisibility(View.VISIBLE);
            mBannerView.setDataList(items);
            mBannerView.start();
            // With a single page the indicator is INVISIBLE rather than GONE, so it keeps its
            // space and the layout does not shift.
            if (items.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.setViewPager(mBannerView.getViewPager(), true);
            } else {
                mIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    class BannerViewFactory implements BannerView.ViewFactory<HomeItemBean> {
        @Override
        public View create(final HomeItemBean item, int position, ViewGroup container) {
            //SDK记录曝光埋点
            ActionPathUtils.uploadShowStatistics(container.getContext(), item);
            // A LottieAnimationView lets loadImageOrGifOrJson put a still image, a GIF or a JSON
            // animation into the same view. FIT_XY stretches it to fill the fixed-ratio box.
            LottieAnimationView cornerImageView = new LottieAnimationView(container.getContext());
            cornerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cornerImageView.setFailureListener(new LottieFailureListener(this));
            ImageLoader.loadImageOrGifOrJson(itemView.getContext(), cornerImageView, item.getImg());
            cornerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //SDK点击事件统计入口
                    ActionPathUtils.handleClick(v.getContext(), item);
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Wrapping the view in a FrameLayout with MATCH_PARENT params makes the image fill
            // whatever size the container gives the page.
            FrameLayout frameLayout = new FrameLayout(container.getContext());
            frameLayout.addView(cornerImageView, layoutParams);
            return frameLayout;
        }
    }
}
