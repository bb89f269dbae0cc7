/*
 * Floating cash-back layer shown over a waterfall feed. It inflates its layout and fills two price
 * lines from the first RebateRedpacksBean of a bound list. Any tap on it opens the cash-back page.
 * Binding through setRebateRedpacksData also reports one exposure per bean, while the placeholder
 * variant only fills the text. viewScale shrinks the layer step by step, and changeClose /
 * changeOpen switch between a compact icon-only form and the full form, keeping the choice in the
 * closed flag.
 */
package com.obraren.vipgift.main.red.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.AgreementUrlProvider;

/**
 * 瀑布流红包营销浮层
 */
public class CanUsedReturnRedLayer extends FrameLayout {

    private ImageView iconView;
    private TextView maxRedPriceView;
    private TextView totalRedPriceView;
    private TextView buttonView;
    private int smallPadding;
    private int mediumPadding;
    private int largePadding;
    /**
     * Last list passed to bindRedpacks, stored even when null or empty so that getListSize
     * reflects it; only element 0 is ever displayed.
     */
    private List<RebateRedpacksBean> rebateRedpacks;
    private boolean closed;//是否关闭了浮窗
    private int spaceSize;//浮窗缩放对应的最大滑动距离

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    /**
     * Returns the closed flag: true after changeClose, false after changeOpen.
     */
    public boolean isOne() {
        return closed;
    }

    public void setIsOne(boolean closed) {
        this.closed = closed;
    }

    public CanUsedReturnRedLayer(@NonNull Context context) {
        this(context, null);
    }

    public CanUsedReturnRedLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanUsedReturnRedLayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // getLayoutId() runs during construction, so an override must not rely on subclass fields.
        // Its layout must contain the four ids looked up below.
        inflate(getContext(), getLayoutId(), this);
        smallPadding = getResources().getDimensionPixelSize(R.dimen.cpt_10dp);
        mediumPadding = getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
        largePadding = getResources().getDimensionPixelSize(R.dimen.cpt_16dp);
        iconView = findViewById(R.id.iv_icon);
        maxRedPriceView = findViewById(R.id.tv_max_red_price);
        totalRedPriceView = findViewById(R.id.tv_total_red_price);
        buttonView = findViewById(R.id.tv_button);
        // A tap logs a module click with the tabId of the last bound bean, then navigates to
        // AgreementUrlProvider.getCashBackRedEnvelope(). A failure while building or sending the
        // event is only printed, so navigation still happens.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put(StatisticsKeys.MOD_CLICK_ID, tabId);
                    properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, "瀑布流红包营销");
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                NavigationUtils.navigation(AgreementUrlProvider.getCashBackRedEnvelope(), v.getContext());
            }
        });
        // Default maximum distance for viewScale; setSpaceSize can replace it.
        spaceSize = getResources().getDimensionPixelSize(R.dimen.cpt_14dp);
        // With the pivot at the top-left corner, viewScale shrinks the total line toward that
        // corner rather than toward its centre.
        totalRedPriceView.setPivotX(0);
        totalRedPriceView.setPivotY(0);
    }

    protected int getLayoutId() {
        return R.layout.layer_can_used_return_red;
    }

    public void changeClose() {
        // Compact form: hides the total line and shrinks the icon to 26dp with tighter margins.
        // The cast requires the icon's parent to be a LinearLayout.
        setIsOne(true);
        totalRedPriceView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.cpt_26dp);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.cpt_26dp);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.cpt_6dp);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cpt_4dp);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cpt_8dp);
    }

    public void changeOpen() {
        // Full form, reversing changeClose: shows the total line and restores the 42dp icon and
        // its margins.
        setIsOne(false);
        totalRedPriceView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams  layoutParams  =(LinearLayout.LayoutParams)iconView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.cpt_42dp);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.cpt_42dp);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.cpt_5dp);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.cpt_3dp);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.cpt_5dp);
    }

    public void viewScale(float v) {
        // The distance is capped at spaceSize, so p never drops below 0. Example with spaceSize 40
        // and v 10: p = 0.75, the total line and the layer height scale to 0.75, and the price
        // line and button scale by 1/0.75 ≈ 1.33 vertically so their net height is unchanged. The
        // price line also gets translationY -7.5.
        v = v > spaceSize ? spaceSize : v;
        float p = (spaceSize - v) / spaceSize;
        totalRedPriceView.setScaleX(p);
        totalRedPriceView.setScaleY(p);
        // The total line may shrink to 0, but the layer and icon stop at 0.72. At v = 40 the total
        // line vanishes while p becomes 0.72.
        p = p <= 0.72f ? 0.72f : p;
        this.setScaleY(p);
        // Only X is set here because the layer's scaleY already shrinks the icon vertically, which
        // gives a uniform scale.
        iconView.setScaleX(p);
        maxRedPriceView.setScaleY(1f / p);
        maxRedPriceView.setTranslationY(-v * p);
        buttonView.setScaleY(1f / p);
    }

    /**
     * 设置瀑布流红包营销数据（占位用，不上报曝光）
     */
    public void setRebateRedpacksDataForPlaceholder(List<RebateRedpacksBean> rebateRedpacks) {
        bindRedpacks(rebateRedpacks, true);
    }

    public void setRebateRedpacksData(List<RebateRedpacksBean> rebateRedpacks) {
        bindRedpacks(rebateRedpacks, false);
    }

    private String tabId;

    private void bindRedpacks(List<RebateRedpacksBean> rebateRedpacks, boolean placeholder) {
        this.rebateRedpacks = rebateRedpacks;
        // Null or empty input keeps the previous text and tabId.
        if (this.rebateRedpacks == null || this.rebateRedpacks.isEmpty()) {
            return;
        }
        RebateRedpacksBean bean = rebateRedpacks.get(0);
        // tabId is read before the amount check, so click tracking uses it even when the text is
        // not updated.
        tabId = bean.tabId;
        // A zero maximum or total leaves both lines with their previous text.
        if (bean.maxNotUsedAmount == 0 || bean.totalNotUsedAmount == 0) {
            return;
        }

        String total = String.valueOf(bean.totalNotUsedAmount);
        String totalMoney = String.format("你的账户有%s元现金待领取", total);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(totalMoney);
        // The total starts at index 5, after the five-character prefix, and the span also covers
        // the following 元. A total of 25 colours indexes 5 to 8, "25元".
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3408")), 5, 5 + total.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalRedPriceView.setText(stringBuilder.append(" "));

        String max = String.valueOf(bean.maxNotUsedAmount);
        String maxMoney = String.format("下1笔订单 最高可领 %s元现金", max);
        SpannableStringBuilder stringBuilderMax = new SpannableStringBuilder(maxMoney);
        // Index 1 is the "1" in the prefix. The amount starts at index 11, and its span again
        // includes the following 元.
        stringBuilderMax.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3408")), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilderMax.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3408")), 11, 11 + max.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maxRedPriceView.setText(stringBuilderMax.append(" "));
        // Exposure is sent at most once per bean through its hasShow flag and never for
        // placeholder binds. The flag is set even if the event failed.
        if (!placeholder && !bean.hasShow) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StatisticsKeys.MOD_CLICK_ID, tabId);
                properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, "瀑布流红包营销");
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bean.hasShow = true;
        }
    }

    /**
     * Counts the whole stored list, including beans that are not displayed; 0 when no list is
     * bound.
     */
    public int getListSize() {
        return rebateRedpacks == null ? 0 : rebateRedpacks.size();
    }

}
