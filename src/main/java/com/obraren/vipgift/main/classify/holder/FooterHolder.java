/*
 * Wraps a CommonFooterView as a RecyclerView footer, and the cast requires itemView to be that
 * view. setState maps the holder's load states to the view's status codes and collapses the row to
 * zero height when hidden.
 */
package com.obraren.vipgift.main.classify.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

public class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(View itemView) {
        super(itemView);
        mFooterView = (CommonFooterView) itemView;
    }

    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    CommonFooterView mFooterView;

    public void setBackground(int res) {
        mFooterView.setBackground(res);
    }

    /**
     * Width and height are reset first, so a footer hidden earlier regains wrap-content height on
     * any visible state. Each named state passes its own value minus one to setLoadStatus, and 4
     * maps to 3 the same way, while any other value only resets the size. The item view must
     * already have layout params.
     */
    public void setState(int state) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (state) {
            case LOAD_STATE_HIDE:
                layoutParams.height = 0;
                break;
            case LOAD_STATE_NORMAL:
                mFooterView.setLoadStatus(0);
                break;
            case LOAD_STATE_LOADING:
                mFooterView.setLoadStatus(1);
                break;
            case LOAD_STATE_NO_MORE:
                mFooterView.setLoadStatus(2);
                break;
            case 4:
                mFooterView.setLoadStatus(3);
                break;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
