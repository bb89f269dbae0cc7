package com.obraren.vipgift.base.view.viewPagerAnimation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 *
 * @description ViewPager 切换动画
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    /**
     * <p>
     * 出入左在中在右出类似于3D变换。左、右的页面是不可见的。<br />
     * 有位移变换 + 透明变换 + 缩放变换
     * </p>
     * @param view 界面View对象
     * @param position 参照[-1,1]分别代表有中左右，页面相对于中界面的位置
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        int imageWidth = view.getWidth();

        // Only pages in [-1,1] are animated. Pages further away are just hidden.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1);
            // Reset translation and scale, because a page that was on the right keeps the
            // transform it got there.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
            // Counteract the default slide transition
            view.setTranslationX(imageWidth * -position);
            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // Example: position 0.5 gives scale 0.75 + 0.25 * 0.5 = 0.875 and alpha 0.5. At 1 the
            // page is at MIN_SCALE and fully transparent.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
