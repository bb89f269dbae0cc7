/*
 * Switches a cart coupon area between three child layouts (loading, no coupon, coupons found) and
 * forwards taps on its two action texts to a ClickCallback. Child views are looked up only when
 * XML inflation finishes, so the show methods and listeners depend on onFinishInflate having run
 * first. Each show method makes exactly one of the three layouts visible and hides the other two.
 */
package com.obraren.vipgift.main.mycarts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;

public class MyCartsCouponView extends RelativeLayout {

    private View loadingLayout;
    private View noCouponLayout;
    private View couponLayout;

    private TextView goSearchingText;
    private TextView goGettingText;
    private TextView couponNumText;
    private TextView couponSavePriceText;

    /**
     * Read at click time, so it may be set or replaced before or after inflation. While it is
     * null, taps on either action text do nothing.
     */
    ClickCallback clickCallback;

    public MyCartsCouponView(Context context) {
        super(context);
    }

    public MyCartsCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCartsCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();

    }

    /**
     * Looks up children by id inside this layout. Every id used here must be present in the
     * inflated XML for the listener setup below to succeed.
     */
    private void initViews() {

        TextView searchingText = (TextView) findViewById(R.id.mycarts_searching_text);
        TextView noCouponText = (TextView) findViewById(R.id.mycarts_no_coupon_text);
        goSearchingText = (TextView) findViewById(R.id.mycarts_go_searching);
        goSearchingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickCallback != null) {
                    clickCallback.onGoSearchingBtnClicked();
                }

            }
        });

        goGettingText = (TextView) findViewById(R.id.mycarts_go_getting);
        goGettingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickCallback != null) {
                    clickCallback.onGoGettingBtnClicked();
                }

            }
        });

        couponNumText = (TextView) findViewById(R.id.mycarts_coupon_num);
        couponSavePriceText = (TextView) findViewById(R.id.mycarts_coupon_save_price);

        TextStyleUtils.setTextRegular(searchingText);
        TextStyleUtils.setTextRegular(noCouponText);
        TextStyleUtils.setTextRegular(goSearchingText);
        TextStyleUtils.setTextRegular(couponNumText);
        TextStyleUtils.setTextRegular(couponSavePriceText);
        TextStyleUtils.setTextRegular(goGettingText);

        // Only these three containers are toggled by the show methods. The text views inside them
        // keep whatever text was last set.
        loadingLayout = findViewById(R.id.mycarts_coupon_loading_layout);
        noCouponLayout = findViewById(R.id.mycarts_no_coupon_layout);
        couponLayout = findViewById(R.id.mycarts_coupon_layout);

    }

    public interface ClickCallback {

        void onGoSearchingBtnClicked();

        void onGoGettingBtnClicked();

    }

    public void setClickCallback(ClickCallback callback) {

        clickCallback = callback;

    }

    public void showLoadingCouponLayout() {

        loadingLayout.setVisibility(View.VISIBLE);
        noCouponLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

    }

    public void showNoCouponLayout() {

        loadingLayout.setVisibility(View.GONE);
        noCouponLayout.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.GONE);

    }

    public void showCouponLayout(int couponNum, double savePrice) {

        loadingLayout.setVisibility(View.GONE);
        noCouponLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.VISIBLE);


        // The empty-string concatenation turns the count into text, because setText with a bare
        // int would be read as a string resource id.
        couponNumText.setText(couponNum + "");
        // intValue truncates toward zero, so a saving of 12.9 shows as 12 and 0.6 shows as 0.
        couponSavePriceText.setText(new Double(savePrice).intValue() + "");

    }
}
