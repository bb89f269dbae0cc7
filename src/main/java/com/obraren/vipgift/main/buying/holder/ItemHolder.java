/*
 * Binds one product row of a timed flash-sale list to its views, from either a HomeItemBean or a
 * ProductInfo, and wires its two kinds of clicks. Each setData overload stores the sale flag and
 * session start string in fields, fills the labels, and then picks one of two layouts. An in-sale
 * row shows a progress bar and a sold count. An upcoming row shows a reminder button whose state
 * comes from the static reminder list in PanicBuyingViewActivity and from the gap between the
 * session start and ServiceTimeHelper's clock. The reminder buttons post PanicBuyingEvent on the
 * EventBus. A row click builds a route string, navigates with it and records a Sensors analytics
 * event.
 */
package com.obraren.vipgift.main.buying.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.AppInfoManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.buying.PanicBuyingViewActivity;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.view.CommonCouponView;
import com.obraren.vipgift.main.view.MoreOperateLayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.ActionPathUtils;
import unnamed.GlobalEvent;
import unnamed.PresaleUtils;

public class ItemHolder extends RecyclerView.ViewHolder {

    ImageView mIvImg;
    TextView mTvImgTag;
    TextView mTvNumStock;
    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvSourceTag;
    TextView mTvPrice;
    TextView mTvPriceOriginTitle;
    TextView mTvPriceOrigin;
    TextView mTvBtn;
    TextView mTvNumSale;
    /**
     * Only this field and mIvVideoTag are filled by ButterKnife.bind; every other view field is
     * looked up by hand in the constructor.
     */
    @BindView(R2.id.common_coupon_view)
    CommonCouponView mCouponView;
    @BindView(R2.id.iv_video_tag)
    ImageView mIvVideoTag;

    TextView mTvRebate;
    ProgressBar mProgressBar;
    TextView mTvSellAmounts;
    MoreOperateLayer mMoreOperateLayer;
    TextView mTaoLiJinTag;
    /**
     * The click listeners read this field and mStartTime when the click happens, not when the row
     * is bound, so the values from the latest setData call apply.
     */
    boolean mIsBuying;
    String mStartTime;

    public ItemHolder(View itemView) {
        super(itemView);
        // This bind call must run, or mCouponView and mIvVideoTag stay null and the first setData
        // call throws when it reaches them.
        ButterKnife.bind(this, itemView);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvImgTag = itemView.findViewById(R.id.tv_img_tag);
        mTvNumStock = itemView.findViewById(R.id.tv_num_stock);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvSourceTag = itemView.findViewById(R.id.tv_source_tag);
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvPriceOriginTitle = itemView.findViewById(R.id.tv_price_origin_title);
        mTvPriceOrigin = itemView.findViewById(R.id.tv_price_origin);
        mTvBtn = itemView.findViewById(R.id.tv_btn);
        mTvNumSale = itemView.findViewById(R.id.tv_num_sale);
        mTvRebate = itemView.findViewById(R.id.tv_rebate);
        mProgressBar = itemView.findViewById(R.id.progress_bar);
        mTvSellAmounts = itemView.findViewById(R.id.tv_sell_amounts);
        mMoreOperateLayer = itemView.findViewById(R.id.more_operate_layer);
        mTaoLiJinTag = itemView.findViewById(R.id.tv_tao_li_jin_tag);
    }

    /**
     * isBuying selects the in-sale or upcoming layout, and position is only passed on in reminder
     * events. startTime is both parsed as a date and compared as a raw string with the stored
     * reminder entries. moduleId and pageTitle are used for analytics and for the more-operate
     * layer's source title.
     */
    public void setData(HomeItemBean bean, boolean isBuying, int position, String startTime, int moduleId, String pageTitle) {
        mIsBuying = isBuying;
        mStartTime = startTime;

        // An empty or null page title falls back to the fixed panic-buying page label.
        mMoreOperateLayer.setSourceTitle(TextUtils.isEmpty(pageTitle) ? "抢购页" : pageTitle);
        // The layer is hidden on every bind, so a recycled row never comes back with its operate
        // layer still open.
        mMoreOperateLayer.hide();
        // With a null bean, only the two fields and the layer are updated, and the rest of the row
        // keeps whatever the previous bind left in it.
        if (bean != null) {
            // GONE removes the tag's space entirely, while the source tag below uses INVISIBLE and
            // keeps its space in the layout.
            mTaoLiJinTag.setVisibility(bean.getUseTlj() == 1 ? View.VISIBLE : View.GONE);
            mMoreOperateLayer.setIsShare(bean.getIsShare());
            mMoreOperateLayer.setTabId(String.valueOf(bean.getPageId()),bean.getSourceId());
            mTvSourceTag.setVisibility(View.VISIBLE);
            // The order of precedence is the two platform flags first, then the mall name. When
            // none of them applies, the label is hidden but its space is kept.
            if (bean.getIsJuhuasuan() == 1) {
                mTvSourceTag.setText("聚划算");
            } else if (bean.getIsTaoqianggou() == 1) {
                mTvSourceTag.setText("淘抢购");
            } else if(!TextUtils.isEmpty(bean.getProductSourceMall())) {
                mTvSourceTag.setText(bean.getProductSourceMall());
            } else {
                mTvSourceTag.setVisibility(View.INVISIBLE);
            }
            // setFlags replaces the paint's whole flag set with the strike-through flag, rather
            // than adding that flag to the flags already set.
            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The stock label is reset to hidden on every bind, and only a tag at position 2 in
            // the loop below makes it visible again.
            mTvNumStock.setVisibility(View.INVISIBLE);

            Glide.with(itemView.getContext()).load(bean.getImg()).into(mIvImg);
            // A positive sale price wins, otherwise the original price is shown. For example, with
            // a sale price of 0.0 and an original price of 39.9, the label reads "¥39.9"; with a
            // sale price of 20.0, it reads "¥20.0".
            mTvPrice.setText("¥" + (bean.getSalePrice() > 0.0 ?bean.getSalePrice():bean.getOriginPrice()));
            mTvPriceOrigin.setText("¥" + bean.getOriginPrice());
            mTvPriceOriginTitle.setText(bean.getProductSourceMall());//来源
            mCouponView.show(bean);
            // The rebate label is hidden first, so it shows only when the loop below finds a tag
            // at position 4.
            mTvRebate.setVisibility(View.INVISIBLE);
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                // Tags are applied in list order, so when two tags share a position the later
                // one's name overwrites the earlier one.
                for (HomeItemBean.Tag tag : bean.getTags()) {
                    if (tag.getPosition() == 2) {
                        mTvNumStock.setVisibility(View.VISIBLE);
                        mTvNumStock.setText(tag.getName());
                    } else if (tag.getPosition() == 3) {
                        // position 3 is ignored
                    } else if ( tag.getPosition() == 4) {
                        mTvRebate.setVisibility(View.VISIBLE);
                        mTvRebate.setText(tag.name);
                    }
                }
            }
            mTvTitle.setText(bean.getTitle());
            // These four resets undo what an earlier bind of this recycled holder may have
            // changed: the orange text of the cancel state and the views hidden for negative
            // progress.
            mTvBtn.setTextColor(Color.WHITE);
            mTvBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvSellAmounts.setVisibility(View.VISIBLE);
            if (mIsBuying) {
                // The end progress is read as a fraction. Below 0 means the item cannot be bought,
                // 0 up to just under 1 means it is on sale, and 1 or more means it is sold out.
                Double progress = Double.valueOf(bean.getEndProgress());
                if (progress < 0.0) {
                    //不能购买则全部隐藏
                    mTvBtn.setVisibility(View.INVISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTvSellAmounts.setVisibility(View.INVISIBLE);
                } else if (progress < 1.0) {
                    mTvBtn.setText("马上抢");
                    mTvBtn.setVisibility(View.VISIBLE);
                    mTvBtn.setBackgroundResource(R.drawable.btn_red_round_bg);
                    // The cast truncates the percentage. A progress of 0.375 gives 37.5, which
                    // becomes 37, and 0.999 gives 99, so the bar reaches 100 only in the sold-out
                    // branch.
                    mProgressBar.setProgress((int) (progress * 100));
                    mTvSellAmounts.setText(formatNumber(bean.getSellAmounts()));
                } else {
                    mTvBtn.setText("已抢光");
                    mTvBtn.setVisibility(View.VISIBLE);
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                    // In the sold-out state the bar is pinned at full, and the "out of stock" text
                    // replaces the sold count.
                    mProgressBar.setProgress(100);
                    mTvSellAmounts.setText("没货咯");
                }
            } else {
                // An upcoming row shows an empty bar and the "starting soon" text in place of a
                // sold count.
                mProgressBar.setProgress(0);
                mTvSellAmounts.setText("即将开始");
                // Both times are in milliseconds, and the threshold is 600000, which is ten
                // minutes. For example, a start of 10:30:00 against a service time of 10:15:00
                // gives 900000, so the reminder button is shown. At exactly ten minutes the test
                // fails, and the gray "starting soon" button is shown instead.
                if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeHelper.getInstance().getServiceTime() > 10 * 60 * 1000) {
                    //大于十分钟
                    boolean remind = false;
                    // This is a linear scan of the shared static list. A match needs both the
                    // product id as a string and the exact same start-time string, so the same
                    // product in another session does not count as reminded.
                    for (RemindProductBean remindProductBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                        if (remindProductBean.getProductId().equals(String.valueOf(bean.getId()))
                                && remindProductBean.getStartTime().equals(mStartTime)) {
                            remind = true;
                            break;
                        }
                    }
                    // A reminder already exists, so the button offers to cancel it, drawn with
                    // orange text on a stroke-only background.
                    if (remind) {
                        mTvBtn.setText("取消提醒");
                        mTvBtn.setTextColor(0xffff9100);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_stroke_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Without an access token, no event is posted and the auto-login
                                // flow is started instead. With a token, the event carries type 2
                                // and a flag of 0, which the set branch below replaces with 1.
                                if (!TextUtils.isEmpty(AccountTokenHelper.getAccessToken())) {
                                    EventBus.getDefault().post(new PanicBuyingEvent(2,
                                            new PanicBuyingEvent.BuyingRemindEventBean(bean.getId(), position, 0)));
                                    // The toast appears right after the post, without waiting for
                                    // any result, and the button keeps its label until the row is
                                    // bound again.
                                    ToastUtils.showSingleToast(itemView.getContext(), "已取消提醒");
                                } else {
                                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mTvBtn.getContext(), null);
                                }
                                // The click is reported to Sensors auto-tracking on both the
                                // logged-in and the logged-out path.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        // The text color stays white here from the reset above, so only the label,
                        // the visibility and the solid background change.
                        mTvBtn.setText("提醒我");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_round_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(AccountTokenHelper.getAccessToken())) {
                                    EventBus.getDefault().post(new PanicBuyingEvent(2,
                                            new PanicBuyingEvent.BuyingRemindEventBean(bean.getId(), position, 1)));
                                    ToastUtils.showSingleToast(itemView.getContext(), "提醒设置成功");
                                }else {
                                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mTvBtn.getContext(), null);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    // Within ten minutes of the start, no reminder can be toggled. The listener is
                    // cleared so that a reminder handler left from an earlier bind of this
                    // recycled holder does not fire.
                    mTvBtn.setText("即将开始");
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                    mTvBtn.setOnClickListener(null);
                }


            }

            // This listener captures bean, position, moduleId and pageTitle from this bind, but it
            // reads mIsBuying and mStartTime from the fields at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A GlobalEvent of type 1 carrying the page id is posted before navigation
                    // starts.
                    EventBus.getDefault().post(new GlobalEvent(1, bean.getPageId()));
                    // The path id is made from the page id and the item id. For example, page 12
                    // and item 345 give "T12_E345".
                    String action = ActionPathUtils.setPathId(bean.getAction(), "T" + bean.getPageId()+ "_E" + bean.getId());
                    // The value placed in activityEndTime is the session start string as converted
                    // by DateUtils.strToTime.
                    action += "&activityEndTime=" + DateUtils.strToTime(mStartTime);
                    // For an upcoming row, the source type is 1 when no reminder exists, 2 when
                    // one exists, and 3 when the start is ten minutes or less away. It is worked
                    // out again against the current service time, so it can differ from the button
                    // state drawn at bind time.
                    if (!mIsBuying) {
                        int typeAndValue = 0;
                        if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeHelper.getInstance().getServiceTime() > 10 * 60 * 1000) {
                            boolean remind = false;
                            for (RemindProductBean remindProductBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                                if (remindProductBean.getProductId().equals(String.valueOf(bean.getId()))
                                        && remindProductBean.getStartTime().equals(mStartTime)) {
                                    remind = true;
                                    typeAndValue = 2;
                                    break;
                                }
                            }
                            if (!remind) {
                                typeAndValue = 1;
                            }
                        } else {
                            //十分钟内
                            typeAndValue = 3;
                        }
                        // An in-sale row skips this step, so its route carries neither
                        // sourceTypeAndValue nor withValue.
                        action += "&sourceTypeAndValue=" + typeAndValue + "&withValue=" + bean.getId();
                    }
                    // setSouceListOrder adds the bean's list position to the finished action
                    // before NavigationUtils opens it.
                    NavigationUtils.navigation(ActionPathUtils.setSouceListOrder(action, bean.getPosition()), itemView.getContext());

                    //统计数据
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ID,  String.valueOf(moduleId));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_TABID,  String.valueOf(bean.getPageId()));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageTitle);
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID,  String.valueOf(bean.getId()));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, bean.getTitle());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID,  String.valueOf(bean.getPosition()));
                        // The "more" flag is always false for a click on a single item row.
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL,false);
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, bean.getBelong());
                        jsonObject.put(StatisticsKeys.SOURCE_PATH, bean.getSourcePath());
                        // The parent source is the fixed label for a topic page, whatever page the
                        // row is shown on.
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE,"专题");
                        jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, bean.getCatRootName());
                        jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, bean.getCatLeafName());
                        jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, bean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The event goes out under NEW_MOD_CLICK, followed by the auto-track report
                    // for the clicked view.
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Binds the same layout from a ProductInfo. Compared with the HomeItemBean overload, it takes
     * its source label from the source type, shows a video tag, loads the image through
     * ActionPathUtils, uses the coupon and presale price, and handles an empty end progress.
     */
    public void setData(ProductInfo bean, boolean isBuying, int position, String startTime, int moduleId, String pageTitle) {
        mIsBuying = isBuying;
        mStartTime = startTime;
        mMoreOperateLayer.setSourceTitle(TextUtils.isEmpty(pageTitle) ? "抢购页" : pageTitle);
        mMoreOperateLayer.hide();
        if (bean != null) {
            mTaoLiJinTag.setVisibility(bean.getUseTlj() == 1 ? View.VISIBLE : View.GONE);
            mMoreOperateLayer.setIsShare(bean.getIsShare());
            mMoreOperateLayer.setTabId(String.valueOf(bean.getPageId()),bean.getSourceId());
            mTvSourceTag.setVisibility(View.VISIBLE);
            if (bean.getIsJuhuasuan() == 1) {
                mTvSourceTag.setText("聚划算");
            } else if (bean.getIsTaoqianggou() == 1) {
                mTvSourceTag.setText("淘抢购");
            } else if(!TextUtils.isEmpty(bean.getSourceType())) {
                mTvSourceTag.setText(bean.getSourceType());
            } else {
                mTvSourceTag.setVisibility(View.INVISIBLE);
            }
            // The video tag shows only when the image-square value equals "v" exactly, and a null
            // value hides it.
            mIvVideoTag.setVisibility("v".equals(bean.getImgSquare()) ? View.VISIBLE : View.INVISIBLE);
            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTvNumStock.setVisibility(View.INVISIBLE);
            // The image is loaded through ActionPathUtils with the source id, where the other
            // overload calls Glide directly.
            ActionPathUtils.updateImgSingle(mIvImg, bean.getImg(), bean.getSourceId());

            // The shown price is the coupon final price minus the presale reduction, and the final
            // price is used when the result is not positive. For example, 59.0 minus 10.0 gives
            // "¥49.0", while 10.0 minus 10.0 gives 0 and so falls back to the final price.
            double value = bean.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(bean);
            mTvPrice.setText("¥" + (value > 0.0d ?value:bean.getFinalPrice()));
            mTvPriceOrigin.setText("¥" + bean.getFinalPrice());
            mTvPriceOriginTitle.setText(bean.getSourceType());//来源
            mCouponView.show(bean);
            mTvRebate.setVisibility(View.INVISIBLE);
            if (bean.getTagList() != null && bean.getTagList().size() > 0) {
                for (ProductInfo.TagBean tag : bean.getTagList()) {
                    // This overload reads the productPosition field directly and has no branch for
                    // position 3.
                    if (tag.productPosition == 2) {
                        mTvNumStock.setVisibility(View.VISIBLE);
                        mTvNumStock.setText(tag.getName());
                    } else if (tag.productPosition == 4) {
                        mTvRebate.setVisibility(View.VISIBLE);
                        mTvRebate.setText(tag.name);
                    }
                }
            }
            mTvTitle.setText(bean.getTitle());
            mTvBtn.setTextColor(Color.WHITE);
            mTvBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mTvSellAmounts.setVisibility(View.VISIBLE);
            if (mIsBuying) {
                // An empty or null end progress hides the button, the bar and the count, just as a
                // negative value does.
                if (!TextUtils.isEmpty(bean.getEndProgress())) {
                    Double progress = Double.valueOf(bean.getEndProgress());
                    if (progress < 0.0) {
                        //不能购买则全部隐藏
                        mTvBtn.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mTvSellAmounts.setVisibility(View.INVISIBLE);
                    } else if (progress < 1.0) {
                        mTvBtn.setText("马上抢");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_red_round_bg);
                        mProgressBar.setProgress((int) (progress * 100));
                        // A null sell amount is turned into an empty string, which formatNumber
                        // renders as the "nobody has bought yet" text.
                        mTvSellAmounts.setText(formatNumber(bean.getSellAmounts() == null ? "" : String.valueOf(bean.getSellAmounts())));
                    } else {
                        mTvBtn.setText("已抢光");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                        mProgressBar.setProgress(100);
                        mTvSellAmounts.setText("没货咯");
                    }
                } else {
                    mTvBtn.setVisibility(View.INVISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTvSellAmounts.setVisibility(View.INVISIBLE);
                }
            } else {
                bean.setAction(bean.getAction() + (bean.getAction().contains("?") ? '&' : '?') + "ignoreDetailArouter" + "=" + "1");

                // The rewritten upcoming-row route is logged through LogUtils2.
                LogUtils2.cptLog(" 为开场路由=" + bean.getAction());
                mProgressBar.setProgress(0);
                mTvSellAmounts.setText("即将开始");
                if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeHelper.getInstance().getServiceTime() > 10 * 60 * 1000) {
                    //大于十分钟
                    boolean remind = false;
                    for (RemindProductBean remindProductBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                        if (remindProductBean.getProductId().equals(String.valueOf(bean.getId()))
                                && remindProductBean.getStartTime().equals(mStartTime)) {
                            remind = true;
                            break;
                        }
                    }
                    if (remind) {
                        mTvBtn.setText("取消提醒");
                        mTvBtn.setTextColor(0xffff9100);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_stroke_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(AccountTokenHelper.getAccessToken())) {

                                    EventBus.getDefault().post(new PanicBuyingEvent(2,
                                            new PanicBuyingEvent.BuyingRemindEventBean(bean.getId(), position, 0)));
                                    ToastUtils.showSingleToast(itemView.getContext(), "已取消提醒");
                                } else {
                                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mTvBtn.getContext(), null);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        mTvBtn.setText("提醒我");
                        mTvBtn.setVisibility(View.VISIBLE);
                        mTvBtn.setBackgroundResource(R.drawable.btn_yellow_round_bg);
                        mTvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(AccountTokenHelper.getAccessToken())) {

                                    EventBus.getDefault().post(new PanicBuyingEvent(2,
                                            new PanicBuyingEvent.BuyingRemindEventBean(bean.getId(), position, 1)));
                                    ToastUtils.showSingleToast(itemView.getContext(), "提醒设置成功");
                                } else {
                                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin(AppInfoManager.getInstance().getCurrentPageTitle(), mTvBtn.getContext(), null);

                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } else {
                    mTvBtn.setText("即将开始");
                    mTvBtn.setBackgroundResource(R.drawable.btn_gray_round_bg);
                    mTvBtn.setOnClickListener(null);
                }


            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EventBus.getDefault().post(new GlobalEvent(1, bean.getPageId()));
                    // Because this reads bean.getAction() at click time, an upcoming row's route
                    // already carries the ignoreDetailArouter flag added during binding.
                    String action = ActionPathUtils.setPathId(bean.getAction(), "T" + bean.getPageId()+ "_E" + bean.getId());
                    action += "&activityEndTime=" + DateUtils.strToTime(mStartTime);
                    if (!mIsBuying) {
                        int typeAndValue = 0;
                        if (DateUtils.strToDate(mStartTime).getTime() - ServiceTimeHelper.getInstance().getServiceTime() > 10 * 60 * 1000) {
                            boolean remind = false;
                            for (RemindProductBean remindProductBean : PanicBuyingViewActivity.mRemindProductBeanList) {
                                if (remindProductBean.getProductId().equals(String.valueOf(bean.getId()))
                                        && remindProductBean.getStartTime().equals(mStartTime)) {
                                    remind = true;
                                    typeAndValue = 2;
                                    break;
                                }
                            }
                            if (!remind) {
                                typeAndValue = 1;
                            }
                        } else {
                            //十分钟内
                            typeAndValue = 3;
                        }
                        action += "&sourceTypeAndValue=" + typeAndValue + "&withValue=" + bean.getId();
                    }


                    // Unlike the other overload, this one also sends click context to the
                    // destination: a StatisticsBean with the module, page and item ids and names.
                    StatisticsBean statisticsBean = new StatisticsBean();
                    statisticsBean.setModuleId(String.valueOf(moduleId));
                    statisticsBean.setPageId(String.valueOf(bean.getPageId()));
                    statisticsBean.setPageName(pageTitle);
                    statisticsBean.setAdId(String.valueOf(bean.getId()));
                    statisticsBean.setAdName(bean.getTitle());
                    // The bean is serialized with fastjson and passed through Uri.encode before it
                    // is added as a query value, so its JSON characters do not break the route
                    // string.
                    NavigationUtils.navigation(ActionPathUtils.setSouceListOrder(action + "&statisticsBean=" + Uri.encode(JSON.toJSONString(statisticsBean)), bean.getPosition()), itemView.getContext());



                    //统计数据
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ID,  String.valueOf(moduleId));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_TABID,  String.valueOf(bean.getPageId()));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, pageTitle);
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID,  String.valueOf(bean.getId()));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, bean.getTitle());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID,  String.valueOf(bean.getPosition()));
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MORE_BOOL,false);
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, bean.getBelong());
                        jsonObject.put(StatisticsKeys.SOURCE_PATH, bean.getSourcePath());
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE,"专题");
                        jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, bean.getCatRootName());
                        jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, bean.getCatLeafName());
                        jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, bean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Turns a sold count into label text. An empty or null string gives the "nobody has bought
     * yet" text, and a non-numeric string makes parseDouble throw a NumberFormatException, which
     * is not caught here.
     */
    private String formatNumber(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "还没人抢";
        }
        double tmp = Double.parseDouble(amount);
        // From 100000 up, the count is shown in units of ten thousand with one decimal. For
        // example, 123456 becomes "已抢12.3万件", while 5230 stays as "已抢5230件".
        if (tmp >= 100000) {
            return String.format("已抢%.1f万件", tmp / 10000);
        } else {
            // %.0f rounds rather than truncates, so 99999.6 prints as 100000 in the small-count
            // form.
            return String.format("已抢%.0f件", tmp);
        }

    }
}
