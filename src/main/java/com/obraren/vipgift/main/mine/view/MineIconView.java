/*
 * Renders one Mine page entry as an icon, a title and an optional corner badge. The badge is
 * either a red dot or a text tag that can run a looping jiggle animation. setData reports a show
 * event, loads image and title, and clears both badges. It then picks a badge from the item's
 * display condition, its style, the launch count and the stored click flags, applies per-tab tag
 * styling and installs a MineIconView$1 click listener. That listener writes flags back through
 * the shared preferences field, so the next setData reflects the click. The animator is cancelled
 * on detach and restarted on reattach.
 */
package com.obraren.vipgift.main.mine.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import unnamed.ActionPathUtils;

/**
 * @description: 我的页面图标
 */
public class MineIconView extends RelativeLayout {
    private ImageView icon;
    private TextView titleText;
    private View redPointView;
    private TextView tagText;
    private ObjectAnimator tadaAnimator;
    /**
     * Package-private so the click listener can write the show and extendId flags through it.
     */
    PreferenceHelper preferences;

    public MineIconView(Context context) {
        this(context, null);
    }

    public MineIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.mine_icon_view, this, true);
        icon = findViewById(R.id.iv_icon);
        titleText = findViewById(R.id.tv_title);
        redPointView = findViewById(R.id.red_point_view);
        tagText = findViewById(R.id.tv_tag);
        preferences = PreferenceHelper.getDefaultSharedPreference(getContext());
    }

    /**
     * Resumes the tag animation cancelled in onDetachedFromWindow, for example when the view is
     * detached and attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tadaAnimator != null) {
            tadaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tadaAnimator != null && tadaAnimator.isRunning()) {
            tadaAnimator.cancel();
        }
    }

    public void setData(HomeItemBean item, int tabId) {
        ActionPathUtils.uploadShowStatistics(getContext(), item);

        String url = item.getImg();
        ImageLoader.loadImageOrGifWithError(getContext(), icon, url, R.drawable.business_app_icon);
        String title = item.getTitle();
        titleText.setText(title);

        int displayCondition = item.cronerDisplayCondition;
        // A missing launch count reads as 0, which counts as an early launch in case 1.
        int appLaunchTime = PreferenceHelper.getDefaultSharedPreference(getContext()).getInt("app_launch_frequency", 0);
        // Clears badges first so a view bound again never keeps the badge of its previous item.
        hideBadges();

        // 角标样式：1 为红点，2 为贴纸
        switch (displayCondition) {
            case 1: {
                // 仅在前两次启动且条目未被点击过时显示
                if (item.cronerStyle == 1) {
                    // Both checks default to showing the dot: a count of 0 or 1 passes, and an
                    // item with no stored flag counts as not yet clicked.
                    if (appLaunchTime <= 1 && preferences.getBoolean("mine_page_item_show_" + item.getId(), true)) {
                        redPointView.setVisibility(VISIBLE);
                    }
                } else if (item.cronerStyle == 2) {
                    if (appLaunchTime <= 1 && preferences.getBoolean("mine_page_item_show_" + item.getId(), true) && !TextUtils.isEmpty(item.cronerDisplayText)) {
                        // Only a one-character tag gets the extra 8dp side padding; longer text
                        // keeps the layout's padding.
                        if (item.cronerDisplayText.length() == 1) {
                            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
                            tagText.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                        }
                        tagText.setText(item.cronerDisplayText);

                        startTadaAnimation(item.cronerDisplayAnimationStyle);
                        tagText.setVisibility(VISIBLE);
                    }
                }
            }
            break;
            case 2: {
                if (item.cronerStyle == 1) {
                    // 条目未被点击过，或有新的扩展id时显示红点
                    if (preferences.getBoolean("mine_page_item_show_" + item.getId(), true)
                            || ((item.informationIconType == 1 || item.informationIconType == 2 ||
                            item.informationIconType == 3) && item.extendId > preferences.getLong("mine_page_item_extendid_" + item.getId() + "_" + item.informationIconType, 0))) {
                        // The stored extendId defaults to 0, so any positive extendId shows the
                        // dot before the first click. With stored 15, a new extendId of 16 shows
                        // it again and 15 does not.
                        redPointView.setVisibility(VISIBLE);
                    }
                } else if (item.cronerStyle == 2) {
                    // Unlike case 1, the tag ignores the launch count and click flag and shows
                    // whenever there is text.
                    if (!TextUtils.isEmpty(item.cronerDisplayText)) {
                        if (item.cronerDisplayText.length() == 1) {
                            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
                            tagText.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                        }
                        tagText.setText(item.cronerDisplayText);

                        startTadaAnimation(item.cronerDisplayAnimationStyle);
                        tagText.setVisibility(VISIBLE);
                    }
                }
            }
            break;
            case 3: {
                // 始终展示
                if (item.cronerStyle == 1) {
                    redPointView.setVisibility(VISIBLE);
                } else if (item.cronerStyle == 2) {
                    if (!TextUtils.isEmpty(item.cronerDisplayText)) {
                        if (item.cronerDisplayText.length() == 1) {
                            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
                            tagText.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                        }
                        tagText.setText(item.cronerDisplayText);

                        startTadaAnimation(item.cronerDisplayAnimationStyle);
                        tagText.setVisibility(VISIBLE);
                    }
                }
            }
            break;
        }
        //设置特定样式下的角标背景
        if (tabId == 54) {
            // The tab styling runs whether or not the tag ended up visible. Nothing here resets
            // background, padding or rules for other tab ids.
            tagText.setBackgroundResource(R.drawable.mine_corner_mark_icon_2);
        }
        if (tabId == 70) {
            tagText.setBackgroundResource(R.drawable.mine_corner_mark_icon_3);
            tagText.setTextColor(Color.parseColor("#ff3636"));

            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.cpt_5dp);
            tagText.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);

            setTvTitlePaddingTop(0);

            // Moves the tag from the parent's right edge to just right of the icon, pulled 12dp
            // left and 3dp up so it overlaps the icon's corner. The params are changed in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagText.getLayoutParams();
            layoutParams.removeRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RIGHT_OF, R.id.iv_icon);
            layoutParams.leftMargin = -getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
            layoutParams.topMargin = -getResources().getDimensionPixelSize(R.dimen.cpt_3dp);
        }
        // A new listener is made on every bind, capturing this item and its display condition.
        setOnClickListener(new MineIconView$1(this, item, displayCondition));
    }

    public void setIvIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * 设置标题上边距
     */
    public void setTvTitlePaddingTop(int space) {
        titleText.setPadding(0, space, 0, 0);
    }

    final void hideBadges() {
        redPointView.setVisibility(GONE);
        tagText.setVisibility(GONE);
    }

    /**
     * Only style 1 animates; any other value leaves the tag still. The animator is built once per
     * view, repeats forever, waits 1000 ms before starting, and is started again whenever it is
     * not running.
     */
    private void startTadaAnimation(int animationStyle) {
        if (animationStyle == 1) {
            if (tadaAnimator == null) {
                tadaAnimator = tada(tagText);
                tadaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                tadaAnimator.setStartDelay(1000L);
            }
            if (!tadaAnimator.isStarted() || !tadaAnimator.isRunning()) {
                tadaAnimator.start();
            }
        }
    }

    /**
     * 果冻效果
     */
    public ObjectAnimator tada(View view) {
        // Over 3000 ms the key fractions 0, 0.1, 0.3, 0.7, 0.8 and 1.0 fall at 0, 300, 900, 2100,
        // 2400 and 3000 ms. Scale shrinks to 0.8, returns to 1.0 and holds. Rotation tips to 2
        // degrees, swings to -5 and bounces back to 0 by 2100 ms, so the rest of each cycle is
        // still.
        Keyframe kf0, kf1, kf2;
        PropertyValuesHolder pvhScaleX, pvhScaleY, pvhRotate;
        //缩放比例调整
        kf0 = Keyframe.ofFloat(0.1f, 0.8f);
        kf0.setInterpolator(new LinearInterpolator());
        kf1 = Keyframe.ofFloat(0.3f, 1.0f);
        kf1.setInterpolator(new LinearInterpolator());
        kf2 = Keyframe.ofFloat(0.7f, 1.0f);
        // A keyframe's interpolator shapes the stretch from the previous keyframe to it, so the
        // bounce acts on the 900 to 2100 ms stretch.
        kf2.setInterpolator(new BounceInterpolator());
        pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1.0f),
                kf0, kf1, kf2, Keyframe.ofFloat(0.8f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f));
        pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1.0f),
                kf0, kf1, kf2, Keyframe.ofFloat(0.8f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f));
        //旋转角度调整
        kf0 = Keyframe.ofFloat(0.1f, 2f);
        kf0.setInterpolator(new LinearInterpolator());
        kf1 = Keyframe.ofFloat(0.3f, -5f);
        kf1.setInterpolator(new LinearInterpolator());
        kf2 = Keyframe.ofFloat(0.7f, 0f);
        kf2.setInterpolator(new BounceInterpolator());
        pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                kf0, kf1, kf2, Keyframe.ofFloat(0.8f, 0f), Keyframe.ofFloat(1.0f, 0f));
        // Pivot at the left edge, 16dp down, so the tag scales and turns about that point.
        view.setPivotX(0);
        view.setPivotY(view.getResources().getDimensionPixelSize(R.dimen.cpt_16dp));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate)
                .setDuration(3000L);
    }
}
