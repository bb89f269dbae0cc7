/*
 * Shows a full-screen dialog for one cash-back red packet. It opens on a "开" image, reveals the
 * packet details, and then sends the user to the packet URL, first through Taobao authorization
 * when that box is ticked. The constructor sets the window, binds views through ButterKnife,
 * stores the packet and page data, and then calls initView, which logs the first show event, picks
 * the threshold or no-threshold layout and starts a countdown. Each show and click is sent to
 * Sensors Analytics with popTitle, pageId and pageTitle. Each dismiss asks RedpackManager to check
 * the rebate packet list for this page type.
 */
package com.obraren.vipgift.main.red;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.KeyEvent;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;

/**
 * 返现红包弹窗
 */

public class SurpriseRedDailyDialog extends Dialog {
    /**
     * ButterKnife sets these fields inside ButterKnife.bind in the constructor, so they are null
     * before that call.
     */
    @BindView(R.id.layout_open)
    ImageView mLayoutOpen;
    @BindView(R.id.layout_result)
    RelativeLayout mLayoutResult;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_unit_money)
    TextView mTvUnitMoney;//有门槛
    @BindView(R.id.tv_rebate_money)
    TextView mTvRebateMoney;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_unit_money_nolimit)
    TextView mTvUnitMoneyNolimit;//无门槛
    @BindView(R.id.tv_rebate_money_nolimit)
    TextView mTvRebateMoneyNolimit;
    @BindView(R.id.tv_time_nolimit)
    TextView mTvTimeNolimit;

    @BindView(R.id.tip_taobao_autho)
    TextView mTvTaobaoAutho;
    @BindView(R.id.btn_use)
    TextView mBtnUse;

    private RebateRedpacksBean redpack;
    /**
     * Starts ticked. initView clears it when the Taobao tip is hidden, and after that only a click
     * on the tip changes it.
     */
    private boolean taobaoAuthoSelected = true;
    private CountDownTimer countDownTimer;
    /**
     * Set by bindRedpackInfo before the countdown starts, so showRemainTime knows which time view
     * to write to.
     */
    private boolean isNoLimit = false;

    private int pageType;
    String pageTitle;
    String pageId;
    /**
     * Sent as pop_title with every analytics event. It starts as "返现红包弹窗1" and becomes "返现红包弹窗2"
     * once the packet is opened.
     */
    String popTitle;

    /**
     * Handles all four bound views. The Sensors click tracking at the end runs for every view id.
     */
    @OnClick({R.id.btn_close, R.id.tip_taobao_autho, R.id.btn_use, R.id.layout_open})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close://关闭弹窗
                trackPopClick("关闭弹窗");
                dismiss();
                break;
            case R.id.layout_open://点击开
                openRedpack();
                break;
            case R.id.btn_use://去使用
                useRedpack();
                break;
            case R.id.tip_taobao_autho://淘宝授权
                // Flips the tick, logs the new state, and swaps the left-side icon to match. The
                // top, right and bottom drawables are cleared to 0.
                taobaoAuthoSelected = !taobaoAuthoSelected;
                trackPopClick(taobaoAuthoSelected ? "勾选淘宝授权" : "取消勾选淘宝授权");
                mTvTaobaoAutho.setCompoundDrawablesWithIntrinsicBounds(
                        taobaoAuthoSelected ? R.drawable.icon_surprise_red_daily_selected : R.drawable.icon_surprise_red_daily_default,
                        0,
                        0,
                        0);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点开红包
     */
    private void openRedpack() {
        // The click is logged under the old title first, and the new title is then used for the
        // second show event.
        trackPopClick("「开」按钮");
        mLayoutOpen.setVisibility(View.INVISIBLE);
        mLayoutResult.setVisibility(View.VISIBLE);
        popTitle = "返现红包弹窗2";
        trackPopShow();
    }

    /**
     * 去使用红包
     */
    private void useRedpack() {
        trackPopClick("「去使用」按钮");
        // If the box is ticked, the dialog starts Taobao authorization and closes at once. The
        // callback opens the packet URL later, whatever the success flag is.
        if (taobaoAuthoSelected) {
            //授权淘宝
            AccountManager.getInstance().getMallService().authorizationTaobao("返现红包弹窗", success -> {
                navigateToRedpackUrl(success);
            });
            dismiss();
        } else {
            NavigationUtils.navigation(redpack.getUrl(), getContext());
            dismiss();
        }
    }

    private void navigateToRedpackUrl(boolean authoSuccess) {
        // Opens the packet URL through NavigationUtils using this dialog's context.
        NavigationUtils.navigation(redpack.getUrl(), getContext());
    }

    public SurpriseRedDailyDialog(@NonNull Context context, RebateRedpacksBean redpack, int pageType) {
        super(context, com.obraren.vipgift.main.R.style.common_dialog);
        // Must run before setContentView. The decor padding is set to 0 and the window is set to
        // MATCH_PARENT in both directions so the layout fills the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        android.view.Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_surprise_red_daily, null);
        setContentView(view);
        // Field values come from the bound views. The fields for the packet and page are assigned
        // after this, but before initView, which reads them through tracking and binding.
        ButterKnife.bind(this, view);
        this.redpack = redpack;
        this.pageType = pageType;
        this.popTitle = "返现红包弹窗1";
        // pageId is the page type as text. pageTitle is "首页" only for type 1000 and empty for any
        // other type.
        this.pageId = "" + pageType;
        this.pageTitle = pageType==1000?"首页":"";
        initView();
    }

    private void initView() {
        trackPopShow();
        TextStyleUtils.setTextMedium(mTvTitle);
        TextStyleUtils.setTextSemibold(mTvUnitMoney);
        TextStyleUtils.setTextMedium(mTvRebateMoney);
        TextStyleUtils.setTextSemibold(mTvUnitMoneyNolimit);
        TextStyleUtils.setTextMedium(mTvRebateMoneyNolimit);
        TextStyleUtils.setTextRegular(mTvDesc);
        TextStyleUtils.setTextMedium(mBtnUse);
        // Consumes every back-key event, so the back key never closes the dialog. Only the close
        // button, or use, dismisses it.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        // Hides the authorization tip and unticks it when Taobao is not installed or is already
        // authorized. useRedpack then goes straight to the URL.
        if (!AppContextHolder.isTaobaoInstall() || TaobaoAuthHelper.isTaobaoAutho()) {
            //未安装或授权过淘宝，隐藏淘宝授权操作
            mTvTaobaoAutho.setVisibility(View.INVISIBLE);
            taobaoAuthoSelected = false;
        }

        bindRedpackInfo();

    }


    private void bindRedpackInfo() {
        // A packet counts as no-threshold only when its condition tag equals "无门槛" exactly.
        // Otherwise the threshold layout shows the tag as its description.
        isNoLimit = "无门槛".equals(redpack.getUseConditionTag());
        if (isNoLimit) {
            mTvUnitMoneyNolimit.setVisibility(View.VISIBLE);
            mTvRebateMoneyNolimit.setVisibility(View.VISIBLE);
            mTvTimeNolimit.setVisibility(View.VISIBLE);
            mTvRebateMoneyNolimit.setText(PriceFormatUtils.tranDoubleToString(redpack.getReceivedValue()));
        } else {
            mTvUnitMoney.setVisibility(View.VISIBLE);
            mTvRebateMoney.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
            mTvDesc.setVisibility(View.VISIBLE);
            mTvRebateMoney.setText(PriceFormatUtils.tranDoubleToString(redpack.getReceivedValue()));
            mTvDesc.setText(redpack.getUseConditionTag());

        }

        startCountdown();

    }

    private void startCountdown() {
        // A negative remaining time writes the expiry text and starts no timer, so countDownTimer
        // stays null.
        if (redpack.getRemainTime() < 0) {
            mTvTime.setText("有效期已到期");
            return;
        }

        // Ticks once per second, counting down from the packet's remaining milliseconds.
        countDownTimer = new CountDownTimer(redpack.getRemainTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showRemainTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                //过期
            }
        };
        // Fills the time text at once so that it is not blank before the first tick.
        showRemainTime(redpack.getRemainTime());
        countDownTimer.start();
    }

    /**
     * 设置显示剩余时长
     *
     * @param leftTime 剩余时长（毫秒）
     */
    private void showRemainTime(long leftTime) {
        // Splits milliseconds into h:m:s. For example, 3725000 ms gives 3725 s, then sec 5, then
        // 62 min so min 2, then hour 1, which reads "01:02:05".
        long seconds = leftTime / 1000;
        int sec = (int) (seconds % 60);

        seconds /= 60;
        int min = (int) (seconds % 60);

        seconds /= 60;
        // Hours are capped at 99 so the field stays two digits. 100 hours shows as "99".
        int hour = (int) Math.min(99, seconds);

        StringBuilder builder = new StringBuilder();
        // Each part is padded to two digits by adding a leading "0" below 10.
        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour).append(":");
        if (min < 10) {
            builder.append("0");
        }
        builder.append(min).append(":");
        if (sec < 10) {
            builder.append("0");
        }
        builder.append(sec);

        if (isNoLimit) {
            mTvTimeNolimit.setText(builder + " 内有效");
        } else {
            mTvTime.setText("有效期：" + builder);
        }

    }


    /**
     * Reports a show event with the current popTitle plus the packet amount, condition tag and
     * scene. A JSON failure is only printed.
     */
    private void trackPopShow() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_ID, pageId);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            jsonObject.put("pop_cash_redpacket2_amount", redpack.getReceivedValue());
            jsonObject.put("pop_cash_redpacket2_useCondition", redpack.getUseConditionTag());
            jsonObject.put("pop_cash_redpacket2_scene", redpack.getScene());
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as trackPopShow plus the name of the clicked element, sent as a click event.
     */
    private void trackPopClick(String button) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", popTitle);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_ID, pageId);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pageTitle);
            jsonObject.put("pop_button_element", button);
            jsonObject.put("pop_cash_redpacket2_amount", redpack.getReceivedValue());
            jsonObject.put("pop_cash_redpacket2_useCondition", redpack.getUseConditionTag());
            jsonObject.put("pop_cash_redpacket2_scene", redpack.getScene());
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss path, including closing and using the packet, so the manager
        // can re-check the list for this page.
        RedpackManager.getInstance().checkRebateRedpackList(String.valueOf(pageType));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the window is gone, so onTick no longer writes to detached views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
