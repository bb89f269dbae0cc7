/*
 * Renders one article row in a RecyclerView. The constructor fixes the row height and installs a
 * click listener that reads the ArticleBean stored as the item view's tag. bindData fills the
 * image, title, subtitle, a "source | relative time" line and a view count, and sets that tag as
 * its last step. A click before the first bindData has no tag, so it only reports the click to the
 * tracking SDK and does not navigate.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleBean;

public class HomeArticleHolder extends RecyclerView.ViewHolder {
    RoundImageView mIvImage;

    private TextView mTvTitle;

    private TextView mTvDesc;

    private TextView mTvTime;

    private TextView mTvNumRead;

    public HomeArticleHolder(View itemView) {
        super(itemView);

        mIvImage = itemView.findViewById(R.id.iv_img);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvNumRead = itemView.findViewById(R.id.tv_num_read);


        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // The row height is fixed at 171 - 43 = 128 dp, converted to pixels, rather than sized by
        // its content.
        layoutParams.height = ScreenUtils2.dip2px(171 - 43 + 0);
        itemView.setLayoutParams(layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag is null until bindData has run. A bean without a route URL is ignored,
                // so neither case navigates.
                if (v.getTag() != null) {
                    ArticleBean bean = (ArticleBean) v.getTag();
                    String route = bean.getRouteUrl();
                    if (!TextUtils.isEmpty(route)) {
                        NavigationUtils.navigation(route, v.getContext());
                    }
                }
                // The click is reported to the tracking helper whether or not navigation happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(ArticleBean bean) {
        // The default_img96 placeholder shows while the image loads. The result goes to an
        // ArticleImageTarget built with this holder and mIvImage, not straight into the view.
        Glide.with(itemView.getContext()).load(bean.getHead_img()).placeholder(R.drawable.default_img96).into(new ArticleImageTarget(this, mIvImage));
        mTvTitle.setText(bean.getMain_title());
        mTvDesc.setText(bean.getSub_title());

        // Produces text such as "source  |  5分钟前". With no source only the age is shown, and with
        // neither field the time view gets empty text.
        StringBuffer bufferTime = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getSource())) {
            bufferTime.append(bean.getSource());
            bufferTime.append("  |  ");
        }
        if (!TextUtils.isEmpty(bean.getUpdateTime())) {
            long serviceTime = ServiceTimeHelper.getInstance().getServiceTime();

            // The age in milliseconds is the server time minus the parsed update time, and
            // calTimeLeft turns it into text.
            long left = serviceTime - DateUtils.strToDate(bean.getUpdateTime()).getTime();
            String strLeftTime = calTimeLeft(left);
            bufferTime.append(strLeftTime);
        }
        mTvTime.setText(bufferTime);

        StringBuffer strBuffer = new StringBuffer("浏览:");
        // Counts above 10000 are shown in units of 万 (ten thousand) with two decimals, so 12345
        // becomes "1.23万". Exactly 10000 still prints as "10000". The number is formatted with the
        // default locale.
        if (bean.getViewCount() > 10000) {
            strBuffer.append(String.format("%.02f", bean.getViewCount() * 1f / 10000));
            strBuffer.append("万");
        } else {
            strBuffer.append(bean.getViewCount());
        }

        mTvNumRead.setText(strBuffer);

        // The tag is set last so that a recycled row's click listener sees the bean just bound.
        itemView.setTag(bean);
    }

    /**
     * Turns an age in milliseconds into a relative-time string. Under 60000 ms it gives "1分钟前",
     * and so does a negative age. Under an hour it gives whole minutes, so 150000 becomes "2分钟前".
     * Under a day it gives whole hours, so 7500000 becomes "2小时前". A day or more always gives
     * "1天前".
     */
    private String calTimeLeft(long left) {
        if (left < 60000) {
            return "1分钟前";
        } else if (left < 3600000) {
            return left / 60000 + "分钟前";
        } else if (left < 86400000) {
            return left / 3600000 + "小时前";
        }
        return "1天前";
    }
}
