/*
 * Shows a rotating strip of ad images in a list row whose height follows a 345:90 ratio of its
 * computed width. The constructor fixes the banner height once. bindBannerDatas stores the items,
 * product id and path id, installs BannerImageFactory so each HomeItemBean becomes a Glide-loaded
 * ImageView, and starts rotation. A click looks up the item by position in the stored list and
 * navigates to its action tagged with two path ids.
 */
package com.obraren.vipgift.main.mall.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import unnamed.ActionPathUtils;

/**
 * 商品详情页，图片轮播
 *
 */
public class ProductAdBannerHolder extends RecyclerView.ViewHolder {

    BannerView mBannerView;

    List<HomeItemBean> mItems;
    String mProductId;
    String mPathId;

    private int mWidth;
    private int mHeight;

    public ProductAdBannerHolder(View itemView) {
        super(itemView);
        mBannerView = (BannerView) itemView.findViewById(R.id.rv_banner);

        // Width is 345/375 of the screen width; a 1080 px screen gives (int)(1080*345/375.0) = 993
        // px.
        mWidth = (int) (ScreenUtils2.getScreenWidth() * 345 * 1.0 / 375);
        // Integer math keeps the 345:90 ratio: 993*90/345 = 259 px, truncated from 259.04.
        mHeight = mWidth * 90/345;
        // The cast expects a LinearLayout parent; if no params exist yet, a MATCH_PARENT set is
        // made so the height can still be applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBannerView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        mBannerView.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(List<HomeItemBean> items, String productId, String pathId) {
        this.mItems = items;
        this.mProductId = productId;
        this.mPathId = pathId;

        mBannerView.setViewFactory(new BannerImageFactory());
        mBannerView.setDataList(items);
        mBannerView.setOnBannerClickListener(position -> {
            // mItems is read at click time, so the list from the most recent bind decides which
            // item a position maps to.
            HomeItemBean item = mItems.get(position);
            // Items without an action ignore the click.
            if (TextUtils.isEmpty(item.getAction())) {
                return;
            }
            // The action gets the page path id first, then an id built as "G" + product id + "_E"
            // + item id; product 12 and item 7 give "G12_E7".
            NavigationUtils.navigation(ActionPathUtils.setPathId(ActionPathUtils.setPathId(item.getAction(), mPathId),
                    "G" + mProductId + "_E" + item.getId()), itemView.getContext());
        });
        mBannerView.start();
    }

    private class BannerImageFactory implements BannerView.ViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean bean, int position, ViewGroup container) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads the image at the banner's computed size, and FIT_XY stretches it to fill
            // the view.
            Glide.with(context).load(bean.getImg()).override(mWidth, mHeight).into(imageView);
            if (!bean.isHasShow()) {
                bean.setHasShow(true);
            }
            return imageView;
        }
    }
}
