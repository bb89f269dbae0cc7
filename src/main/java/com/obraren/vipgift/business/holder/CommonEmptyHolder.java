package com.obraren.vipgift.business.holder;

import android.view.View;

/**
 * A row that shows nothing, for a view type the adapter has no holder for.
 */
public class CommonEmptyHolder extends BaseViewHolder {

    public CommonEmptyHolder(View itemView) {
        super(itemView);
    }
}
