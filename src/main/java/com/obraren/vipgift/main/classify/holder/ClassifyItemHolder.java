/*
 * Shows one product cell in a two-column category list, using the row view supplied by
 * CommonNewProductHolder. The constructor sizes a square image and the cell height once, from
 * screen size and dimension resources. setData renders the product, stores the bean as the view
 * tag and reports an exposure. A delayed click reads that tag back and passes it to
 * classifyBeanItemClick. That method posts an EventBus event, builds an action URL with source
 * parameters and a path id, navigates, and then sends a Sensors Analytics click event.
 */
package com.obraren.vipgift.main.classify.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductRowView;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.GlobalEvent;

public class ClassifyItemHolder extends CommonNewProductHolder<CommonProductRowView> {
    public ClassifyItemHolder(CommonProductRowView itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Uses the shorter screen side, so the width matches portrait even when the holder is
        // created in landscape.
        int widthPixels = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        int doubleRowPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
        int margin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);

        // Two columns share the width left after two outer paddings and one gap. Example: 1080px
        // with padding 24 and margin 16 gives (1080 - 64) / 2 = 508px, and the image is square.
        mImgWidth = (widthPixels - (doubleRowPadding * 2 + margin)) / 2;
        mImgHeight = mImgWidth;

        int nonPictureSpace = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_double_row_non_picture_space);

        // The row view may not have layout params yet. Either way, the cell height becomes image
        // height plus non-picture space plus margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mImgHeight + nonPictureSpace + margin);
        } else {
            layoutParams.height = mImgHeight + nonPictureSpace + margin;
        }
        itemView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
        commonProductRowView.getIconView().setLayoutParams(imgParams);

        // Only rows whose tag was set by setData react to the click, because the bean travels
        // through the tag.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (v.getTag() != null) {
                    classifyBeanItemClick((ClassifyInfosBean) v.getTag());
                }
            }
        });
    }

    /**
     * Posts the tab id first, then navigates, and only then tracks the click.
     */
    final void classifyBeanItemClick(ClassifyInfosBean data) {
        GlobalEvent globalEvent = new GlobalEvent(1, data.getTabId());
        EventBus.getDefault().post(globalEvent);
        // Parameters are appended with '&', so the bean's action is expected to already carry a
        // query string. The click URL is URL-encoded because it is itself a URL nested inside a
        // parameter.
        StringBuffer buffer = new StringBuffer(data.getAction());
        // The mall source parameter is added only when a source type is present, while the other
        // parameters are always appended.
        if (!TextUtils.isEmpty(data.getSourceType())) {
            buffer.append("&productSourceMall=");
            buffer.append(data.getSourceType());
        }
        buffer.append("&proFatherSource=类目");
        buffer.append("&entranceSequence=");
        buffer.append(String.valueOf(data.getPosition()));
        buffer.append("&externalProductUrl=");
        buffer.append(URLEncoder.encode(data.getClickUrl()));
        buffer.append("&redpackTabId=");
        buffer.append(data.getRedpackTabId());
        String action;

        //-1代表是tabid
        if (data.getCategoryId() == -1) {
            // Example: source id 345 gives the path id T1999_G345.
            action = ActionPathUtils.setPathId(buffer.toString(), "T1999_G" + data.getSourceId());
        } else {
            // The path id combines the category and source ids, so category 12 with source 345
            // gives C12_G345.
            action = ActionPathUtils.setPathId(buffer.toString(), "C" + data.getCategoryId() + "_G" + data.getSourceId());
        }
        LogUtils2.cptLog("分类跳转=" + action);
        // The list position is written into the action after the path id, and that is the action
        // navigated to.
        action = ActionPathUtils.setSouceListOrder(action, data.getPosition());
        NavigationUtils.navigation(action, itemView.getContext());
        //神策统计
        JSONObject jsonObject = new JSONObject();
        try {
            // Mirrors the path choice above, sending the tab id for -1 entries and the leaf
            // category id otherwise. The sequence field sends position plus one.
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, data.getCategoryId() == -1 ? data.getTabId() : data.getCategoryLeafId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, data.getPageTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, data.getSourceId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, data.getTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, data.getPosition() + 1);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, data.getSourcePath());
            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "类目");
            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, data.getCatRootName());
            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, data.getCatLeafName());
            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, data.getCatThirdName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
    }

    /**
     * renderProductView runs even for null, but setting the tag and reporting exposure need a
     * bean.
     */
    public void setData(ClassifyInfosBean data) {
        renderProductView(data);

        if (data != null) {
            itemView.setTag(data);
            ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), data, "类目");
        }
    }

    private int mImgWidth;
    private int mImgHeight;
}
