package com.obraren.vipgift.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.bean.AdDialogBean;

/**
 * 盖在页面上的奖励弹窗：标题、金币、一个按钮，下方是 bean 里广告位的广告；
 * 加在页面内容上并以类名为 tag，页面返回键先交给它
 */
public class AdDialogView extends FrameLayout {

    public interface ClickCallback {
        void onClick(String btnText);
    }

    private AdDialogBean data;
    private AdWorker adWorker;
    private final FrameLayout adContainer;

    public AdDialogView(Activity activity) {
        super(activity);
        setTag(AdDialogView.class.getName());
        setClickable(true);
        setBackgroundColor(0x99000000);
        LayoutInflater.from(activity).inflate(R.layout.business_ad_dialog_view, this, true);
        adContainer = new FrameLayout(activity);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        setVisibility(GONE);
    }

    public void addToActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() == null) {
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show(AdDialogBean data, ClickCallback callback) {
        this.data = data;
        TextView title = findViewById(R.id.ad_dialog_view_title);
        title.setText(Html.fromHtml(data.getTitle() == null ? "" : data.getTitle()));
        TextView button = findViewById(R.id.ad_dialog_view_button);
        button.setText(data.getBtnTopText());
        String color = data.getBtnTopColor();
        if (!TextUtils.isEmpty(color)) {
            button.setBackgroundColor(Color.parseColor(color.split("-")[0]));
        }
        button.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (callback != null) {
                    callback.onClick(data.getBtnTopText());
                }
            }
        });
        View close = findViewById(R.id.ad_dialog_view_close);
        close.setVisibility(data.getCanClose() == 1 ? VISIBLE : GONE);
        close.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                dismiss();
            }
        });
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(data.getAdPosition()) && getContext() instanceof Activity) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adWorker = new AdWorker((Activity) getContext(), data.getAdPosition(), params, null);
            adWorker.load();
        }
    }

    /**
     * 显示中按返回：能关闭时关闭；都算处理了
     */
    public boolean onBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (data != null && data.getCanClose() == 1) {
            dismiss();
        }
        return true;
    }

    public void hideAdView() {
        adContainer.setVisibility(GONE);
    }

    public void dismiss() {
        setVisibility(GONE);
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
