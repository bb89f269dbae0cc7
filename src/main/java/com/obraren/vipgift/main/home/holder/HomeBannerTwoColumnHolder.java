/*
 * A RecyclerView holder that lays out a module's images two per row, in one or two rows, inside
 * the item view, which must be a LinearLayout. The constructor works out the image size once from
 * the shorter screen side. Each bindBannerData call clears the container and rebuilds the rows. It
 * then picks the background from an image URL, a color string, or white. Each image goes through
 * bindItem, which loads it, stores its bean as the view tag for the click handler and reports a
 * show statistic.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeBannerTwoColumnHolder extends RecyclerView.ViewHolder {


    LinearLayout mLinearLayout;

    private int mPadding;

    /**
     * 图片宽度
     */
    private int mImgWidth;
    /**
     * 图片高度
     */
    private int mImgHeight;


    public HomeBannerTwoColumnHolder(View itemView) {
        super(itemView);

        itemView.setBackgroundColor(Color.WHITE);

        mPadding = ScreenUtils2.dip2px(8);

        // The cast throws ClassCastException if the inflated item view is not a LinearLayout.
        mLinearLayout = (LinearLayout) itemView;

        mLinearLayout.setPadding(mPadding, mPadding, mPadding, mPadding);

        //图片宽度 = (总宽度 - 2padding - margin(1padding)) / 2
        int width = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());

        // Subtracting two outer paddings plus one gap gives the space left for two images.
        // Example: a 1080 px shorter side with 24 px padding gives 1080-48-24 = 1008, so mImgWidth
        // is 504. mImgHeight is then 504*180/351 = 258 after truncation.
        width = width - mPadding * 2 - mPadding;
        mImgWidth = width / 2;

        mImgHeight = mImgWidth * 180 / 351;
    }

    public void bindBannerData(final HomeModuleBean homeModuleBean, boolean ignoreTop) {
        // When ignoreTop is true, the top padding is dropped and the other three sides keep
        // mPadding.
        mLinearLayout.setPadding(mPadding, ignoreTop?0: mPadding, mPadding, mPadding);

        List<HomeItemBean> items = homeModuleBean.getItems();
        // showNumber counts images. After the halving below it becomes rows. Example: showNumber 4
        // with 5 items gives min 4 /2 = 2 rows, and showNumber 3 gives 1 row.
        int showLines = homeModuleBean.getShowNumber();

        Context context = mLinearLayout.getContext();
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        //取显示行数为2行此处要减半
        showLines = Math.min(showLines, items.size())/2;

        int height = mImgHeight;

        final int marginWidth = mPadding;
        // The background is the image if there is one, else a color that parses, else white. A bad
        // color string also falls back to white.
        if (!TextUtils.isEmpty(homeModuleBean.getBgImg())) {
            // The bitmap loads asynchronously, center-cropped, into a target that is given this
            // holder.
            Glide.with(mLinearLayout.getContext())
                    .asBitmap()
                    .load(homeModuleBean.getBgImg())
                    .centerCrop()
                    .into(new BannerBackgroundTarget(this));
        } else if (!TextUtils.isEmpty(homeModuleBean.getBgColor())) {
            try {
                mLinearLayout.setBackgroundColor(Color.parseColor(homeModuleBean.getBgColor()));
            } catch (IllegalArgumentException e) {
                mLinearLayout.setBackgroundColor(Color.WHITE);
            }
        } else {
            mLinearLayout.setBackgroundColor(Color.WHITE);
        }

        // The first row is always built from items 0 and 1, whatever showLines is, so get(1)
        // throws if the list has fewer than two items.
        LinearLayout horizontalLayout = new LinearLayout(context);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(horizontalLayout, layoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mImgWidth, height);

        GifImageView item1 = new GifImageView(context);
        bindItem(item1, items.get(0));
        horizontalLayout.addView(item1, params);

        item1 = new GifImageView(context);
        // Fresh params are made so that only the second image gets the left margin. That gap
        // equals mPadding, which matches the one gap subtracted in the width formula.
        params = new LinearLayout.LayoutParams(mImgWidth, height);
        params.leftMargin = marginWidth;
        bindItem(item1, items.get(1));
        horizontalLayout.addView(item1, params);

        // Rebuilding stops after the first row unless the halved count is at least 2.
        if (showLines <= 1) {
            return;
        }

        horizontalLayout = new LinearLayout(context);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The second row is pushed down by mPadding, the same size as the gap between columns.
        layoutParams.topMargin = mPadding;
        mLinearLayout.addView(horizontalLayout, layoutParams);
        // Reaching here means min(showNumber, size) >= 4, so indices 2 and 3 exist. A null entry
        // simply leaves its slot empty.
        if (items.get(2) != null) {
            item1 = new GifImageView(context);
            bindItem(item1, items.get(2));
            params = new LinearLayout.LayoutParams(mImgWidth, height);
            horizontalLayout.addView(item1, params);
        }
        if (items.get(3) != null) {
            item1 = new GifImageView(context);
            params = new LinearLayout.LayoutParams(mImgWidth, height);
            params.leftMargin = marginWidth;
            bindItem(item1, items.get(3));
            horizontalLayout.addView(item1, params);
        }
    }

    private void bindItem(GifImageView imageView, final HomeItemBean homeItemBean) {
        // The image is loaded at the precomputed size with rounding applied to all corners. The
        // remaining arguments are passed straight through to the utility.
        ActionPathUtils.updateImg(imageView.getContext().getApplicationContext(),
                imageView,
                homeItemBean.getImg(),
                mImgWidth, mImgHeight,
                true,
                "普通图片,无sourceId",
                0,
                false,
                0,
                RoundedCornersTransformation.CornerType.ALL);
        // The bean is kept as the view tag, and the listener reads it back from the clicked view.
        imageView.setTag(homeItemBean);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeItemBean itemBean = (HomeItemBean) v.getTag();
                ActionPathUtils.handleClick(v.getContext(), itemBean);
            }
        });

        // A show statistic is reported for every image on every bind.
        ActionPathUtils.uploadShowStatistics(imageView.getContext(), homeItemBean);
        
    }

}
