/*
 * An image view that takes a URL through setData and starts a Glide load for it in its first
 * layout pass.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class DetailImgView extends AppCompatImageView {
    public DetailImgView(Context context) {
        super(context);
    }

    public DetailImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String url = null;
    /**
     * Set in the first onLayout; later layouts and later setData calls never start another load,
     * so setData must run before the first layout to take effect.
     */
    private boolean isInit = false;

    public void setData(String url){
        this.url = url;
    }

    // 首次布局时才加载图片
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInit){
            isInit = true;
            Log.i("DetailImgView", "onLayout " + url);
            // Glide.with(getContext()) ties the request to the lifecycle of this view's context.
            Glide.with(getContext()).load(url).into(this);
        }
    }
}
