/*
 * Shows a full-screen dialog that recommends one product for a search keyword, with analytics
 * events for show, close and search-more. The constructor inflates the layout, and ButterKnife
 * fills the view fields and sends the close and search-more buttons to onClick. setData then fills
 * those views from a ProductInfo and saves the keyword; call it before show so the show event
 * carries the goods id. Each close path sends the close event before dismiss, while search-more
 * opens the search screen with the saved keyword.
 */
package com.obraren.vipgift.main.search.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.obraren.vipgift.main.R2;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;

public class SearchRecommendDialog extends Dialog {

    @BindView(R2.id.bg_shadow)
    protected ViewGroup mBgShadow;
    @BindView(R2.id.fl_content)
    protected ViewGroup mContent;

    @BindView(R2.id.tv_dialog_title)
    protected TextView mTvDialogTitle;
    @BindView(R2.id.iv_img)
    protected ImageView mIvImg;
    @BindView(R2.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R2.id.tv_price)
    protected PriceTextView mTvPrice;
    @BindView(R2.id.tv_num_sale)
    protected TextView mTvNumSale;
    @BindView(R2.id.common_coupon_view)
    protected CommonCouponNewView mCouponView;
    @BindView(R2.id.tv_rebate_money)
    protected TextView mTvRebateMoney;

    /**
     * Keyword from setData; the search-more button passes it to the search screen, and setData
     * saves it in preferences.
     */
    private String mKeyWord;
    /**
     * Product from setData; it is null until then, so each analytics call checks it before adding
     * the goods id.
     */
    private ProductInfo mProduct;

    public SearchRecommendDialog(@NonNull Context context) {
        super(context, com.obraren.vipgift.main.R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //Remove title bar
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp;
        // Zero decor padding plus MATCH_PARENT width and height let the layout fill the whole
        // window, so the shadow can catch taps outside the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //Set width and Height
        lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // Set to full screen
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        View view = LayoutInflater.from(context).inflate(com.obraren.vipgift.main.R.layout.dialog_search_recommend, null);
        setContentView(view);
        // Fills the annotated fields and wires the two button clicks from the inflated view; this
        // must come before any field use, such as the next line.
        ButterKnife.bind(this, view);
        TextStyleUtils.setTextRegular(mTvDialogTitle);

        setOnDismissListener(new SearchRecommendDismissListener(this));

        // A tap on the shadow counts as a close: the close event goes out while mProduct is still
        // set, then the dialog is dismissed.
        mBgShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                trackClose();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This listener makes the content clickable, so taps on it are consumed there and do not
        // reach views beneath it; it only reports the click.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * productInfo must be non-null and the views must be bound, or the first lines fail.
     */
    public void setData(String keyWord, ProductInfo productInfo) {
        mKeyWord = keyWord;
        mProduct = productInfo;
        ActionPathUtils.updateImgSingle(mIvImg, productInfo.getImg(), productInfo.getSourceId());
        mTvTitle.setText(productInfo.getTitle());

        double[] priceArr = PriceFormatUtils.formatPrice(productInfo);
        double mainPrice = priceArr[0];
        double rebateMoney = priceArr[1];

        // The coupon value is final price minus coupon price, rounded: 30.0 and 20.4 give 9.6,
        // shown as 10. Without a valid coupon, the view shows its common content.
        if (productInfo.isValid() && productInfo.isHasCoupon()) {
            mCouponView.showHasCoupon(Math.round(productInfo.getFinalPrice() - productInfo.getCouponFinalPrice()));
        } else {
            mCouponView.showCommonContent(null, null);
        }

        // A negative main price is shown as 0; for example, -3.5 becomes 0.
        double newPrice = mainPrice < 0 ? 0: mainPrice;
        mTvPrice.setPrice("到手", newPrice);

        String strRebate = PriceFormatUtils.formatRebateMoney(rebateMoney, productInfo.getSourceShop());
        mTvRebateMoney.setText(strRebate);
        // An empty rebate text makes the view INVISIBLE, so it keeps its space; an empty sales
        // text below uses GONE and collapses.
        if (TextUtils.isEmpty(strRebate)) {
            mTvRebateMoney.setVisibility(View.INVISIBLE);
        } else {
            mTvRebateMoney.setVisibility(View.VISIBLE);
        }

        String numSaleText = PriceFormatUtils.formatNumberTenThousand(productInfo.getStrSellAmounts(), "人已买");
        mTvNumSale.setText(numSaleText);
        if (TextUtils.isEmpty(numSaleText)) {
            mTvNumSale.setVisibility(View.GONE);
        } else {
            mTvNumSale.setVisibility(View.VISIBLE);
        }

        // Each call overwrites the saved keyword, so the preference holds only the keyword from
        // the latest setData.
        PreferenceHelper prefs = PreferenceHelper.getSharedPreference(getContext(), "search_recommend_file", Context.MODE_PRIVATE);
        prefs.putString("last_search_recommend_key", mKeyWord);
        prefs.commit();
    }

    /**
     * Each attach sends a pop-show event, with the goods id only if setData already ran. A JSON
     * error skips the event, but the floating-view call still runs.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            JSONObject props = new JSONObject();
            props.put("pop_title", "剪贴板自动推荐搜索弹窗");
            if (mProduct != null) {
                props.put(StatisticsKeys.APP_GOODS_ID, mProduct.getSourceId());
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, props);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FloatingViewManager.getInstance().setVisible(true);
    }

    /**
     * Called through the binding's debounced listeners for the close and search-more buttons; any
     * other id only gets the auto-track report at the end.
     */
    @OnClick({R2.id.btn_close, R2.id.btn_detail_one})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.obraren.vipgift.main.R.id.btn_close) {
            trackClose();
            dismiss();
        } else if (id == com.obraren.vipgift.main.R.id.btn_detail_one) {
            // Search-more first opens the search screen with the saved keyword, then sends the
            // click event, then dismisses; if setData never ran, the keyword is null.
            ARouter.getInstance().build("/search/SearchActivity")
                    .withString("pathId", "A2")
                    .withString("searchEntrance", "自动搜索弹窗-更多优惠")
                    .withString("keyWord", mKeyWord)
                    .navigation();

            try {
                JSONObject props = new JSONObject();
                props.put("pop_title", "剪贴板自动推荐搜索弹窗");
                props.put("pop_button_element", "点搜索更多");
                if (mProduct != null) {
                    props.put(StatisticsKeys.APP_GOODS_ID, mProduct.getSourceId());
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, props);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the close-button click event and is called before dismiss by the shadow tap, the close
     * button and the separate close listener class. If building the JSON fails, no event is sent.
     */
    final void trackClose() {
        try {
            JSONObject props = new JSONObject();
            props.put("pop_title", "剪贴板自动推荐搜索弹窗");
            props.put("pop_button_element", "点关闭按钮");
            if (mProduct != null) {
                props.put(StatisticsKeys.APP_GOODS_ID, mProduct.getSourceId());
            }
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
