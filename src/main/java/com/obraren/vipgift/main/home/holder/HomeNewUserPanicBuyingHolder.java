/*
 * Shows the new-user flash-sale card on the home list, with three time-slot tabs (10:00, 14:00 and
 * 20:00 on the server's current day), each mapped by index to an entry of the module bean's
 * product list. bindData stores the bean, loads the title image, calls updateDayInfo to work out
 * each slot's description and button labels from server time, then calls showInfo to draw the
 * selected tab. The selected tab index is kept in the bean, so the same bean rebinds to the same
 * tab. The buy button asks for a push reminder for the selected slot after login and notification
 * checks, and the product area opens the product page. Both do nothing once that slot's button
 * label is "已抢光", and both report analytics events.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.PushRemindNetModel;

public class HomeNewUserPanicBuyingHolder extends RecyclerView.ViewHolder {

    /**
     * View fields are filled by ButterKnife.bind in the constructor, so they are non-null only
     * after it returns.
     */
    @BindView(R2.id.iv_title_img)
    ImageView mTitleImg;

    @BindView(R2.id.tv_today)
    TextView mTvToday;
    @BindView(R2.id.tv_tomorrow)
    TextView mTvTomorrow;
    @BindView(R2.id.tv_last_day)
    TextView mTvLastDay;

    @BindView(R2.id.tv_img_desc)
    TextView mTvImgDesc;
    @BindView(R2.id.iv_product_img)
    ImageView mIvProductImg;
    @BindView(R2.id.rl_product_layout)
    RelativeLayout mProductLayout;
    @BindView(R2.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R2.id.tv_sell_amounts)
    TextView mTvSellAmounts;
    @BindView(R2.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R2.id.tv_product_final_price)
    TextView mTvProductFinalPrice;
    @BindView(R2.id.tv_buy_btn)
    TextView mTvBuyBtn;

    /**
     * Built once per holder from the item view's context and reused for every reminder request.
     */
    final PushRemindNetModel mNetModel;
    String todayStr;//10点描述信息
    String tomorrowStr;//14点描述信息
    String lastdayStr;//20点描述信息
    String todayBtnStr;//10点按钮信息
    String tomorrowBtnStr;//14点按钮信息
    String lastdayBtnStr;//20点按钮信息
    /**
     * Set by bindData; the click listeners and showInfo read the selected tab (0, 1 or 2) from it,
     * and that index also selects the product in getProductInfoList.
     */
    HomeModuleBean mModuleBean;

    public HomeNewUserPanicBuyingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // setFlags replaces the paint's existing flags, leaving only strike-through and
        // anti-aliasing on this price text.
        mTvProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mNetModel = new PushRemindNetModel(itemView.getContext());
        mTvBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot state is read from the button label strings, so this guard relies on
                // updateDayInfo having run through bindData before any click.
                if ((mModuleBean.getNewUserBuySelectTab() == 0 && todayBtnStr.equals("已抢光")) || (mModuleBean.getNewUserBuySelectTab() == 1 && tomorrowBtnStr.equals("已抢光")) || (mModuleBean.getNewUserBuySelectTab() == 2 && lastdayBtnStr.equals("已抢光"))) {
                    return;
                }
                // With no access token the user is sent to auto-login, and no reminder is
                // requested on this tap.
                if (AccountTokenHelper.getAccessToken() == null) {
                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mTvBuyBtn.getContext(), null);
                } else {
                    // Without notification permission a reminder could not be shown, so the user
                    // is sent to the system setting instead of calling the server.
                    if (!NotificationUtils.isNotificationEnabled(v.getContext())) {
                        ToastUtils.showSingleToast(v.getContext(), "要开放通知权限才能收到推送噢~");
                        NotificationUtils.openNotification(v.getContext());
                    } else {
                        // Index = selected tab, so the product list must hold at least three
                        // entries when the last tab is selected.
                        ProductInfo productInfo = mModuleBean.getProductInfoList().get(mModuleBean.getNewUserBuySelectTab());
                        Date date = new Date(ServiceTimeHelper.getInstance().getServiceTime());
                        // The date part comes from server time rather than device time. For
                        // example, with tab 1 selected on the server date 2000-01-01 the string
                        // becomes "2000-01-01 14:00:00".
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String dateTime = formatter.format(date);
                        if (mModuleBean.getNewUserBuySelectTab() == 0) {
                            dateTime += " 10:00:00";
                        } else if (mModuleBean.getNewUserBuySelectTab() == 1) {
                            dateTime += " 14:00:00";
                        } else if (mModuleBean.getNewUserBuySelectTab() == 2) {
                            dateTime += " 20:00:00";
                        }
                        // The callbacks get the anonymous click listener as their argument, not
                        // the holder.
                        mNetModel.addPushRemind(productInfo.getProductAlias(), productInfo.getSourceId(), dateTime, productInfo.getAction(), new PushRemindSuccessCallback(this), new PushRemindFailCallback(this));
                        JSONObject jsonObject = new JSONObject();

                        try {
                            // The event is sent after the reminder request is issued, whatever its
                            // outcome.
                            jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "new_user_buy_product_remind_click");
                            jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_VALUE, productInfo.getSourceId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
                    }
                }
            }
        });
        mProductLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sold-out guard as the buy button: a finished slot is not clickable at all.
                if ((mModuleBean.getNewUserBuySelectTab() == 0 && todayBtnStr.equals("已抢光")) || (mModuleBean.getNewUserBuySelectTab() == 1 && tomorrowBtnStr.equals("已抢光")) || (mModuleBean.getNewUserBuySelectTab() == 2 && lastdayBtnStr.equals("已抢光"))) {
                    return;
                }
                ProductInfo productInfo = mModuleBean.getProductInfoList().get(mModuleBean.getNewUserBuySelectTab());
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "new_user_buy_product_click");
                    jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_VALUE, productInfo.getSourceId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
                // Rebuilds the slot start time exactly as the buy button does, so both paths agree
                // on which slot is meant.
                Date date = new Date(ServiceTimeHelper.getInstance().getServiceTime());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateTime = formatter.format(date);
                if (mModuleBean.getNewUserBuySelectTab() == 0) {
                    dateTime += " 10:00:00";
                } else if (mModuleBean.getNewUserBuySelectTab() == 1) {
                    dateTime += " 14:00:00";
                } else if (mModuleBean.getNewUserBuySelectTab() == 2) {
                    dateTime += " 20:00:00";
                }
                // The product action is extended with query parameters: activityEndTime carries
                // the slot start in epoch milliseconds, as returned by DateUtils.strToDate, and
                // limitDesc carries the product alias.
                NavigationUtils.navigation(productInfo.getAction() + "&activityProductType=1&activityEndTime=" + DateUtils.strToDate(dateTime).getTime() + "&limitDesc="+productInfo.getProductAlias(), v.getContext());
            }
        });
    }

    /**
     * All three tab views share this handler; the clicked view's id picks the slot.
     */
    @OnClick({R2.id.tv_today, R2.id.tv_tomorrow, R2.id.tv_last_day})
    public void onTabClick(View v) {
        showInfo(v.getId());
    }

    /**
     * Accepts the R.id of a tab view, updates the description, button and tab backgrounds, stores
     * the tab index in the bean, then fills the product area. It does nothing if no bean is bound
     * yet.
     */
    public void showInfo(int selectViewId) {
        if (mModuleBean == null) {
            return;
        }
        // Defaults to the first product, which the today branch keeps. An id matching no branch
        // leaves the tab index unchanged but still shows product 0 and tracks an event with no
        // button name.
        ProductInfo productInfo = mModuleBean.getProductInfoList().get(0);
        JSONObject jsonObject = new JSONObject();
        if (selectViewId == R.id.tv_today) {
            mTvImgDesc.setText(todayStr);
            mTvBuyBtn.setText(todayBtnStr);
            // Writing the index back to the bean is what the click listeners later read to find
            // the current product and slot time.
            mModuleBean.setNewUserBuySelectTab(0);
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            try {
                jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_one_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (selectViewId == R.id.tv_tomorrow) {
            mTvImgDesc.setText(tomorrowStr);
            mTvBuyBtn.setText(tomorrowBtnStr);
            mModuleBean.setNewUserBuySelectTab(1);
            productInfo = mModuleBean.getProductInfoList().get(1);
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            try {
                jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_two_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (selectViewId == R.id.tv_last_day) {
            mTvImgDesc.setText(lastdayStr);
            mTvBuyBtn.setText(lastdayBtnStr);
            mModuleBean.setNewUserBuySelectTab(2);
            productInfo = mModuleBean.getProductInfoList().get(2);
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            try {
                jsonObject.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_three_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every call, including the one made from bindData, so binding also counts as a
        // tab click.
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.APP_NEW_USER_FOUR_GIFT, jsonObject);
        // An empty image URL skips loading, so the view keeps whatever image it showed before,
        // which can be another item's image after recycling.
        if (!TextUtils.isEmpty(productInfo.getImg())) {
            Glide.with(mIvProductImg.getContext()).load(productInfo.getImg()).into(mIvProductImg);
        }
        mTvProductTitle.setText(productInfo.getTitle());
        // An empty alias hides the line with INVISIBLE rather than GONE, so the layout keeps its
        // space.
        if (TextUtils.isEmpty(productInfo.getProductAlias())) {
            mTvSellAmounts.setVisibility(View.INVISIBLE);
        } else {
            mTvSellAmounts.setVisibility(View.VISIBLE);
            mTvSellAmounts.setText(productInfo.getProductAlias());
        }
        // Shows the final price in the view that the constructor draws struck through.
        mTvProductPrice.setText(String.valueOf(productInfo.getFinalPrice()));
    }

    public void bindData(HomeModuleBean data) {
        mModuleBean = data;
        // The title image listener is only changed when an image URL exists; otherwise a listener
        // from an earlier binding stays attached.
        if (!TextUtils.isEmpty(data.getTitleImg())) {
            Glide.with(mTitleImg.getContext()).load(data.getTitleImg()).into(mTitleImg);
            if (data.isMore()) {
                mTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.navigation(mModuleBean.getMoreAction(), mTitleImg.getContext());
                    }
                });
            } else {
                mTitleImg.setOnClickListener(null);
            }
        }
        // Must run before showInfo, which copies the label strings computed here into the views.
        updateDayInfo();
        // A tab index outside 0 to 2 skips showInfo, leaving the product area as it was.
        if (data.getNewUserBuySelectTab() == 0) {
            showInfo(R.id.tv_today);
        } else if (data.getNewUserBuySelectTab() == 1) {
            showInfo(R.id.tv_tomorrow);
        } else if (data.getNewUserBuySelectTab() == 2) {
            showInfo(R.id.tv_last_day);
        }
    }

    /**
     * Compares server time with today's 10:00, 14:00 and 20:00. At 15:30 the first two slots get
     * the "已抢光" labels and the 20:00 slot keeps the reminder labels. Exactly at a start time the
     * difference is 0, which is not greater than 0, so that slot still counts as upcoming.
     */
    public void updateDayInfo() {
        Date date = new Date(ServiceTimeHelper.getInstance().getServiceTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = formatter.format(date);
        String startTime = dateTime + " 10:00:00";
        long todayStartTime = DateUtils.strToDate(startTime).getTime();
        // Server time is read again here instead of reusing the value taken above, so a call that
        // straddles a slot boundary may mix the two readings.
        if (ServiceTimeHelper.getInstance().getServiceTime() - todayStartTime > 0) {
            todayStr = "抢光啦\n下次再战";
            todayBtnStr = "已抢光";
        } else {
            todayStr = "今天10:00\n开始抢购";
            todayBtnStr = "开抢提醒";
        }

        startTime = dateTime + " 14:00:00";
        long tomorrowStartTime = DateUtils.strToDate(startTime).getTime();
        if (ServiceTimeHelper.getInstance().getServiceTime() - tomorrowStartTime > 0) {
            tomorrowStr = "抢光啦\n下次再战";
            tomorrowBtnStr = "已抢光";
        } else {
            tomorrowStr = "今天14:00\n开始抢购";
            tomorrowBtnStr = "开抢提醒";
        }

        startTime = dateTime + " 20:00:00";
        long lastDayStartTime = DateUtils.strToDate(startTime).getTime();
        if (ServiceTimeHelper.getInstance().getServiceTime() - lastDayStartTime > 0) {
            lastdayStr = "抢光啦\n下次再战";
            lastdayBtnStr = "已抢光";
        } else {
            lastdayStr = "今天20:00\n开始抢购";
            lastdayBtnStr = "开抢提醒";
        }

        // Tab captions are fixed times; only the descriptions and button labels depend on the
        // current time.
        mTvToday.setText("10:00");
        mTvTomorrow.setText("14:00");
        mTvLastDay.setText("20:00");
    }
}
