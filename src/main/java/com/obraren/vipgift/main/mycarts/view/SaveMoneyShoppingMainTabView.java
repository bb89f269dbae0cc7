/*
 * Drives a tappable product hint strip. The strip stays hidden until setIvDownLeft has placed its
 * arrow; after that, setProductInfo fills it. Type "1" shows a coupon countdown, driven by a
 * CountDownTimer that hides the strip when it finishes. Type "2" shows a saving hint and a lowest
 * price computed from the coupon price, presale reduction and rebate. Showing and tapping each
 * type are reported to OperationStatistics, and a tap hides the strip and opens the matching cart
 * page. The attach and detach callbacks share the timer and coupon end time: they stop the timer
 * off screen and restart it from the service clock on return.
 */
package com.obraren.vipgift.main.mycarts.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.date.DateFormatter;
import com.obraren.vipgift.base.view.textview.RegularTextView;
import com.obraren.vipgift.business.statistics.OperationStatistics;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.SaveMoneyShoppingCartFragment;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;

import java.math.BigDecimal;

import unnamed.ActionPathUtils;
import unnamed.PopupInfo;
import unnamed.PresaleUtils;

/**
 * 省钱购物车的商品提示条，点击跳转到对应的购物车页
 */
public class SaveMoneyShoppingMainTabView extends FrameLayout {

    /**
     * Values compared against productInfoType. Any other value shows the strip with only the title
     * and image, records no tracking, and gives a click that only hides the strip.
     */
    private static final String PRODUCT_INFO_TYPE_EXPIRING_GOODS = "1";
    private static final String PRODUCT_INFO_TYPE_CART_GOODS = "2";

    private ImageView picView;
    private ImageView arrowView;
    private TextView titleText;
    private RegularTextView saveMoneyHintText;
    private RegularTextView countdownText;
    private RegularTextView lowestPriceText;
    /**
     * Only one timer is kept. setProductInfo and onAttachedToWindow both cancel the previous timer
     * before replacing it, so two timers never write the countdown text at once.
     */
    private CountDownTimer countDownTimer;
    private long couponEndTimeMillis;
    /**
     * 是否已设置箭头边距，未设置时不显示商品信息
     */
    private boolean hasArrowMargin;
    private int labelSizePx;
    private int priceSizePx;
    private int hintSizePx;

    public SaveMoneyShoppingMainTabView(@NonNull Context context) {
        this(context, null);
    }

    public SaveMoneyShoppingMainTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveMoneyShoppingMainTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.view_save_money_shopping_main_tab, this);

        picView = findViewById(R.id.iv_pic);
        arrowView = findViewById(R.id.iv_down);
        titleText = findViewById(R.id.tv_title);
        saveMoneyHintText = findViewById(R.id.tv_save_money_hint);
        countdownText = findViewById(R.id.tv_voucher_countdown);
        lowestPriceText = findViewById(R.id.tv_lowest);

        Resources resources = getResources();
        labelSizePx = resources.getDimensionPixelOffset(R.dimen.cpt_11dp);
        hintSizePx = resources.getDimensionPixelOffset(R.dimen.cpt_12dp);
        priceSizePx = resources.getDimensionPixelOffset(R.dimen.cpt_16dp);

        setVisibility(GONE);
    }

    public int getSettingWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.cpt_14dp);
    }

    public void setProductInfo(SaveMoneyProductInfo info) {

        // Calls made before setIvDownLeft are dropped, not queued. The info has to be set again
        // after the arrow margin is applied.
        if (!hasArrowMargin) {
            return;
        }

        // Cancelling before the null check means a null info also stops a running countdown, as
        // well as hiding the strip.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (info == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        final String productInfoType = info.productInfoType;
        if (PRODUCT_INFO_TYPE_EXPIRING_GOODS.equals(productInfoType)) {
            OperationStatistics.trackPopShow(buildExpiringPopup());
        } else if (PRODUCT_INFO_TYPE_CART_GOODS.equals(productInfoType)) {
            OperationStatistics.trackPopShow(buildCartGoodsPopup());
        }

        // The listener is replaced on every call and captures this call's type, so a tap acts on
        // the latest info shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击之后不再显示
                setVisibility(GONE);
                if (PRODUCT_INFO_TYPE_EXPIRING_GOODS.equals(productInfoType)) {
                    OperationStatistics.trackPopClick(buildExpiringPopup());
                    SaveMoneyShoppingCartFragment.jumpToComingExpiredPage();
                }
                // 跳去购物车
                else if (PRODUCT_INFO_TYPE_CART_GOODS.equals(productInfoType)) {
                    OperationStatistics.trackPopClick(buildCartGoodsPopup());
                    SaveMoneyShoppingCartFragment.jumpToAllPage();
                }
            }
        });

        titleText.setText(info.getTitle());

        ActionPathUtils.updateImgSingle(picView, info.getImg(),info.getSourceId());
        saveMoneyHintText.setVisibility(GONE);
        countdownText.setVisibility(GONE);

        if (PRODUCT_INFO_TYPE_EXPIRING_GOODS.equals(productInfoType)) {

            countdownText.setVisibility(VISIBLE);
            couponEndTimeMillis = info.getCouponEndTimeMillis();
            // Remaining time is measured against ServiceTimeHelper's time rather than the device
            // clock. For example, an end time 90000 ms after that time gives a 90 s countdown.
            final long timeRemaining = couponEndTimeMillis - ServiceTimeHelper.getInstance().getServiceTime();
            showCountdown(timeRemaining);
            countDownTimer = createCountDownTimer(timeRemaining);

            countDownTimer.start();

            final SpannableStringBuilder leftBuilder = PriceFormatUtils.toSizeFormat("快来使用吧", hintSizePx, "", hintSizePx);
            lowestPriceText.setText(PriceFormatUtils.toColorFormat(leftBuilder, 0, 0xffffe700, 0xffffe700));

        } else if (PRODUCT_INFO_TYPE_CART_GOODS.equals(productInfoType)) {

            saveMoneyHintText.setVisibility(VISIBLE);
            saveMoneyHintText.setText(String.format("省%s元返红包", info.getCouponMoney()));

            // 0元购新用户的返利金额取新人金额
            double mallRebateMoney = info.getMallRebateMoney();
            // For a user with the zero-buy new-user qualification, a positive key amount replaces
            // the product's rebate. A zero or negative key amount keeps the product's own rebate.
            if(AppConfigManager.getInstance().hasZeroBuyNewUserQualifications(getContext())){
                int keyAmount = AppConfigManager.getInstance().getKeyAmount();
                if (keyAmount > 0){
                    mallRebateMoney = keyAmount;
                }
            }

            // 最低价 = 券后价 - 预售立减 - 返利金额
            double displayPrice = info.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(info) - mallRebateMoney;
            // Clamped at zero so a large rebate never shows a negative price. For example, 19.9 -
            // 0 - 25 becomes 0.
            if (displayPrice < 0) {
                displayPrice = 0;
            }
            // new BigDecimal(double) keeps the exact binary value, and scale 2 with half-up
            // rounding then trims floating-point noise. For example, 19.9 - 5 gives about
            // 14.899999999999999, which becomes 14.90.
            BigDecimal priceBigDecimal = new BigDecimal(displayPrice);
            priceBigDecimal = priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            displayPrice = priceBigDecimal.doubleValue();

            // Appending the double to an empty string uses Double.toString, which drops trailing
            // zeros beyond one decimal: 14.90 shows as 14.9 and 10 shows as 10.0.
            final SpannableStringBuilder leftBuilder = PriceFormatUtils.toSizeFormat("最低¥", labelSizePx, displayPrice + "", priceSizePx);
            lowestPriceText.setText(PriceFormatUtils.toColorFormat(leftBuilder, 2, 0xffffffff, 0xffffe700));
            lowestPriceText.setIncludeFontPadding(false);

        }


    }

    /**
     * Each builder returns a new PopupInfo with a fixed id and title, so the show and click events
     * for one type carry the same identifiers.
     */
    final PopupInfo buildCartGoodsPopup() {
        PopupInfo info = new PopupInfo();
        info.id = "pop_cart_goods";
        info.title = "购物车商品弹窗";
        return info;
    }

    final PopupInfo buildExpiringPopup() {
        PopupInfo info = new PopupInfo();
        info.id = "pop_willexpire_goods";
        info.title = "优惠券即将过期商品弹窗";
        return info;
    }

    /**
     * The array from formatDuring is printed as an optional leading count with the day label, then
     * three zero-padded two-digit fields joined by colons, then the expiry suffix. For example,
     * {1, 5, 3, 9} gives 1天:05:03:09 and {0, 0, 0, 7} gives 00:00:07.
     */
    final void showCountdown(long timeRemaining) {
        long[] times = DateFormatter.formatDuring(timeRemaining);

        StringBuilder countdownTextBuilder = new StringBuilder();
        if (times[0] > 0) {
            countdownTextBuilder.append(String.valueOf(times[0]));
            countdownTextBuilder.append("天:");
        }

        countdownTextBuilder.append(String.format("%02d", times[1]))
                .append(":").append(String.format("%02d", times[2]))
                .append(":").append(String.format("%02d", times[3]))
                .append("后券过期");

        countdownText.setText(countdownTextBuilder.toString());
    }

    private CountDownTimer createCountDownTimer(long timeRemaining) {
        // Ticks every 1000 ms for timeRemaining milliseconds. Each tick redraws the text, and
        // finishing hides the whole strip.
        return new CountDownTimer(timeRemaining, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                showCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                SaveMoneyShoppingMainTabView.this.setVisibility(GONE);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the timer only when one exists. Recomputing from couponEndTimeMillis, rather
        // than resuming the old timer, accounts for the time spent detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            final long timeRemaining = couponEndTimeMillis - ServiceTimeHelper.getInstance().getServiceTime();
            showCountdown(timeRemaining);
            countDownTimer = createCountDownTimer(timeRemaining);
            countDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer but keeps the reference, which lets onAttachedToWindow recognise that
        // a countdown should be restarted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }


    /**
     * 设置箭头左边距，设置后才会显示商品信息
     */
    public void setIvDownLeft(int ivDownLeft) {
        // The flag is never cleared, so once it is set every later setProductInfo call is applied.
        hasArrowMargin = true;
        MarginLayoutParams layoutParams = (MarginLayoutParams) arrowView.getLayoutParams();
        layoutParams.leftMargin = ivDownLeft;
        arrowView.setLayoutParams(layoutParams);
    }
}
