package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.R;

/**
 * 通用标题栏：返回键、标题、右侧文字按钮、底部分割线
 */
public class SuperCommonActionbar extends RelativeLayout {

    private ImageView backImage;
    private TextView titleText;
    private View rightTextLayout;
    private TextView rightText;
    private View underLine;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_super_common_actionbar, this);
        backImage = findViewById(R.id.actionbar_back);
        titleText = findViewById(R.id.actionbar_title);
        rightTextLayout = findViewById(R.id.actionbar_right_layout);
        rightText = findViewById(R.id.actionbar_right_text);
        underLine = findViewById(R.id.actionbar_under_line);
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleBold() {
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public View getUnderLine() {
        return underLine;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setBackButtonHide(boolean hide) {
        backImage.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightTextLayout.setVisibility(VISIBLE);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public View getRightTextLayout() {
        return rightTextLayout;
    }

    public void setTitleBarBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
