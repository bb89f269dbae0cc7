/*
 * A RecyclerView holder whose item view is a CanUsedReturnRedLayer, filled with a list of rebate
 * red packets. The two-argument bindData reuses the view's existing RecyclerView params. It zeroes
 * the vertical margins and, when margins are wanted, sets matching side margins and a rounded
 * background; otherwise it uses a different corner background. The one-argument bindData replaces
 * the params with fresh full-width ones. Both overloads then pass the list to the layer.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

/**
 * 显示可用返利红包Holder
 */
public class HomeCanUsedReturnRedHolder extends RecyclerView.ViewHolder {
    private final int flowGoodsTwoMargin;
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;

    public HomeCanUsedReturnRedHolder(View itemView) {
        super(itemView);
        mCanUsedReturnRedLayer = (CanUsedReturnRedLayer) itemView;
        // The side margin is read once, in pixels, from a dimension resource.
        flowGoodsTwoMargin=itemView.getContext().getResources().
                getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
        mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.bg_can_used_return_red);
    }

    public void bindData(boolean isShowMargin,List<RebateRedpacksBean> rebateRedpacksBeans) {

        // This expects the view to already carry RecyclerView.LayoutParams, since they are changed
        // in place, not created.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mCanUsedReturnRedLayer.getLayoutParams();
        if (isShowMargin) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.rightMargin=layoutParams.leftMargin =flowGoodsTwoMargin;

            mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_6_bg_can_used_return_red);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            // Left and right margins are not touched here, so values from an earlier margined bind
            // stay on the reused params.
            mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_tlf_cpt9_bg_can_used_return_red);
        }
        // Setting the params back is what makes the in-place margin changes take effect in layout.
        mCanUsedReturnRedLayer.setLayoutParams(layoutParams);
        mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBeans);
    }

    public void bindData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        // New params carry no margins, so anything the other overload set is dropped.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCanUsedReturnRedLayer.setLayoutParams(layoutParams);
        mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBeans);
    }
}
