package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.TwoFloorStatisticsBean;
import unnamed.TwoLevelConfig;

/**
 * 带“二楼”的下拉刷新：拉过头部高度松手刷新；开启二楼时拉过二楼高度（头部的 {@link #TWO_LEVEL_RATE} 倍）
 * 松手打开二楼，即二楼配置的地址；预览二楼时内容先落到二楼高度再收回
 */
public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    /** 二楼高度是刷新头部高度的几倍 */
    static final float TWO_LEVEL_RATE = 2.5f;
    static final long PREVIEW_DURATION = 1500L;

    public interface OnHeaderMovingListener {
        void onHeaderMoving(int offset, boolean isDragging);
    }

    private boolean mEnableTwoLevel;
    private boolean mPreviewSecondFloor;
    private String mBackgroundUrl;
    private OnHeaderMovingListener mHeaderMovingListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener listener) {
        mHeaderMovingListener = listener;
    }

    public void setBackgroundUrl(String url) {
        mBackgroundUrl = url;
        if (!TextUtils.isEmpty(url)) {
            // 二楼背景铺在内容后面，下拉时露出
            Glide.with(getContext()).load(url).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setEnableTwoLevel(boolean enableTwoLevel) {
        mEnableTwoLevel = enableTwoLevel;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public boolean isPreviewSecondFloor() {
        return mPreviewSecondFloor;
    }

    private int twoLevelHeight() {
        return (int) (Math.max(headerHeight(), 1) * TWO_LEVEL_RATE);
    }

    /**
     * 打开二楼：去二楼配置的地址，然后收回
     */
    public void openTwoLevel() {
        if (!mEnableTwoLevel) {
            return;
        }
        moveTo(twoLevelHeight());
        TwoFloorStatisticsBean event = new TwoFloorStatisticsBean();
        event.activity_state = "打开二楼";
        event.activity_state_order = 3;
        OperationStatistics.trackTwoFloor(event);
        TwoLevelConfig config = AppConfigManager.getInstance().getTwoLevelConfig();
        if (config != null && !TextUtils.isEmpty(config.action)) {
            NavigationUtils.navigation(config.action, getContext());
        }
        moveTo(0);
    }

    /**
     * 预览二楼：内容落到二楼高度，停一会儿再收回
     */
    public void previewSecondFloor() {
        if (!mEnableTwoLevel || mPreviewSecondFloor) {
            return;
        }
        mPreviewSecondFloor = true;
        moveTo(twoLevelHeight());
        postDelayed(() -> {
            mPreviewSecondFloor = false;
            moveTo(0);
        }, PREVIEW_DURATION);
    }

    @Override
    protected void onOffsetChanged(int offset, boolean isDragging) {
        if (mHeaderMovingListener != null) {
            mHeaderMovingListener.onHeaderMoving(offset, isDragging);
        }
    }

    @Override
    protected boolean onRelease(int offset) {
        if (mEnableTwoLevel && offset >= twoLevelHeight()) {
            openTwoLevel();
            return true;
        }
        return false;
    }
}
