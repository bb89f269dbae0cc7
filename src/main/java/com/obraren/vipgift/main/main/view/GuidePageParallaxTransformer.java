/*
 * Fades each guide page's title and image as the page moves off its resting spot, and shifts the
 * image sideways faster than the page for a parallax effect. Alpha is 1 minus the distance from a
 * whole-page position, and the image shift is 0.6 of the page width times position.
 */
package com.obraren.vipgift.main.main.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.R;

/**
 * 引导页轮播切换时滑动效果
 *
 */
public class GuidePageParallaxTransformer implements ViewPager.PageTransformer {

    private static final float TRANSLATE_OFFSET = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        float translateOffsetWidth = pageWidth * TRANSLATE_OFFSET;

        View gifImageFL = page.findViewById(R.id.guide_image);
        View tvTitle = page.findViewById(R.id.guide_title);
        // A page without both views gets no change at all, not even the translation.
        if (tvTitle == null || gifImageFL == null) {
            return;
        }
        if (position == 0 || position == 1) {
            // 页面停在整页位置时不改变透明度
        } else if (position < 0) {
            // Example: position -0.5 gives alpha 0.5.
            tvTitle.setAlpha(1 - Math.abs(position));
            gifImageFL.setAlpha(1 - Math.abs(position));
        } else {
            // Example: position 0.25 gives alpha 0.75, and 1.5 gives 0.5.
            tvTitle.setAlpha(Math.abs(position - 1));
            gifImageFL.setAlpha(Math.abs(position - 1));
        }
        // Example: position -0.5 on a 1000px page shifts the image by -300px. At 0 the shift
        // resets to zero.
        gifImageFL.setTranslationX(translateOffsetWidth * (position));
    }
}
