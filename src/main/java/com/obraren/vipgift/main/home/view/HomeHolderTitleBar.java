/*
 * Module title bar on the home page, built from an inflated layout. onFinishInflate finds the
 * child views and sizes the title image. setData then applies one HomeModuleBean: an image title
 * or a text title, a background color and an optional "more" button. The children exist only after
 * inflation, so setData and hideLine must not run on an instance created in code alone.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActionPathUtils;

public class HomeHolderTitleBar extends FrameLayout {

    private GifImageView titleImage;
    private TextView titleText;
    private TextView moreButton;
    private View lineView;

    public HomeHolderTitleBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeHolderTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeHolderTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleImage = findViewById(R.id.iv_title);
        titleText = findViewById(R.id.tv_title);
        moreButton = findViewById(R.id.btn_more);

        int minSize = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
        // The height is 72/750 of the shorter screen side; on a 1080 x 2340 screen that is 1080 *
        // 72 / 750 = 103 px after integer division.
        int titleBarHeight = minSize * 72 / 750;
        ViewGroup.LayoutParams layoutParams = titleImage.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleBarHeight);
        }else {
            layoutParams.height = titleBarHeight;
        }
        titleImage.setLayoutParams(layoutParams);

        lineView = findViewById(R.id.view_line);
    }
    public void setData(HomeModuleBean moduleBean) {
        // A null module leaves the bar as it was.
        if (moduleBean == null) {
            return;
        }
        if (moduleBean.isTitleEmpty()) {
            // GONE, so an untitled module takes no space.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(moduleBean.getTitleBgColor())) {
            // parseColor throws IllegalArgumentException on an unrecognised color string; white is
            // used then, the same as for an empty one.
            try {
                setBackgroundColor(Color.parseColor(moduleBean.getTitleBgColor()));
            } catch (IllegalArgumentException e) {
                setBackgroundColor(Color.WHITE);
            }
        } else {
            setBackgroundColor(Color.WHITE);
        }
        if (TextUtils.isEmpty(moduleBean.getTitleImg())) {
            titleImage.setVisibility(INVISIBLE);
            titleImage.setImageBitmap(null);

            // When the title is empty as well, titleText keeps whatever text and visibility an
            // earlier bind gave it.
            if (!TextUtils.isEmpty(moduleBean.getTitle())) {
                titleText.setText(moduleBean.getTitle());
                titleText.setVisibility(VISIBLE);
            }
        } else {
            titleImage.setVisibility(VISIBLE);
            titleText.setVisibility(INVISIBLE);
            ActionPathUtils.updateImg(getContext().getApplicationContext(), titleImage, moduleBean.getTitleImg(),0);
        }

        if (moduleBean.isMore()) {
            moreButton.setVisibility(VISIBLE);
            // The module is kept as the tag so the click listener reads it at click time; each
            // call installs a new listener.
            moreButton.setTag(moduleBean);
            moreButton.setOnClickListener(new HomeHolderTitleBar$1(this));
        } else {
            // INVISIBLE keeps the button's space in the bar.
            moreButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * 隐藏换线
     */
    public void hideLine() {
        lineView.setVisibility(INVISIBLE);
    }

    private void initView() {

    }
}
