package com.obraren.vipgift.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.R;

import org.json.JSONObject;

/**
 * 盖在网页上的标题栏：开始透明，网页上滑时背景渐显，完全显示时出现标题。
 * 网页用 {"title":..,"bgColor":"#rrggbb","titleColor":"#rrggbb"} 设置它。
 */
public class CommonCoveredActionBar extends RelativeLayout {

    /** 标题栏是否完全显示（宿主据此切换状态栏文字颜色） */
    public interface CoveredActionBarCallBack {
        void onOpaqueChanged(boolean opaque);
    }

    private final TextView mTitle;
    private String mTitleText;
    private int mBgColor = Color.WHITE;
    private boolean mOpaque;
    private CoveredActionBarCallBack mCallBack;

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.business_common_actionbar, this, true);
        mTitle = findViewById(R.id.actionbar_title);
        findViewById(R.id.actionbar_back).setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCoveredActionBarCallBack(String title, CoveredActionBarCallBack callBack) {
        mTitleText = title;
        mCallBack = callBack;
    }

    public void updateCoveredActionBarInfo(JSONObject info) {
        if (info == null) {
            return;
        }
        mTitleText = info.optString("title", mTitleText);
        try {
            mBgColor = Color.parseColor(info.optString("bgColor", "#ffffff"));
            mTitle.setTextColor(Color.parseColor(info.optString("titleColor", "#333333")));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        setVisibility(VISIBLE);
        onWebViewScroll(0);
    }

    /** 网页滚动到 scrollY：滚过标题栏高度时完全显示 */
    public void onWebViewScroll(int scrollY) {
        int height = Math.max(getHeight(), 1);
        float alpha = Math.min(1f, Math.max(0f, scrollY / (float) height));
        setBackgroundColor(Color.argb((int) (alpha * 255), Color.red(mBgColor), Color.green(mBgColor), Color.blue(mBgColor)));
        boolean opaque = alpha >= 1f;
        mTitle.setText(opaque ? mTitleText : null);
        if (opaque != mOpaque) {
            mOpaque = opaque;
            if (mCallBack != null) {
                mCallBack.onOpaqueChanged(opaque);
            }
        }
    }

    /** 标题栏盖在透明状态栏下方 */
    public void updateStatusBarTranslate() {
        if (getContext() instanceof Activity) {
            setPadding(0, StatusBarUtils2.getStatusBarHeight(getContext()), 0, 0);
        }
    }

    public ViewGroup getMenuContainer() {
        return findViewById(R.id.actionbar_menu_container);
    }

    public void showBackBtn() {
        findViewById(R.id.actionbar_back).setVisibility(VISIBLE);
    }

    public void setCloseClickListener(OnClickListener listener) {
        findViewById(R.id.actionbar_back).setOnClickListener(listener);
    }
}
