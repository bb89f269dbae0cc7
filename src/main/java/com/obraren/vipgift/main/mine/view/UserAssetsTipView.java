/*
 * A tip card with a small triangle pointer, whose x position is set by the caller. setTipContent
 * fills the card from a UserAssetsBean: a click action taken from the HomeItemBean, either a
 * banner or a text description with one highlighted substring, and an icon scaled to 48dp wide.
 * loadBanner chooses the paint colour to match whichever of banner or description is shown, and
 * onDraw draws the triangle with that paint. As a result, the triangle's colour follows the
 * content that was set last. setTipStartX sets the pointer position and requests a redraw.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;

import unnamed.ActionPathUtils;

public class UserAssetsTipView extends LinearLayout {
    private View triangleView;
    private float triangleHeight;

    TextView tipTitleView;
    private TextView tipDescView;
    private ImageView bannerImage;
    private ImageView iconImage;
    private RelativeLayout descriptionLayout;

    private Path path;
    private Paint paint;

    private float tipStartX;
    private float tipY;

    public UserAssetsTipView(Context context) {
        this(context, null);
    }

    public UserAssetsTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAssetsTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        paint = new Paint();
        path = new Path();
    }

    private void initViews() {
        inflate(getContext(), R.layout.mine_holder_user_assets_tip, this);
        triangleView = findViewById(R.id.view_triangle);
        tipTitleView = findViewById(R.id.tv_tip_title);
        tipDescView = findViewById(R.id.tv_tip_desc);
        bannerImage = findViewById(R.id.iv_banner);
        iconImage = findViewById(R.id.iv_icon);
        descriptionLayout = findViewById(R.id.rl_description);

        ViewGroup.LayoutParams layoutParams = triangleView.getLayoutParams();
        // This reads the layout's fixed height in pixels. That value is used both as the
        // triangle's height and as its half-width, so the layout must give this view an exact
        // size.
        triangleHeight = layoutParams.height;
    }

    public void setTipStartX(float startX) {
        this.tipStartX = startX;
        tipY = 0;
        // A ViewGroup skips onDraw while it has no background. Assigning a fully transparent
        // colour gives it one, so the triangle gets drawn without any visible fill.
        setBackgroundColor(Color.parseColor("#00000000"));
        invalidate();
    }

    public void setTipContent(UserAssetsBean item, HomeItemBean homeItem) {
        if (item == null) {
            return;
        }
        // The listener is replaced on every call and captures this call's homeItem.
        setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ActionPathUtils.handleClick(v.getContext(), homeItem);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadBanner(item.getBannerImgUrl());
        String title = item.getTitle();
        tipTitleView.setText(title);
        String description = item.getDescription();
        String specialString = item.getSpecialString();
        // Only the first occurrence is coloured, and it takes the title's current text colour. For
        // example, the description "余额 12 元" with the special string "12" gives index 3 and a span
        // covering positions 3 to 5.
        if (!TextUtils.isEmpty(specialString) && description.contains(specialString)) {
            SpannableString spannableString = new SpannableString(description);
            int indexOf = description.indexOf(specialString);
            spannableString.setSpan(new ForegroundColorSpan(tipTitleView.getCurrentTextColor()), indexOf, indexOf + specialString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipDescView.setText(spannableString);
        } else {
            tipDescView.setText(description);
        }
        String imgUrl = item.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();
                    iconImage.setImageDrawable(resource);
                    // The width is 48dp converted to pixels and rounded, and the height keeps the
                    // image's aspect ratio. For example, at density 3 the width is 144 px; a 96x64
                    // image then scales by 1.5, giving a height of 96.
                    int viewWidth = (int) (48.0f * getResources().getDisplayMetrics().density + 0.5f);
                    float viewScale = viewWidth / (float) imageWidth;
                    float viewHeight = viewScale * imageHeight;
                    ViewGroup.LayoutParams layoutParams = iconImage.getLayoutParams();
                    layoutParams.width = viewWidth;
                    layoutParams.height = (int) viewHeight;
                    iconImage.setLayoutParams(layoutParams);
                }
            });
        }
    }

    private void loadBanner(String bannerUrl) {
        if (TextUtils.isEmpty(bannerUrl)) {
            // Only the paint colour changes here; the triangle shows it at the next onDraw, which
            // setTipStartX triggers with invalidate.
            paint.setColor(Color.parseColor("#fff2f2f3"));
            bannerImage.setVisibility(GONE);
            descriptionLayout.setVisibility(VISIBLE);
        } else {
            paint.setColor(Color.parseColor("#ffff856b"));
            bannerImage.setVisibility(VISIBLE);
            descriptionLayout.setVisibility(GONE);
            ImageLoader.loadImageOrGif(getContext(), bannerImage, bannerUrl);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画三角形
        path.reset();
        // The apex is at (tipStartX, tipY) and the base lies one triangleHeight below it, spanning
        // plus and minus triangleHeight. For example, x 100 and height 20 give the points (100,0),
        // (80,20) and (120,20). Children are drawn after onDraw, so they appear on top of the
        // triangle.
        path.moveTo(tipStartX, tipY);
        path.lineTo(tipStartX - triangleHeight, tipY + triangleHeight);
        path.lineTo(tipStartX + triangleHeight, tipY + triangleHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
