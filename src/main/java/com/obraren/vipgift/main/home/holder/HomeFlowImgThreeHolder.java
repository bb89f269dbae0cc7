/*
 * Shows a feed row with a title above three images side by side and opens the row's target when
 * tapped. The constructor sizes the image row once from the screen width, and bindData loads each
 * image at that same size and stores the bean as the item view's tag, which the click listener
 * reads back before calling handleClick.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

/**
 * 首页 三图 item 布局
 */
public class HomeFlowImgThreeHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    ImageView[] mImgViews = new ImageView[3];

    private int mImgWidth;
    private int mImgHeight;

    public HomeFlowImgThreeHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mImgViews[0] = itemView.findViewById(R.id.iv_img_0);
        mImgViews[1] = itemView.findViewById(R.id.iv_img_1);
        mImgViews[2] = itemView.findViewById(R.id.iv_img_2);

        Context context = itemView.getContext();

        // Splits the screen width, minus left and right padding and two 7.5dp gaps, into three;
        // with a 1080 px screen, 45 px padding and 22 px gaps: (1080 - 90 - 44) / 3 = 315.
        mImgWidth = (ScreenUtils2.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.main_holder_padding_left_right) * 2 - ScreenUtils2.dip2px(7.5f) * 2) / 3;
        // Keeps an 82:110 height-to-width ratio with integer truncation: 315 * 82 / 110 = 234.
        mImgHeight = mImgWidth * 82 / 110;

        // These LinearLayout parameters require the image row's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImgHeight);
        itemView.findViewById(R.id.layout_imgs).setLayoutParams(lp);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (v.getTag() != null) {
                    HomeItemBean bean = (HomeItemBean) v.getTag();
                    ActionPathUtils.handleClick(v.getContext(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeItemBean homeItemBean) {
        mTvTitle.setText(homeItemBean.getTitle());

        if (homeItemBean.getAdvImgList() != null) {
            Context context = mImgViews[0].getContext();
            // At most three images load, each requested at the computed size; with a shorter list
            // the remaining views are left as they were, and a null list loads none.
            for (int i = 0; i < homeItemBean.getAdvImgList().size() && i < 3; i++) {
                Glide.with(context)
                        .load(homeItemBean.getAdvImgList().get(i))
                        .override(mImgWidth, mImgHeight)
                        .centerCrop()
                        .into(mImgViews[i]);
            }
        }

        itemView.setTag(homeItemBean);
    }
}
