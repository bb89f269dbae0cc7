/*
 * Shows a large-image article row with a title, a description and a combined time and read-count
 * line. The constructor fixes the image size from the screen width and installs a click listener
 * that reads the bound HomeItemBean from the row tag. bindData fills in the text, loads the image
 * at that fixed size and stores the item as the tag.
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
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

public class HomeFlowImgLargeHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvDate;
    ImageView mImgView;
    private int mImgWidth;
    private int mImgHeight;

    public HomeFlowImgLargeHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mImgView = itemView.findViewById(R.id.iv_img);

        Context context = itemView.getContext();
        // The image spans the screen less the holder's side padding on both sides, at a 345:160
        // ratio. On a 1080px screen with 45px padding, the width is 990 and the height is 990 *
        // 160 / 345 = 459 after integer division.
        mImgWidth = ScreenUtils2.getScreenWidth()
                - context.getResources().getDimensionPixelSize(R.dimen.main_holder_padding_left_right) * 2;
        mImgHeight = mImgWidth * 160 / 345;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        mImgView.setLayoutParams(layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click before the first bindData finds no tag and only triggers tracking.
                Object obj = view.getTag();
                if (obj != null) {
                    HomeItemBean homeItemBean = (HomeItemBean) obj;
                    ActionPathUtils.handleClick(view.getContext(), homeItemBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    public void bindData(HomeItemBean homeItemBean) {
        mTvTitle.setText(homeItemBean.getTitle());
        mTvDesc.setText(homeItemBean.getDescription());

        Glide.with(mImgView.getContext()).load(homeItemBean.getImg())
                .override(mImgWidth, mImgHeight).centerCrop().into(mImgView);
        itemView.setTag(homeItemBean);

         // Builds "time / reads" and drops the separator when either part is empty. Time A and
         // reads B give "A / B", only B gives "B", and both empty give an empty line.
         StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(homeItemBean.getTimeDesc())){
            stringBuffer.append(homeItemBean.getTimeDesc());
        }

        if (!TextUtils.isEmpty(homeItemBean.getReadAmount())){
            if (stringBuffer.length()>0){
                stringBuffer.append(" / ");
            }
            stringBuffer.append(homeItemBean.getReadAmount());

        }


        mTvDate.setText(stringBuffer);
    }

}
