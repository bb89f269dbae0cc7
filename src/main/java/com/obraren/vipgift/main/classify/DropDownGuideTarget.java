package com.obraren.vipgift.main.classify;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 二楼引导动画下载好后：在引导图上播一遍（标记 start），播完隐藏（标记 end），之后不再播
 */
class DropDownGuideTarget extends CustomTarget<File> {

    private final ClassifyFragment fragment;

    DropDownGuideTarget(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        if (fragment.isDestroy || fragment.mIvTwoLevelDropDownGuide == null) {
            return;
        }
        try {
            GifDrawable gif = new GifDrawable(resource);
            gif.setLoopCount(1);
            gif.addAnimationListener(loopNumber -> {
                fragment.mIvTwoLevelDropDownGuide.setTag("end");
                fragment.mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
            });
            fragment.mIvTwoLevelDropDownGuide.setTag("start");
            fragment.mIvTwoLevelDropDownGuide.setImageDrawable(gif);
            fragment.mIvTwoLevelDropDownGuide.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            fragment.mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
