package com.obraren.vipgift.main.main;

import android.view.View;

/**
 * 调试版主页上的服务器地址文字：长按隐藏
 */
class NewComerSpikeView implements View.OnLongClickListener {

    final MainActivity activity;

    NewComerSpikeView(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        v.setVisibility(View.GONE);
        return true;
    }
}
