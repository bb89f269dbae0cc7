/*
 * Shows a full-screen tip for one product. Confirming opens the search page with the product
 * title, and cancelling plays a shrink-and-fade animation toward the tab bar. The constructor
 * sizes the window, works out the animation's end offsets from the screen and tab configuration,
 * and binds the views. The bound fields therefore exist before setData() fills the texts and
 * stores the product that onClick() later reads.
 */
package com.obraren.vipgift.main.collectCenter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.FloatingViewManager;

import unnamed.ActionPathUtils;
import unnamed.PresaleUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 收藏中心商品搜券提示弹窗
 */
public class CollectTipsDialog extends Dialog {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.common_layout)
    RelativeLayout mCommonLayout;
    @BindView(R.id.tv_value)
    TextView mTvCouponValue;
    @BindView(R.id.tv_unit)
    TextView mTvCouponUnit;
    @BindView(R.id.tv_yes_btn)
    TextView mTvYesBtn;
    @BindView(R.id.tv_cancel_btn)
    TextView mTvCancelBtn;
    @BindView(R.id.layout_tips)
    View mTipsLayout;

    private final View contentView;
    /**
     * The cancel animation's end offsets are fixed once, in the constructor.
     */
    private int translationY;
    private int translationX;
    /**
     * Null until setData() runs.
     */
    private ProductInfo product;
    private int tipsWidth;

    public CollectTipsDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        tipsWidth = context.getResources().getDimensionPixelSize(R.dimen.cpt_222dp);
        // The first two terms add up to about half the screen height, since integer halves can
        // lose a pixel. A 2000 px screen and a 666 px bubble give 667 + 333 = 1000. The bubble
        // ends 40 dp below that centre, lowered further by the navigation bar height.
        int screenHeight = ScreenUtils2.getScreenHeight();
        // 关闭动画的目标位移：气泡缩向底部收藏tab
        translationY = (screenHeight - tipsWidth) / 2 + tipsWidth / 2 - ScreenUtils2.dip2px(40.0F)
                + StatusBarUtils2.getNavigationBarHeight(context);
        // This gives 2 + 1 = 3 for 5 tabs and 2 + 0 = 2 for 4 tabs. When the collect tab has that
        // index, the bubble gets no sideways offset.
        int centerIndex = AppConfigManager.getInstance().getMainBarSize() / 2 + (AppConfigManager.getInstance().getMainBarSize() % 2);
        if (AppConfigManager.getInstance().getCollectTabIndex() == centerIndex) {
            translationX = 0;
        } else {
            // The offset is the centre of the tab, counted from 1, minus the screen centre. A 1080
            // px screen with 5 tabs gives tabWidth 216, and tab 1 gives 216 - 108 - 540 = -432,
            // that is, leftwards.
            int tabWidth = ScreenUtils2.getScreenWidth() / AppConfigManager.getInstance().getMainBarSize();
            int xAcross = AppConfigManager.getInstance().getCollectTabIndex() * tabWidth;
            translationX = xAcross - tabWidth / 2 - ScreenUtils2.getScreenWidth() / 2;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_collect_tips_layout, null);
        setContentView(contentView);
        // The annotated fields stay null until this call, so the styling below and setData()
        // depend on it.
        ButterKnife.bind(this, contentView);
        TextStyleUtils.setTextRegular(mTitle);
        TextStyleUtils.setTextRegular(mTvPriceTitle);
        TextStyleUtils.setTextRegular(mTvPrice);
        TextStyleUtils.setTextRegular(mTvCouponValue);
        TextStyleUtils.setTextRegular(mTvCouponUnit);
        TextStyleUtils.setTextRegular(mTvYesBtn);
        TextStyleUtils.setTextRegular(mTvCancelBtn);
        setOnDismissListener(new CollectTipsDismissListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FloatingViewManager.getInstance().setVisible(true);
    }

    /**
     * A null product leaves the views as they were. An invalid product, or one without a coupon,
     * hides the coupon block with INVISIBLE, so it keeps its space, and shows the plain final
     * price.
     */
    public void setData(ProductInfo product) {
        this.product = product;
        if (this.product != null) {
            ActionPathUtils.updateImgSingle(mIvImg, product.getImg(), product.getSourceId());
            if (!this.product.isValid() || !this.product.isHasCoupon()) {
                mTvTitle.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.collect_tips_title_none_coupon), truncateTitle(this.product.getTitle()))));
                mCommonLayout.setVisibility(View.INVISIBLE);
                mTvPriceTitle.setText("价格");
                mTvPrice.setText("¥" + this.product.getFinalPrice());
                mTvYesBtn.setText("全网搜券");
            } else {
                // 预售减免金额
                double presaleReducePrice = PresaleUtils.getPresaleReducePrice(this.product);
                // 最终价格（减去优惠券和预售减免金额）
                double couponFinalPrice = this.product.getCouponFinalPrice() - presaleReducePrice;
                // 优惠券价值
                long couponValue = Math.round(this.product.getFinalPrice() - couponFinalPrice);
                // Final price 99, coupon price 79 and a presale reduction of 10 give 79 - 10 = 69,
                // so the shown coupon value is round(99 - 69) = 30.
                mTvTitle.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.collect_tips_title_has_coupon), truncateTitle(this.product.getTitle()))));
                mCommonLayout.setVisibility(View.VISIBLE);
                mTvCouponValue.setText(String.valueOf(couponValue));
                mTvPriceTitle.setText("券后");
                // The price is rounded half up to two places and trailing zeros are dropped.
                // 69.456 shows as 69.46 and 70.00 as 70, because toPlainString avoids the 7E+1
                // form.
                mTvPrice.setText("¥" + BigDecimal.valueOf(couponFinalPrice).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                mTvYesBtn.setText("立即查看");
            }
        }
    }

    /**
     * Titles longer than 12 chars keep their first 12 plus an ellipsis. Null or empty titles
     * become an empty string, so the format call never inserts null.
     */
    private String truncateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 12) {
                title = title.substring(0, 12) + "...";
            }
        } else {
            title = "";
        }
        return title;
    }

    /**
     * Both buttons share this handler. The tracking call at the end runs for every id, including
     * unmatched ones.
     */
    @OnClick({R.id.tv_yes_btn, R.id.tv_cancel_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yes_btn:
                // Without a product, the confirm tap neither navigates nor dismisses.
                if (product != null) {
                    ARouter.getInstance().build("/search/SearchActivity")
                            .withString("keyWord", product.getTitle())
                            .withString("searchEntrance", "自动搜索弹窗-购物车搜券")
                            .navigation();
                    dismiss();
                }
                break;
            case R.id.tv_cancel_btn:
                // Over 600 ms the bubble scales to zero while sliding by the constructor's
                // offsets, and the whole content fades out.
                mTipsLayout.animate().scaleX(0).scaleY(0).translationX(translationX).translationY(translationY).setDuration(600).start();
                contentView.animate().alpha(0).setDuration(600).start();
                // The same 600 ms delay lets CancelTipsRunnable run only once the animations have
                // had time to end.
                view.postDelayed(new CancelTipsRunnable(this), 600);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
