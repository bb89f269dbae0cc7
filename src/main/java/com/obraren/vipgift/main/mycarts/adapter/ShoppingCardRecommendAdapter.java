/*
 * Binds SaveMoneyProductInfo items held by BaseQuickAdapter into single-row product holders,
 * giving each row its previous and next items as well as its own. Every holder receives the same
 * countDownMap list, and cancelAllTimers cancels each timer found in it.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.os.CountDownTimer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 购物清单推荐adapter
 */
public class ShoppingCardRecommendAdapter extends BaseQuickAdapter<SaveMoneyProductInfo, ProductSingleRowItemHolder> {

    /**
     * Shared by every bound holder; cancelAllTimers walks it.
     */
    private List<CountDownTimer> countDownMap = new ArrayList<>();

    public ShoppingCardRecommendAdapter() {
        // BaseQuickAdapter inflates this layout for every row.
        super(R.layout.view_save_money_shopping_cart_item);
    }

    /**
     * Cancels each timer but leaves it in the list.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (CountDownTimer timer : countDownMap) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    protected void convert(ProductSingleRowItemHolder helper, SaveMoneyProductInfo item) {
        // The layout position is used directly as an index into getData(), so rows and data must line
        // up one to one. The neighbours are null at either end.
        final int layoutPosition = helper.getLayoutPosition();

        SaveMoneyProductInfo before;
        SaveMoneyProductInfo current;
        SaveMoneyProductInfo next;

        int previousIndex = layoutPosition - 1;

        if (previousIndex < 0 || getData().size() <= previousIndex) {
            before = null;
        } else {
            before = getData().get(previousIndex);
        }
        int nextIndex = layoutPosition + 1;
        if (nextIndex < 0 || getData().size() <= nextIndex) {
            next = null;
        } else {
            next = getData().get(nextIndex);
        }
        // The current item is the one BaseQuickAdapter passes in, not looked up by position like
        // its neighbours.
        current = item;
        helper.bindSaveMoneyProductInfoData(countDownMap, before, current, next);
    }
}
