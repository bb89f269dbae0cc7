package com.obraren.vipgift.business.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.CommonGuideBean;
import com.obraren.vipgift.business.utils.NavigationUtils;

/**
 * 盖在页面上的通用引导图：点图跳到引导的页面，点空白处关掉；以类名为 tag，页面返回键先关它
 */
public class CommonGuideView extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss(boolean isClick);
    }

    private OnDismissListener onDismissListener;

    public CommonGuideView(Context context) {
        super(context);
        setTag(CommonGuideView.class.getName());
        setBackgroundColor(0x99000000);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(Activity activity, CommonGuideBean bean) {
        ImageView imageView = new ImageView(activity);
        Glide.with(activity).load(bean.img).into(imageView);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        imageView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                NavigationUtils.navigation(bean.action, v.getContext());
                hide(true);
            }
        });
        setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                hide(false);
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide(boolean isClick) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(isClick);
        }
    }
}
