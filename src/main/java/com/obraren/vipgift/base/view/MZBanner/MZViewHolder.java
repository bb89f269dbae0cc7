package com.obraren.vipgift.base.view.MZBanner;

import android.content.Context;
import android.view.View;

/**
 * One page of an MZBannerView: made once, then bound to its item.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
