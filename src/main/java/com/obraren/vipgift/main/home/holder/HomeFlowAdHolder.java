/*
 * Shows one advertisement row in the home feed: either a self-served item or a third-party ad
 * carried in the item's DspInfo. bindData stores the item as the row tag and fills in the title
 * and image. For third-party ads it also shows the source mark and reports an exposure the first
 * time that DspInfo is bound. The click listener set in the constructor reads the tag back and
 * passes it to ActionPathUtils with the coordinates held in mDownX, mDownY, mUpX and mUpY. The
 * AdTouchListener attached next is given this holder.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;
import unnamed.AdExposureReporter;

/**
 * 广告
 */
public class HomeFlowAdHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    TextView mTvAdSource;
    ImageView mImgView;
    LinearLayout mLayoutAdSource;
    private int mImgWidth;
    private int mImgHeight;


    public HomeFlowAdHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvAdSource = itemView.findViewById(R.id.tv_ad_source);
        mImgView = itemView.findViewById(R.id.iv_img);
        mLayoutAdSource = itemView.findViewById(R.id.layout_ad_source);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tag stays null until bindData has run; in that case only the click tracking
                // fires.
                Object obj = view.getTag();
                if (obj != null) {
                    HomeItemBean homeItemBean = (HomeItemBean) obj;
                    ActionPathUtils.handleClick(view.getContext(), homeItemBean, mDownX, mDownY, mUpX, mUpY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        itemView.setOnTouchListener(new AdTouchListener(this));

        // The image spans the screen less 8dp on each side. For example, if dip2px(8) gives 24, a
        // 1080px screen gives a width of 1032.
        mImgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(8) * 2;
    }

    public void bindData(HomeItemBean homeItemBean) {

        itemView.setTag(homeItemBean);
        Context context = mImgView.getContext();
        if (homeItemBean.getDspInfo() == null) {
            // 非第三方广告
            if (TextUtils.isEmpty(homeItemBean.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(homeItemBean.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }

            // Self-served images are 3:1, so a width of 1032 gives a height of 344.
            mImgHeight = mImgWidth * 1 / 3;

            mImgView.getLayoutParams().height = mImgHeight;

            Glide.with(context).load(homeItemBean.getImg()).override(mImgWidth, mImgHeight).centerCrop().into(mImgView);

            mLayoutAdSource.setVisibility(View.GONE);

        } else {
            // 第三方广告
            DspInfo dspInfo = homeItemBean.getDspInfo();
            if (TextUtils.isEmpty(dspInfo.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(dspInfo.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }

            // 按广告来源调整比例
            if (dspInfo.getAd_source() == 1) {
                mImgHeight = mImgWidth * 1 / 4;
                mImgView.getLayoutParams().height = mImgHeight;
            } else if (dspInfo.getAd_source() == 2) {
                mImgHeight = mImgWidth * 1 / 3;
                mImgView.getLayoutParams().height = mImgHeight;
            }

            Glide.with(context).load(dspInfo.getImage()).override(mImgWidth, mImgHeight).centerCrop().into(mImgView);

            mLayoutAdSource.setVisibility(View.VISIBLE);
            mTvAdSource.setText(dspInfo.getAd_source_mark());

            // The report runs only while isAdShow is false, and the flag is then set on the
            // DspInfo itself. Rebinding the same ad object while scrolling therefore doesn't
            // report it again.
            if (!dspInfo.isAdShow()) {
                AdExposureReporter.getInstance(context);
                AdExposureReporter.expoSureStatics(context, dspInfo);
                dspInfo.setAdShow(true);
            }

        }

    }

    /**
     * Press and release coordinates, passed to handleClick along with the clicked item.
     */
    int mDownX, mDownY, mUpX, mUpY;


}
