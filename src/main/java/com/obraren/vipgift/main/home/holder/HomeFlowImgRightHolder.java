/*
 * Shows a feed row with text on the left and one image on the right, and opens the row's target
 * when tapped. bindData loads the image, stores the bean as the item view's tag, joins the
 * description parts into one line and, when the first tag has a name, prefixes the title with that
 * name drawn by GradientTagSpan as a rounded gradient badge. The click listener set in the
 * constructor reads the tag back, so a click does nothing but tracking until bindData has run.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

/**
 * 首页 右图 item 布局
 */
public class HomeFlowImgRightHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    TextView mTvDesc;
    ImageView mImgView;

    public HomeFlowImgRightHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mImgView = itemView.findViewById(R.id.iv_img);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tracking runs on every click, while handleClick runs only once a bean has been
                // bound as the tag.
                if (v.getTag() != null) {
                    HomeItemBean bean = (HomeItemBean) v.getTag();
                    ActionPathUtils.handleClick(v.getContext(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeItemBean homeItemBean) {
        Glide.with(mImgView.getContext())
                .load(homeItemBean.getImg())
                .centerCrop()
                .into(mImgView);

        // The tag replaces any bean from an earlier bind of this recycled view, so the click
        // handler always acts on the row now shown.
        itemView.setTag(homeItemBean);

        // Joins description, time and read amount with " / ", skipping empty parts; the separator
        // is added only when text already precedes it, so description "A", empty time and read
        // amount "B" give "A / B" with no leading or doubled separator.
        StringBuffer descBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(homeItemBean.getDescription())) {
            descBuffer.append(homeItemBean.getDescription());
        }
        if (!TextUtils.isEmpty(homeItemBean.getTimeDesc())) {
            if (descBuffer.length() > 0) {
                descBuffer.append(" / ");
            }
            descBuffer.append(homeItemBean.getTimeDesc());
        }
        if (!TextUtils.isEmpty(homeItemBean.getReadAmount())) {
            if (descBuffer.length() > 0) {
                descBuffer.append(" / ");
            }
            descBuffer.append(homeItemBean.getReadAmount());
        }
        mTvDesc.setText(descBuffer);

        if (homeItemBean.isTagEmpty()) {
            mTvTitle.setText(homeItemBean.getTitle());
        } else {
            // Only the first tag is shown; type 0 picks one gradient pair and any other type picks
            // the second.
            HomeItemBean.Tag tag = homeItemBean.getTags().get(0);

            int startColor;
            int endColor;
            if (tag.type == 0) {
                startColor = 0xffed1a1a;
                endColor = 0xfff56422;
            } else {
                startColor = 0xff5341fc;
                endColor = 0xff2c95ea;
            }
            String tagName = tag.name;

            if (!TextUtils.isEmpty(tagName)) {
                // The space after the tag name stays outside the span, so it leaves a plain gap
                // between the badge and the title.
                String content = tagName + " " + homeItemBean.getTitle();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new GradientTagSpan(startColor, endColor, 0xffffffff, ScreenUtils2.sp2px(12), tagName),
                        0, tagName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvTitle.setText(spannableString);
            } else {
                mTvTitle.setText(homeItemBean.getTitle());
            }
        }
    }

    /**
     * Replaces the tag characters with a rounded rectangle filled by a horizontal gradient, with
     * the tag text drawn on top in textColor.
     */
    class GradientTagSpan extends ReplacementSpan {

        // 字色
        private int textColor;
        // 字号
        private int textSize;
        // 圆角弧度
        private int cornerRadius;
        // 标签高
        private int height;
        // 标签内字距
        private int padding;
        // 文字居中修正量
        private int verticalOffset;

        // 背景渐变
        private LinearGradient gradient;
        // 画板
        private RectF bounds = new RectF();


        public GradientTagSpan(int startColor, int endColor, int textColor, int textSize, String text) {
            this.textColor = textColor;
            this.textSize = textSize;
            cornerRadius = ScreenUtils2.dip2px(2);
            height = ScreenUtils2.dip2px(16);
            padding = ScreenUtils2.dip2px(2);
            verticalOffset = ScreenUtils2.dip2px(3);

            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            // The gradient runs across the padded badge width measured here at the badge text
            // size; past that width MIRROR reflects the colors back instead of stopping them.
            int width = (int) (paint.measureText(text) + padding * 2);
            gradient = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.MIRROR);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                           @Nullable Paint.FontMetricsInt fontMetricsInt) {
            // Reserves the width of the covered text as measured by the TextView's own paint and
            // leaves fontMetricsInt untouched, so the badge does not change the line height.
            return (int) paint.measureText(text, start, end);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            // The paint is shared with the rest of the line, so its color is saved here and put
            // back at the end.
            int sourceColor = paint.getColor();

            paint.setShader(gradient);
            paint.setTextSize(textSize);
            float width = paint.measureText(text, start, end);
            // The box starts verticalOffset below the line top, is height tall and adds padding on
            // both sides of the text width measured at the badge size; bounds is reused on every
            // draw.
            bounds.set(x, top + verticalOffset, (int) width + x + padding * 2, top + verticalOffset + height);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

            // The shader must be cleared, or the text would be filled with the gradient instead of
            // textColor.
            paint.setShader(null);
            paint.setColor(textColor);
            // Centers the glyphs in the box: ascent is negative, so with ascent -11 and descent 3
            // the baseline sits 4 px below the box middle.
            float baseline = top + verticalOffset + height / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, start, end, x + padding, baseline, paint);
            paint.setColor(sourceColor);
        }
    }
}
