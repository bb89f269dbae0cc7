/*
 * Shows a pop-up for opening the red packet of the next pending order, with the orders arriving as
 * a JSON string injected from the route. init parses that string, picks the current order, shows
 * its rebate and sends an exposure event. Taps on the packet go through openRedpacket, which may
 * start a login first. Login and mall events from the EventBus then reset the busy flags, retry
 * the opening, mark an upload failure or close the page.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.mall.bean.OrderRedpacketBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppInfoLoader;
import unnamed.DebugFlags;
import unnamed.LoginEvent;
import unnamed.MallEvent;
import unnamed.OrderRedpacketManager;
import unnamed.ThreadUtils;

@Route(path = "/mall/OpenRedpacketActivity")
public class OpenRedpacketActivity extends BaseActivity {
    @BindView(R.id.layout_price)
    LinearLayout mLayoutPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /** 直接通过路由传递 */
    @Autowired
    protected String redpacketList;

    /**
     * Created in init and set to null in onDestroy.
     */
    private MallNetModel mNetModel;

    /** 避免重复点击 */
    private boolean mIsOpening;
    /** 是否上传本地订单失败 */
    private boolean mIsUploadOrderFail = false;

    /** 当前订单数据 */
    private Object mCurrentOrderBean;
    /** 订单对象 */
    private OrderRedpacketBean mBean;
    // 未登录时已发起登录，等待登录结果
    private boolean mWaitUploadAfterLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_redpacket_order);
        ButterKnife.bind(this);
        // init reads the bound mTvPrice and mLayoutPrice, so it must run after ButterKnife.bind.
        init();

        // Set visible here and hidden in onDetachedFromWindow, so the floating view's visibility
        // follows this page's window.
        FloatingViewManager.getInstance().setVisible(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FloatingViewManager.getInstance().setVisible(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no LoginEvent or MallEvent reaches a page being
        // torn down; both handlers also check isDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        mNetModel = null;
    }

    private void init() {
        // Pairs with the unregister in onDestroy; both @Subscribe handlers depend on this
        // registration.
        EventBus.getDefault().register(this);
        mIsOpening = false;

        mNetModel = new MallNetModel(getApplicationContext());
        // redpacketList must parse to a non-null OrderRedpacketBean, because getNextOrder is
        // called on the result straight away.
        mBean = JSON.parseObject(redpacketList, OrderRedpacketBean.class);
        // The current order is kept as Object, and each use checks for OrderRedpacketBean.Order
        // first, so any other value counts as having no rebate and no order id.
        this.mCurrentOrderBean = mBean.getNextOrder();

        TextStyleUtils.setTextFont(mTvPrice);
        double money = 0;
        if (mCurrentOrderBean instanceof OrderRedpacketBean.Order) {
            money = ((OrderRedpacketBean.Order) mCurrentOrderBean).getRebateMoney();
        }
        // INVISIBLE keeps the row's space so the layout does not shift. For example, a rebate of
        // 0, or a current order that is not an Order, leaves money at 0 and hides the row.
        if (money > 0) {
            mLayoutPrice.setVisibility(View.VISIBLE);
            mTvPrice.setText(PriceFormatUtils.tranDoubleToString(money));
        } else {
            mLayoutPrice.setVisibility(View.INVISIBLE);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.ACTIVITY_TYPE, "好友助力拆购物红包");
            jsonObject.put(StatisticsKeys.ACTIVITY_STATE, "红包展示");
            jsonObject.put(StatisticsKeys.ACTIVITY_STATE_ORDER, 6);
            jsonObject.put(StatisticsKeys.SHARE_PLATFORM, "微信好友");
            jsonObject.put(StatisticsKeys.IS_IN_NATIVE, true);
            if (mCurrentOrderBean instanceof OrderRedpacketBean.Order) {
                String orderNumber = ((OrderRedpacketBean.Order) mCurrentOrderBean).getOrderId();
                if (orderNumber != null) {
                    jsonObject.put(StatisticsKeys.TAOBAO_ORDER_ID, orderNumber);
                }
            }
            if (mCurrentOrderBean instanceof OrderRedpacketBean.Order) {
                double totalRedpacketNum = ((OrderRedpacketBean.Order) mCurrentOrderBean).getRebateMoney();
                jsonObject.put(StatisticsKeys.RED_PACKET_MONEY_ALL, totalRedpacketNum);
            }
            // If any put throws, this track call is skipped and the event is not sent;
            // JSONObject.put rejects a NaN or infinite double, so a NaN rebate drops the whole
            // event.
            SensorsDataAPI.sharedInstance().track("assistance_activities_father", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_order_success, R.id.layout_bg})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The packet image starts the opening and the background closes the page; either way the
        // click is reported to analytics afterwards.
        if (v.getId() == R.id.iv_order_success) {
            openRedpacket();
        } else if (v.getId() == R.id.layout_bg) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRedpacket() {

        // When not logged in, mark the login as pending and start auto-login; the LoginEvent
        // handler resumes the opening from there.
        if (!AccountManager.getInstance().getAccountProvider().isLogined(getApplicationContext())) {
            mWaitUploadAfterLogin = true;
            AccountManager.getInstance().getAccountProvider().authorizeAutoLogin("拆红包", OpenRedpacketActivity.this, null);
            return;
        } else {
            // Blocks repeated taps while a request is in flight; after init, only the LoginEvent
            // and MallEvent handlers clear mIsOpening.
            if (mIsOpening) {
                ToastUtils.showSingleToast(OpenRedpacketActivity.this, "正在拆红包中", false);
                return;
            }
            mIsOpening = true;
        }

        // If the user is logged in but still flagged as waiting for login, the tap marks opening
        // and stops here. Later taps show the toast until a LoginEvent clears both flags.
        if (mWaitUploadAfterLogin) {
            return;
        }
        // After a failed upload of local orders, a tap retries that upload instead of opening the
        // packet.
        if (mIsUploadOrderFail) {
            AccountManager.getInstance().getMallService().uploadLocalOrderIds();
        } else {
            OrderRedpacketManager.getInstance().openRedpacket(mCurrentOrderBean);
        }
    }

    /**
     * Removes the current order, then stores the remaining bean in OrderRedpacketManager, or null
     * once none are left; for example, a total of 1 drops to 0 and the stored bean is cleared.
     */
    private void removeOrder() {
        mBean.removeOrder(mCurrentOrderBean);

        // 更新订单红包数据
        if (mBean.getTotalNum() > 0) {
            OrderRedpacketManager.getInstance().setOrderRedpacketBean(mBean);
        } else {
            OrderRedpacketManager.getInstance().setOrderRedpacketBean(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LoginEvent loginEvent) {
        if (loginEvent != null && !isDestroy) {
            // Case 17 clears all three flags and retries openRedpacket at once. Case 18 clears the
            // waiting and opening flags and sets mIsUploadOrderFail, so the next tap re-uploads
            // local orders. Other values are ignored.
            switch (loginEvent.getWhat()) {
                case 17:
                    mWaitUploadAfterLogin = false;
                    mIsOpening = false;
                    mIsUploadOrderFail = false;
                    openRedpacket();
                    break;
                case 18:
                    mWaitUploadAfterLogin = false;
                    mIsOpening = false;
                    mIsUploadOrderFail = true;
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MallEvent mallEvent) {
        if (mallEvent != null && !isDestroy) {
            // Case 9 only frees mIsOpening so the packet can be tapped again; case 8 closes the
            // page.
            switch (mallEvent.getWhat()) {
                case 9:
                    mIsOpening = false;
                    break;
                case 8:
                    finish();
                    break;
            }
        }
    }

    private void loadActivityData(double finalMycountPrice) {
        AppInfoLoader appInfoLoader = new AppInfoLoader(this);
        try {
            // Both callbacks receive this activity and the price. An exception thrown while
            // starting the request falls back to the failure dialog with no URL and no title.
            appInfoLoader.getProductListPrice1(new ActivityDataSuccessCallback(OpenRedpacketActivity.this, finalMycountPrice),
                    new ActivityDataFailCallback(OpenRedpacketActivity.this, finalMycountPrice));
        } catch (Exception e) {
            e.printStackTrace();
            jumpActivityDialog(false, null, null, finalMycountPrice);
        }
    }

    /**
     * Does nothing once the activity is destroyed. Otherwise the dialog runnable is handed to the
     * UI thread, so callers need not already be on it.
     */
    final void jumpActivityDialog(final boolean isSucess, final String jumpurl, final String poptitle, final double finalMycountPrice) {
        if (isDestroyed()) {
            return;
        }
        ThreadUtils.runInUIThread(new ActivityDialogRunnable(this, isSucess, finalMycountPrice,jumpurl,poptitle));
    }

    private void loadRedpacketData(double mycountPrice) {
        AppInfoLoader appInfoLoader = new AppInfoLoader(this);
        try {
            // The same fixed product id goes both to the request and to the success callback.
            final String productId = String.valueOf(90025);
            appInfoLoader.getMyRedEnvelopeListForPop(productId, new RedpacketSuccessCallback(OpenRedpacketActivity.this, productId, mycountPrice),
                    new RedpacketFailCallback(OpenRedpacketActivity.this, mycountPrice), DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the request shows the failure dialog with a zero total and
            // a zero next time.
            jumpRedpacketDialog(false,0,0,mycountPrice);

        }
    }
    /**
     * Uses the same destroyed check and UI-thread hand-off as jumpActivityDialog, here for the
     * red-packet dialog.
     */
    final void jumpRedpacketDialog(final boolean isSuccess,final double redTotal,final long nextTime,final double finalMycountPrice ){
        if (isDestroyed()) {
            return;
        }
        ThreadUtils.runInUIThread(new RedpacketDialogRunnable(this,isSuccess,finalMycountPrice,redTotal,nextTime));
    }

}
