/*
 * Shows a text ad with a logo in a list row, built from the first item of a HomeModuleBean.
 * bindData stores the module, product id and path id and fills the views. The click listener is
 * set once in the constructor and reads those stored fields, so a click acts on whichever module
 * was bound last. Rows with no items are made unclickable.
 */
package com.obraren.vipgift.main.mall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import unnamed.ActionPathUtils;

/**
 * 商品详情页文字广告
 *
 */
public class ProductAdTextHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    ImageView mIvLogo;

    HomeModuleBean mModuleBean;
    String mProductId;
    String mPathId;

    public ProductAdTextHolder(View itemView) {
        super(itemView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mIvLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        // bindData must run before the first click, because this listener reads mModuleBean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (mModuleBean.getItems() != null && mModuleBean.getItems().size() > 0) {
                    HomeItemBean itemBean = mModuleBean.getItems().get(0);
                    if (TextUtils.isEmpty(itemBean.getAction())) {
                        // The tracking call runs on every exit path, including this early return
                        // for an item with no action.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The action gets the page path id first, then "G" + product id + "_E" + item
                    // id.
                    NavigationUtils.navigation(ActionPathUtils.setPathId(ActionPathUtils.setPathId(itemBean.getAction(), mPathId),
                            "G" + mProductId + "_E" + itemBean.getId()), v.getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeModuleBean moduleBean, String productId, String pathId) {
        this.mModuleBean = moduleBean;
        this.mProductId = productId;
        this.mPathId = pathId;

        // Only the first item is shown; any further items are ignored.
        if (moduleBean.getItems() != null && moduleBean.getItems().size() > 0) {
            HomeItemBean itemBean = moduleBean.getItems().get(0);

            Glide.with(mIvLogo.getContext()).load(itemBean.getImg()).into(mIvLogo);
            mTvTitle.setText(itemBean.getTitle());
            // Clickability is set on every bind because holders are recycled, so an empty module
            // never inherits a clickable state.
            itemView.setClickable(true);
            // The item is flagged as shown only the first time it is bound.
            if (!itemBean.isHasShow()) {
                itemBean.setHasShow(true);
            }
        } else {
            itemView.setClickable(false);
        }
    }
}
