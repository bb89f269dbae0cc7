package com.obraren.vipgift.main.mine.holder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 0 元购专题卡片里的商品格子：点一下当作点整张卡片
 */
class BottomTouchListener implements View.OnTouchListener {

    final MineFlowInsertHolder holder;
    final View card;

    BottomTouchListener(MineFlowInsertHolder holder, View card) {
        this.holder = holder;
        this.card = card;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            card.performClick();
        }
        return true;
    }
}
