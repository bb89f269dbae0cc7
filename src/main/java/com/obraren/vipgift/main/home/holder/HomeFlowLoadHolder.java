/*
 * Wraps a CommonFooterView used as the list's loading footer and translates the holder's state
 * numbers into footer load statuses.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

public class HomeFlowLoadHolder extends RecyclerView.ViewHolder {
    CommonFooterView mFooterView;
    public HomeFlowLoadHolder(View itemView) {
        super(itemView);

        mFooterView = (CommonFooterView) itemView;
    }

    public void setState(int state) {
        // States 1, 2 and 3 map to statuses 0, 1 and 2; any other value leaves the footer as it
        // was.
        switch (state) {
            case 1:
                mFooterView.setLoadStatus(0);
                break;
            case 2:
                mFooterView.setLoadStatus(1);
                break;
            case 3:
                mFooterView.setLoadStatus(2);
                break;
        }
    }
}
