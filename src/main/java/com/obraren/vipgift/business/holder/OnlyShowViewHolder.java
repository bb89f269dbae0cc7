/*
 * RecyclerView holder around a bare FrameLayout built from the given context, for rows that only
 * display and keep no bound views.
 */
package com.obraren.vipgift.business.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class OnlyShowViewHolder extends RecyclerView.ViewHolder{

    public OnlyShowViewHolder(View itemView) {
        super(itemView);
    }

    public static OnlyShowViewHolder newOnlyShowViewHolder(Context context){
        return new OnlyShowViewHolder(new FrameLayout(context));
    }
}
