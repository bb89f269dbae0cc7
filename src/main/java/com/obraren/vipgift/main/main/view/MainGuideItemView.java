/*
 * Guide-page item view that, once inflated, holds an icon image and a title image and lets a
 * caller set both by drawable resource id; clean() clears both images and drops the references.
 */
package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

public class MainGuideItemView extends RelativeLayout {

    private ImageView guideImage;
    private ImageView guideTitle;

    public MainGuideItemView(Context context) {
        super(context);
    }

    public MainGuideItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainGuideItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Lookups run here, not in the constructors, because the children exist only after
        // inflation finishes; until then both fields stay null and setGuideImageResId draws
        // nothing.
        guideImage = findViewById(R.id.guide_image);//图标图片
        guideTitle = findViewById(R.id.guide_title);//标题图片
    }

    /**
     * 设置要显示的引导页图片和id
     *
     * @param titleResId 标题图片resId
     * @param resId      选项图片resId
     */
    public void setGuideImageResId(int titleResId, int resId) {
        // Each image is set only if its view was found, so a call before inflation or after
        // clean() changes nothing.
        if (guideTitle != null) {
            guideTitle.setImageResource(titleResId);
        }
        if (guideImage != null) {
            guideImage.setImageResource(resId);
        }
    }

    public ImageView getGuideImage() {
        return guideImage;
    }

    public void setGuideImage(ImageView guideImage) {
        this.guideImage = guideImage;
    }

    /**
     * After this, both fields are null, so later setGuideImageResId calls do nothing until the
     * view is inflated again.
     */
    public void clean(){
        if(guideImage != null){
            guideImage.setImageBitmap(null);
            guideImage = null;
        }
        if(guideTitle != null){
            guideTitle.setImageBitmap(null);
            guideTitle = null;
        }
    }
}
