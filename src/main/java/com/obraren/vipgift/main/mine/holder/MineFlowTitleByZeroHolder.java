/*
 * Title row for the zero-price-purchase section of the Mine waterfall. It shows a new-user
 * countdown only when a stored end time exists. All work happens once in the constructor, and
 * there is no bind method, so a reused holder keeps its first state.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

/**
 * 我的-瀑布流-0元购类型标题Holder
 *
 */

public class MineFlowTitleByZeroHolder extends RecyclerView.ViewHolder {
    public MineFlowTitleByZeroHolder(View view) {
        super(view);
        ProductZeroBuyCountDownView countDownView = view.findViewById(R.id.view_countdown);
        countDownView.setCountDownCallBack(new ProductZeroBuyCountDownView.ProductZeroBuyCountDownFinishListener() {
            @Override
            public void onFinish() {
                // When the countdown ends, the view hides itself.
                countDownView.setVisibility(View.GONE);
            }
        });
        // Read once from the per-account preferences. The default of 0 makes a missing key count
        // as no qualification, which hides the countdown.
        long endTime = PreferenceHelper.getSingleAccountPrivatePreference(view.getContext()).getLong("zero_buy_new_user_qualifications_count_down_key", 0L);
        //不大于0证明新人资格不存在
        if (endTime > 0){
            countDownView.countDownEndTime(endTime);
        }else{
            countDownView.setVisibility(View.GONE);
        }

        // Overrides the inflated layout params to give full width and top and bottom margins from
        // dimension resources.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.topMargin = view.getResources().getDimensionPixelSize(R.dimen.cpt_20dp);
        params.bottomMargin = view.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        view.setLayoutParams(params);
    }


}
