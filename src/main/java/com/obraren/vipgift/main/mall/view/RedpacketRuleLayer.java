/*
 * Shows a coupon's rules in a panel that slides in over a fading background. onFinishInflate binds
 * the children and wires the background and close button to hide. setData fills the texts from a
 * CouponInfo, and show and hide run 500 ms fade and slide animations. While the package-visible
 * animating flag is true, both show and hide return at once.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RedpacketRuleLayer extends FrameLayout {

    public RedpacketRuleLayer(@NonNull Context context) {
        super(context);
    }

    public RedpacketRuleLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedpacketRuleLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private View backgroundView;
    private TextView priceView;
    private TextView titleView;
    private TextView priceDescView;
    private TextView ruleListView;
    private TextView dateView;
    private TextView descView;
    private FrameLayout dialogView;

    @Override
    protected void onFinishInflate() {
        // Views are looked up only here, so the layer must come from XML with these ids before
        // setData, show or hide run.
        super.onFinishInflate();

        backgroundView = findViewById(R.id.rule_bg);
        priceView = findViewById(R.id.rule_price);
        titleView = findViewById(R.id.rule_title);
        priceDescView = findViewById(R.id.rule_price_desc);
        ruleListView = findViewById(R.id.list_rule);
        dateView = findViewById(R.id.rule_date);
        descView = findViewById(R.id.rule_desc);
        dialogView = findViewById(R.id.dialog_redpacket_rule);

        findViewById(R.id.rule_bg).setOnClickListener(new RedpacketRuleLayer$1(this));
        findViewById(R.id.btn_close).setOnClickListener(new RedpacketRuleLayer$2(this));
    }

    public void setData(CouponInfo couponInfo) {
        titleView.setText(couponInfo.getTitle());
        if (!TextUtils.isEmpty(couponInfo.getProductName())) {
            descView.setText("限购买" + couponInfo.getProductName() + "使用");
            descView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout when there is no
            // product name.
            descView.setVisibility(INVISIBLE);
        }
        // With no rule text, the rule list keeps whatever it showed before.
        if (!TextUtils.isEmpty(couponInfo.getUserRuleDesc())) {
            ruleListView.setText(Html.fromHtml(couponInfo.getUserRuleDesc()));
        }
        // The end time string is parsed by DateUtils and shown as year/month/day hours:minutes
        // after the valid-until label.
        Date couponEndDate = DateUtils.strToDate(couponInfo.getEndTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String date = format.format(couponEndDate);
        dateView.setText("有效期至" + date);
        // A positive low price gives a minimum-spend label; zero or less gives the any-amount
        // label.
        if (couponInfo.getLowPrice() > 0) {
            priceDescView.setText("满" + couponInfo.getLowPrice() + "元可用");
        } else {
            priceDescView.setText("任意金额可用");
        }
        priceView.setText("¥" + couponInfo.getCouponValue());
    }

    boolean animating;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    public void show() {
        if (animating) {
            return;
        }
        // Making the layer clickable lets it take touches, so they don't reach the views beneath
        // it.
        setClickable(true);
        animating = true;
        setVisibility(VISIBLE);
        backgroundView.setAlpha(0.f);
        backgroundView.animate().alpha(1).setDuration(500).start();
        // The animation is built on first use, so the slide distance is the dialog's height at
        // that first show: it starts that far below and ends in place.
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(0, 0,
                    dialogView.getHeight(), 0);
            showAnimation.setDuration(500);
            showAnimation.setAnimationListener(new ShowAnimationListener(this));
        }
        dialogView.startAnimation(showAnimation);
    }

    public void hide() {
        if (animating) {
            return;
        }
        animating = true;
        backgroundView.setAlpha(1.f);
        backgroundView.animate().alpha(0).setDuration(500).start();
        // This is the reverse of the show slide, moving down by the dialog's height as measured at
        // the first hide.
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, 0,
                    0, dialogView.getHeight());
            hideAnimation.setDuration(500);
            hideAnimation.setAnimationListener(new HideAnimationListener(this));
        }
        dialogView.startAnimation(hideAnimation);
    }
}
