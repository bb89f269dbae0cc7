/*
 * Shows a dialog-style screen after a first order with a rebate amount, a coupon amount and the
 * coupon's validity time, plus an optional Taobao authorization checkbox. onCreate loads the
 * background image, formats the values and logs a popup-show event. onClick then closes the
 * screen, toggles the checkbox or navigates to the main screen, with Taobao authorization first
 * when needed. mIsNeedTaobaoAutho is the state shared between onCreate, which clears it when
 * authorization is impossible or already done, and the click handler.
 */
package com.obraren.vipgift.main.mall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.EventMessage;

/**
 * 首单返回现券
 */

@Route(path = "/mall/OrderRedpacketRebateActivity")
public class OrderRedpacketRebateActivity extends BaseActivity {

    /**
     * Used as pop_title on every analytics event and as the source passed to Taobao authorization.
     */
    private static final String SA_TITLE = "首单后送返现券";

    @Autowired
    protected double rebateMoney;

    @Autowired
    protected double couponMoney;

    @Autowired
    protected long couponRemainTime;

    @BindView(R.id.tv_price_rebate)
    TextView mTvRebatePrice;

    @BindView(R.id.tv_price_coupon)
    TextView mTvCouponPrice;

    @BindView(R.id.tv_duration_coupon)
    TextView mTvCouponDuration;

    @BindView(R.id.tip_taobao_autho)
    TextView mTvTaobaoAutho;

    @BindView(R.id.tv_unit_rebate)
    TextView mTvRebateUnit;

    @BindView(R.id.tv_unit_coupon)
    TextView mTvCouponUnit;

    @BindView(R.id.layout_dialog)
    View layoutDialog;

    private boolean mIsNeedTaobaoAutho = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_redpacket_rebate);
        ButterKnife.bind(this);

        // Loads the background scaled to the dialog's dimensions and sets it only once Glide
        // delivers it, so the dialog has no background until then.
        int width = getResources().getDimensionPixelOffset(R.dimen.cpt_321dp);
        int height = getResources().getDimensionPixelOffset(R.dimen.cpt_472dp);
        Glide.with(this).load(R.drawable.order_redpacket_rebate_bg).override(width, height).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                layoutDialog.setBackgroundDrawable(resource);
            }
        });

        mTvRebatePrice.setText(PriceFormatUtils.tranDoubleToString(rebateMoney));
        mTvCouponPrice.setText(PriceFormatUtils.tranDoubleToString(couponMoney));
        //有效时长
        int cHour = (int) (couponRemainTime / 1000 / 60 / 60);
        // Minutes within the hour: 5,430,000 ms is 90 whole minutes by long division, and 90 % 60
        // gives 30, so the text reads 有效时长 1小时30分.
        int cMinutes =  Math.round(couponRemainTime / 1000 / 60 * 1.0F % 60.0F);
        // A rounded 60 rolls over into the next hour.
        if (cMinutes == 60){
            cMinutes = 0;
            cHour = cHour + 1;
        }
        StringBuilder couponDurationBuilder = new StringBuilder();
        couponDurationBuilder.append("有效时长 ");
        couponDurationBuilder.append(cHour);
        couponDurationBuilder.append("小时");
        // Zero minutes are left out, so 3,600,000 ms reads 有效时长 1小时.
        if (cMinutes>0){
            couponDurationBuilder.append(cMinutes);
            couponDurationBuilder.append("分");
        }
        mTvCouponDuration.setText(couponDurationBuilder);

        // When Taobao is not installed or already authorized, the tip is hidden and clicks skip
        // authorization; INVISIBLE keeps its layout space.
        if(!AppContextHolder.isTaobaoInstall() || TaobaoAuthHelper.isTaobaoAutho()){
            mTvTaobaoAutho.setVisibility(View.INVISIBLE);
            mIsNeedTaobaoAutho=false;
        }

        try {
            JSONObject data = new JSONObject();
            data.put("pop_title", SA_TITLE);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(value = {R.id.fl_layout_bg, R.id.layout_dialog, R.id.tip_taobao_autho})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.fl_layout_bg){
            finish();
        } else if(id == R.id.layout_dialog){
            uploadClickStatis("点击查看更多");
            if(mIsNeedTaobaoAutho){
                // Navigation to the main screen happens in the authorization callback, while
                // finish below runs right after the request is made, without waiting for it.
                AccountManager.getInstance().getMallService().authorizationTaobao(SA_TITLE, authority -> {
                    NavigationUtils.navigation("vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=1999&waterfallFlowSlipState=1", OrderRedpacketRebateActivity.this);
                });
                finish();
            }else {
                NavigationUtils.navigation("vipgift://com.obraren.vipgift/main/main/MainActivity?tabValue=1999&waterfallFlowSlipState=1", OrderRedpacketRebateActivity.this);
                finish();
            }
        } else if (id == R.id.tip_taobao_autho) {
            // The logged label and the icon both reflect the state after the toggle.
            mIsNeedTaobaoAutho = !mIsNeedTaobaoAutho;
            uploadClickStatis(mIsNeedTaobaoAutho ? "勾选淘宝授权" : "取消淘宝授权");
            mTvTaobaoAutho.setCompoundDrawablesWithIntrinsicBounds(mIsNeedTaobaoAutho ? R.drawable.icon_surprise_red_daily_selected : R.drawable.icon_surprise_red_daily_default, 0, 0, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends a popup-click event with the fixed title and the given button label; a JSON error only
     * drops the event.
     */
    private void uploadClickStatis(String buttonEle) {
        try {
            JSONObject data = new JSONObject();
            data.put("pop_title", SA_TITLE);
            data.put("pop_button_element", buttonEle);
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds no members to EventMessage, so it serves only as a distinct type.
     */
    public static class OrderRedpacketRebateBase extends EventMessage{

    }
}
