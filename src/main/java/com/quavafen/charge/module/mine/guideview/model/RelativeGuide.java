package com.quavafen.charge.module.mine.guideview.model;

/**
 * The tip layout shown beside a highlight, on the side that gravity names.
 */
public class RelativeGuide {

    final int layout;
    final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }
}
