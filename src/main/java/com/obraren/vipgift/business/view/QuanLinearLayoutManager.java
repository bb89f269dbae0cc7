package com.obraren.vipgift.business.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 商品列表的纵向 LinearLayoutManager
 */
public class QuanLinearLayoutManager extends LinearLayoutManager {

    public QuanLinearLayoutManager(Context context) {
        super(context);
    }
}
