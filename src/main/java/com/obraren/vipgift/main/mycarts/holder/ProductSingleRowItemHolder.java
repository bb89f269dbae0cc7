/*
 * Binds one product row of the save-money cart list and opens the product when the row is tapped.
 * Both bind entries go through dealData, which stores the item in mInfoBean, renders it through
 * the inherited renderProductView and reports its exposure once. bindSaveMoneyProductInfoData
 * first hides the title, separator and countdown views, then lets dealUI choose backgrounds,
 * margins and visibility from the current item and the next one, so consecutive untitled rows join
 * into one rounded card. A coupon countdown under one day starts a CountDownTimer that is also
 * handed to the caller's list.
 */
package com.obraren.vipgift.main.mycarts.holder;

import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.date.DateFormatter;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.holder.CommonProductHolder;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mycarts.ShoppingCardRecommendActivity;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.ActionPathUtils;

public class ProductSingleRowItemHolder extends CommonProductHolder {

    private ViewGroup rlTitle;
    private ImageView ivIcon;
    private TextView tvShowTitle;
    private TextView tvSaveMoney;
    private ViewGroup flSaveMoney;
    private ViewGroup llContent;

    private ViewGroup llTopTitle;
    private ImageView ivTopIcon;
    private TextView tvTopTitle;
    private View vTitleUnder;

    private View rlCouponCountdown;
    private TextView tvCouponCountdown;
    private View llHourMinuteSecond;
    private TextView tvCouponCountdownHour;
    private TextView tvCouponCountdownMinute;
    private TextView tvCouponCountdownSecond;

    private View vFindSimilar;

    private View line;
    /**
     * Item from the latest bind; click listeners read it at click time, so they always act on the
     * current item after the holder is reused.
     */
    ProductInfo mInfoBean;
    /**
     * Cancelled in formatTvCouponCountDown before a new timer replaces it, so a reused row never
     * keeps ticking for an earlier item.
     */
    public CountDownTimer countDownTimer;
    /**
     * Resolved once here and reused for the side margins and for the top margin of rows that start
     * a card.
     */
    private final int cpt6dp;

    public static ProductSingleRowItemHolder newProductSingleRowItemHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ProductSingleRowItemHolder(layoutInflater.inflate(R.layout.view_save_money_shopping_cart_item, parent, false));
    }

    public ProductSingleRowItemHolder(View view) {
        super(view);

        rlTitle = view.findViewById(R.id.rl_title);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvShowTitle = view.findViewById(R.id.tv_shop_name_top);
        tvSaveMoney = view.findViewById(R.id.tv_save_money);
        flSaveMoney = view.findViewById(R.id.fl_save_money);
        llContent = view.findViewById(R.id.ll_content);

        llTopTitle = view.findViewById(R.id.ll_top_title);
        ivTopIcon = view.findViewById(R.id.iv_top_icon);
        tvTopTitle = view.findViewById(R.id.tv_top_title);
        vTitleUnder = view.findViewById(R.id.v_title_under);

        rlCouponCountdown = view.findViewById(R.id.rl_coupon_countdown);
        tvCouponCountdown = view.findViewById(R.id.tv_coupon_countdown);
        llHourMinuteSecond = view.findViewById(R.id.ll_hour_minutes_second);
        tvCouponCountdownHour = view.findViewById(R.id.tv_coupon_countdown_hour);
        tvCouponCountdownMinute = view.findViewById(R.id.tv_coupon_countdown_minute);
        tvCouponCountdownSecond = view.findViewById(R.id.tv_coupon_countdown_second);

        vFindSimilar = view.findViewById(R.id.v_find_similar);

        line = view.findViewById(R.id.line);

        // Inflating with the RecyclerView as parent gives the root RecyclerView.LayoutParams,
        // which this cast relies on.
        RecyclerView.LayoutParams cParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        cpt6dp = (int) view.getContext().getResources().getDimension(R.dimen.cpt_6dp);
        cParams.leftMargin = cpt6dp;
        cParams.rightMargin = cpt6dp;
        view.setLayoutParams(cParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any bind, or after binding null, does nothing.
                if (mInfoBean == null) {
                    return;
                }

                // Parameters are appended with a leading "&" to the action link as given. The
                // source mall is added only when non-empty, and topicId only when belong is
                // non-empty.
                StringBuffer linkBuild = new StringBuffer(mInfoBean.getAction());
                if (!TextUtils.isEmpty(mInfoBean.getSourceType())) {
                    linkBuild.append("&productSourceMall=");
                    linkBuild.append(mInfoBean.getSourceType());
                }
                linkBuild.append("&entranceSequence=");
                linkBuild.append(String.valueOf(mInfoBean.getPosition()));
                linkBuild.append("&proFatherSource=");
                linkBuild.append("淘宝购物车搜券页");
                linkBuild.append("&redpackTabId=");
                linkBuild.append(mInfoBean.getRedpackTabId());
                StatisticsBean statisticsBean = new StatisticsBean();
                statisticsBean.setModuleName(mInfoBean.getModuleName());
                linkBuild.append("&statisticsBean=");
                // The statistics JSON is Uri-encoded so its quotes and braces cannot break the
                // query string.
                linkBuild.append(Uri.encode(JSON.toJSONString(statisticsBean)));
                String belong = mInfoBean.getBelong();
                if (!TextUtils.isEmpty(belong)) {
                    linkBuild.append("&topicId=");
                    linkBuild.append(belong);
                }

                // A JSONException is only printed, and the click event is still tracked with
                // whatever keys were put before the failure.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, mInfoBean.getModuleName());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                    jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());
                    jsonObject.put(StatisticsKeys.ACTIVITY_ID, belong);
                    jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                    jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                    jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "淘宝购物车搜券页");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);

                // The path id is "T" plus the page id (page id 12 gives "T12"), and the list order
                // comes from the item's position.
                String navigationLink = ActionPathUtils.setPathId(linkBuild.toString(), "T" + mInfoBean.getPageId());
                navigationLink = ActionPathUtils.setSouceListOrder(navigationLink, mInfoBean.getPosition());
                LogUtils2.cptLog("分类跳转=" + navigationLink);
                NavigationUtils.navigation(navigationLink, v.getContext());
            }
        });
    }

    /**
     * dealData must run first because it stores mInfoBean and renders the shared product views
     * that the steps below build on.
     */
    public void bindSaveMoneyProductInfoData(List<CountDownTimer> countDownTimerList,
                                             SaveMoneyProductInfo lastProductInfo,
                                             final SaveMoneyProductInfo productInfo,
                                             SaveMoneyProductInfo nextProductInfo) {
        dealData(productInfo);

        // UI
        ivTopIcon.setImageResource(productInfo.getTopSnallIcon());
        ivIcon.setImageResource(productInfo.getTaoBaoSmallIcon());
        tvTopTitle.setText(productInfo.getSaveMoneyShowTitle());
        tvShowTitle.setText(productInfo.getShopName());

        // Holders are reused, so every optional part is reset to GONE here and dealUI turns on
        // only what this item needs.
        llTopTitle.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        rlCouponCountdown.setVisibility(View.GONE);

        // dealUI edits this same params object, and setLayoutParams is called afterwards so the
        // new top margin takes effect.
        ViewGroup.MarginLayoutParams cParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

        dealUI(countDownTimerList, cParams, productInfo, nextProductInfo);

        itemView.setLayoutParams(cParams);

        // The savings shown are the coupon value plus the mall rebate held in inherited fields.
        tvSaveMoney.setText(PriceFormatUtils.tranDoubleToString(mCouponView.getCouponValue() + mallRebateMoney));

        // 展示底部布局
        rlNormalBottom.setVisibility(View.VISIBLE);
        vFindSimilar.setVisibility(View.GONE);

        // A valid item shows the savings badge, or keeps its space but hides it (INVISIBLE) in
        // zero-buy style. An invalid item instead shows find-similar, which opens recommendations
        // for the sourceId of mInfoBean read at click time.
        if (productInfo.isValid()) {
            if (isZeroBuyStyleShow) {
                flSaveMoney.setVisibility(View.INVISIBLE);
            } else {
                flSaveMoney.setVisibility(View.VISIBLE);
            }
        } else {
            vFindSimilar.setVisibility(View.VISIBLE);
            vFindSimilar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCardRecommendActivity.start(v.getContext(), ProductSingleRowItemHolder.this.mInfoBean.getSourceId());
                }
            });
        }
    }

    /**
     * couponSpace is the coupon end time minus the server time in ms. For example, an end of
     * 1,000,000 and a server time of 400,000 give 600,000 ms remaining.
     */
    private void dealUI(List<CountDownTimer> countDownTimerList,
                        ViewGroup.MarginLayoutParams cParams,
                        SaveMoneyProductInfo productInfo,
                        SaveMoneyProductInfo nextProductInfo) {

        cParams.topMargin = cpt6dp;

        boolean taobaoShoppingCard = productInfo.isTaobaoShoppingCard();

        long couponSpace = productInfo.getCouponEndTimeMillis() - ServiceTimeHelper.getInstance().getServiceTime();

        // A Taobao cart row with a countdown is drawn as a standalone fully rounded card. Without
        // a countdown, its shape depends on whether it and the next row have titles.
        if (taobaoShoppingCard) {
            if (needShowCouponCountDown(productInfo, couponSpace)) {
                formatTvCouponCountDown(countDownTimerList, couponSpace);

                rlCouponCountdown.setVisibility(View.VISIBLE);
                llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff);
                if (productInfo.isShowTitle) {
                    rlTitle.setVisibility(View.VISIBLE);
                } else {
                    rlTitle.setVisibility(View.GONE);
                }
            } else {
                // A titled row is fully rounded when it is alone in its group (no next row, or the
                // next row is titled); otherwise only its top corners are rounded.
                if (productInfo.isShowTitle) {
                    // 有title 商品
                    if (nextProductInfo == null) {
                        // 这是最后一条 没商品数据
                        llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff);
                    } else if (nextProductInfo.isShowTitle) {
                        // 下一条有标题 也就是说面前商品是最后一个商品
                        llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff);
                    } else {
                        llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff_tl_tr);
                    }

                    rlTitle.setVisibility(View.VISIBLE);
                } else {
                    // 无title 商品
                    cParams.topMargin = 0;

                    if (nextProductInfo == null) {
                        // 这是最后一条 没商品数据
                        llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff_bl_br);
                    } else if (nextProductInfo.isShowTitle) {
                        // 下一条有标题
                        llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff_bl_br);
                    } else {
                        llContent.setBackgroundResource(R.color.color_ffffff);
                    }

                    rlTitle.setVisibility(View.GONE);
                }

                // The separator line is shown only for grouped rows without a countdown.
                line.setVisibility(View.VISIBLE);
            }
        } else {
            // Collection and voucher rows are always standalone fully rounded cards, with the
            // header block shown only when isShowTitle is set.
            if (needShowCouponCountDown(productInfo, couponSpace)) {
                formatTvCouponCountDown(countDownTimerList, couponSpace);
                rlCouponCountdown.setVisibility(View.VISIBLE);
            }
            llContent.setBackgroundResource(R.drawable.corners_6_solid_ffffff);

            if (productInfo.isShowTitle) {
                llTopTitle.setVisibility(View.VISIBLE);
            } else {
                llTopTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A countdown needs coupon text, an end time, and between 0 and 172,800,000 ms (48 hours)
     * left. For example, 30 hours left shows it, while 50 hours or an expired coupon does not.
     */
    private boolean needShowCouponCountDown(SaveMoneyProductInfo productInfo,
                                            long couponSpace) {
        return !TextUtils.isEmpty(productInfo.getCouponInfo())
                && !TextUtils.isEmpty(productInfo.getCouponEndTime())
                && couponSpace > 0
                && couponSpace <= 172800000;
    }

    /**
     * endTime here is the remaining duration in ms, not a timestamp. When
     * DateFormatter.getIntervalDays gives a positive count, a static day count is shown; otherwise
     * a live hour-minute-second timer runs.
     */
    private void formatTvCouponCountDown(List<CountDownTimer> countDownTimerList, long endTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long intervalDays = DateFormatter.getIntervalDays(endTime);
        if (intervalDays > 0) {
            llHourMinuteSecond.setVisibility(View.GONE);
            tvCouponCountdown.setText(Html.fromHtml(String.format("距离优惠券过期还剩 <font color=\"#FF3408\">%s</font> 天", intervalDays)));
        } else {
            llHourMinuteSecond.setVisibility(View.VISIBLE);
            tvCouponCountdown.setText("距离优惠券过期还剩");

            // The digits are filled in at once so the row does not show stale values until the
            // first tick a second later.
            setCouponCountHMS(endTime);
            // The timer ticks every 1000 ms over the remaining time, and onFinish hides the whole
            // countdown area.
            countDownTimer = new CountDownTimer(endTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    setCouponCountHMS(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    llHourMinuteSecond.setVisibility(View.GONE);
                    rlCouponCountdown.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
            // The caller's list receives every timer started here, alongside the reference kept in
            // countDownTimer.
            countDownTimerList.add(countDownTimer);
        }
    }

    /**
     * Elements 1, 2 and 3 of formatDuring go to the hour, minute and second fields, each
     * zero-padded to two digits (5 becomes "05").
     */
    final void setCouponCountHMS(long endTime) {
        long[] hms = DateFormatter.formatDuring(endTime);
        tvCouponCountdownHour.setText(String.format("%02d", hms[1]));
        tvCouponCountdownMinute.setText(String.format("%02d", hms[2]));
        tvCouponCountdownSecond.setText(String.format("%02d", hms[3]));
    }

    /**
     * Positions are compared as running from 1 to productSize, so position 1 gets the first-item
     * background and top margin. When productSize is 1, the first-item branch wins.
     */
    public void bindData(ProductInfo productInfo, int productSize) {
        if (productInfo != null) {
            RecyclerView.LayoutParams cParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int position = productInfo.getPosition();

            if (position == 1) {//第一个
                cParams.topMargin = cpt6dp;
                itemView.setBackgroundResource(R.drawable.home_page_first_item_bg);
            } else if (position == productSize) {//最后一个
                cParams.topMargin = 0;
                itemView.setBackgroundResource(R.drawable.home_page_last_item_bg);
            } else {
                cParams.topMargin = 0;
                itemView.setBackgroundColor(Color.WHITE);
            }

            itemView.setLayoutParams(cParams);
        }

        // This runs even for a null item, which clears mInfoBean so later taps do nothing.
        dealData(productInfo);
    }

    private void dealData(ProductInfo productInfo) {
        mInfoBean = productInfo;
        if (mInfoBean == null) {
            return;
        }

        renderProductView(productInfo);

        // The hasShow flag is kept on the item itself, so exposure is reported once per item
        // object even when rows are rebound while scrolling.
        if (!mInfoBean.isHasShow()) {
            mInfoBean.setHasShow(true);
            ActionPathUtils.uploadKeyExposureViewStatistics(itemView.getContext(), mInfoBean,
                    mInfoBean.getModuleName(),
                    "省钱购物车",
                    "淘宝购物车搜券页",
                    String.valueOf(2012));
        }
    }
}
