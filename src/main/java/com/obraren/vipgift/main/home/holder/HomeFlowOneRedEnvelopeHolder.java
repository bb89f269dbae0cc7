/*
 * Shows a single red envelope entry in the classified feed and reports its exposure and clicks
 * through the Sensors Data SDK. bindDataByClassifyInfosBean records exposure once per bean, picks
 * the row background, fills icon, title and claimed count, and wires the claim area. A tap posts
 * RedEnvelopeToBalanceEvent through EventBus, asking for login first when the user is not logged
 * in. setDefaultShowFirstItem must be called before binding, because the background choice reads
 * its flag.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.StatisticsUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.OneYRedEnvelopeBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.LoginListener;
import unnamed.ActionPathUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import unnamed.RedEnvelopeToBalanceEvent;

/**
 * 首页 单个红包item 布局
 */
public class HomeFlowOneRedEnvelopeHolder extends RecyclerView.ViewHolder {
    /** 是否默认首个item显示样式 */
    private boolean isDefaultShowFirstItem = true;

    private ImageView ivImg;
    private TextView tvTitle,tvNumReceive;
    private View rebatMoneyLayout;

    public HomeFlowOneRedEnvelopeHolder(View itemView) {
        super(itemView);
        ivImg = itemView.findViewById(R.id.iv_img);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvNumReceive = itemView.findViewById(R.id.tv_num_receive);
        rebatMoneyLayout = itemView.findViewById(R.id.rebate_money_layout);
    }

    /**
     * @param defaultShowFirstItem 是否默认首个item显示样式
     * 注意：关于该方法需要在bindDataByClassifyInfosBean方法之前调用！
     */
    public void setDefaultShowFirstItem(boolean defaultShowFirstItem) {
        // Only read during binding, so a change takes effect at the next bind.
        isDefaultShowFirstItem = defaultShowFirstItem;
    }

    public void bindDataByClassifyInfosBean(String currentName,ClassifyInfosBean classifyInfosBean){
        // Exposure is sent before anything else and only on the first bind of this bean, since the
        // bean itself carries the hasShow flag across recycled views.
        uploadShowStatistical(classifyInfosBean);

        //样式默认配置
        if (currentName.equals("今日推荐") && classifyInfosBean.getPosition() == 1 ) {
            if (isDefaultShowFirstItem)
                itemView.setBackgroundResource(R.drawable.home_page_first_item_bg);
            else {
                itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }

        // The envelope bean is read without a null check, so the classify bean must carry one.
        OneYRedEnvelopeBean redEnvelopeBean = classifyInfosBean.getRedEnvelopeBean();
        ActionPathUtils.updateImgSingle(ivImg, redEnvelopeBean.iconUrl, null);
        tvTitle.setText(redEnvelopeBean.title);
        tvNumReceive.setText(PriceFormatUtils.formatNumberTenThousand(redEnvelopeBean.heat, "人已领取"));
        // The listener is replaced on each bind so it closes over the current bean; only the claim
        // area reacts, not the whole item view.
        rebatMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is counted before the login check, so it is recorded even if login
                // later fails.
                uploadClickStatistical(classifyInfosBean);
                if (AccountManager.getInstance().getAccountProvider().isLogined(itemView.getContext())) {
                    EventBus.getDefault().post(new RedEnvelopeToBalanceEvent());
                } else {
                    // After a successful login the same event is posted; on failure nothing is
                    // posted and no message is shown.
                    AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("授权登录", itemView.getContext(), new LoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            EventBus.getDefault().post(new RedEnvelopeToBalanceEvent());
                        }

                        @Override
                        public void onLoginFail(String msg) {

                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the same properties as the exposure event, under the click event name.
     */
    final void uploadClickStatistical(ClassifyInfosBean classifyInfosBean) {
        JSONObject jsonObject = makeStatisticalJsonObject(classifyInfosBean);
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, jsonObject);
    }

    private void uploadShowStatistical(ClassifyInfosBean classifyInfosBean) {
        // The flag is set before uploading, so a bean is reported once even if the upload itself
        // fails.
        if (classifyInfosBean.isHasShow()) return;
        classifyInfosBean.setHasShow(true);

        StatisticsUtils.uploadActivityEntranceShowEvent(classifyInfosBean.getAction());

        JSONObject jsonObject = makeStatisticalJsonObject(classifyInfosBean);
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, jsonObject);
    }

    @NonNull
    private JSONObject makeStatisticalJsonObject(ClassifyInfosBean classifyInfosBean) {
        OneYRedEnvelopeBean oneYRedEnvelopeBean = classifyInfosBean.getRedEnvelopeBean();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, "");
            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, oneYRedEnvelopeBean.title);
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, classifyInfosBean.getTabId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, classifyInfosBean.getPageTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_ID, classifyInfosBean.getModuleId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_NAME, classifyInfosBean.getModuleName());
            jsonObject.put(StatisticsKeys.SOURCE_SHOP, classifyInfosBean.getSourceShop());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
