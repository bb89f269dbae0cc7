package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.obraren.vipgift.main.R;

/**
 * 底部弹出的图片来源选择：拍照、从相册选择、取消；点遮罩或取消收起
 */
public class PicModeSelectView extends FrameLayout {

    public interface ClickCallback {
        void onClick();
    }

    public PicModeSelectView(Context context) {
        this(context, null);
    }

    public PicModeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.business_pic_mode_select_view, this);
        OnClickListener hide = v -> show(false);
        findViewById(R.id.pic_mode_bg).setOnClickListener(hide);
        findViewById(R.id.pic_mode_cancel).setOnClickListener(hide);
    }

    /**
     * 选了哪一项先收起，再回调
     */
    public void setClickCallback(ClickCallback takePhoto, ClickCallback gallery) {
        findViewById(R.id.pic_mode_take_photo).setOnClickListener(v -> {
            show(false);
            takePhoto.onClick();
        });
        findViewById(R.id.pic_mode_gallery).setOnClickListener(v -> {
            show(false);
            gallery.onClick();
        });
    }

    public void show(boolean show) {
        AlphaAnimation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        startAnimation(fade);
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
