/*
 * Centered reward dialog with three display modes chosen through applyMode: limit reached,
 * withdraw done and earn gold. Each mode sets the texts, shows either the content title or the
 * ticker row, and installs its own action-button listener. In withdraw-done mode a tap checks the
 * WeChat binding, fetches withdraw info and then posts a signed withdraw request through
 * requestWithdraw. The success callback of that request switches the same views to a success
 * state.
 */
package com.quavafen.charge.module.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.event.GuideStepEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.RespWithdraw;
import com.obraren.sceneadsdk.core.SceneAdSdk;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SettingRepository;
import unnamed.StepApi;
import unnamed.WechatAccountHelper;
import unnamed.WithdrawInfoFetcher;

public class WithdrawCompleteDialog extends Dialog {

    /**
     * 达到提现标准
     */
    public static final int MODE_LIMIT_REACHED = 0;
    /**
     * 恭喜提现
     */
    public static final int MODE_WITHDRAW_DONE = 1;
    /**
     * 去赚金豆
     */
    public static final int MODE_EARN_GOLD = 2;

    /**
     * The two tickers sit inside ticketLayout and are visible only in withdraw-done mode.
     */
    private TickerView coinSecondTicker;
    private TickerView coinTicker;
    private LinearLayout ticketLayout;
    private TextView contentTitle;
    private TextView contentText;
    private TextView actionButton;
    // 背景标题
    private TextView backgroundTitle;
    /**
     * Defaults to zero, and in withdraw-done mode a zero value makes the button show an
     * already-withdrawn toast instead of sending a request. The value itself is not sent;
     * requestWithdraw is always called with the constant 0.3f.
     */
    private Float amount = 0f;

    /**
     * Content is set before configureWindow and the findViewById calls, because
     * Dialog.findViewById only finds views after setContentView. Views are bound here, so
     * applyMode works whether it is called before or after show.
     */
    public WithdrawCompleteDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparentTheme);
        this.setContentView(R.layout.dialog_with_draw_complete);

        configureWindow();

        actionButton = this.findViewById(R.id.tv_click);
        backgroundTitle = this.findViewById(R.id.tv_bg_title);
        contentTitle = this.findViewById(R.id.tv_content_title);
        contentText = this.findViewById(R.id.tv_content);
        ticketLayout = this.findViewById(R.id.ll_ticket);
        coinTicker = this.findViewById(R.id.tv_coin);
        coinSecondTicker = this.findViewById(R.id.tv_coin_second);

        // If the font cannot be loaded, the stack trace is printed and the three text views keep
        // their default typeface.
        try {
            Typeface medium = ResourcesCompat.getFont(this.getContext(), R.font.source_han_sanscn_medium);
            contentTitle.setTypeface(medium);
            backgroundTitle.setTypeface(medium);
            actionButton.setTypeface(medium);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The window is centered and wraps its content; if getWindow returns null, the layout settings
     * are left untouched.
     */
    private void configureWindow() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
        }
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * 展示模式
     *
     * @param mode MODE_LIMIT_REACHED 达到提现标准  MODE_WITHDRAW_DONE 恭喜提现 MODE_EARN_GOLD 去赚金豆
     */
    public void applyMode(int mode) {
        // An unknown mode falls through to default and changes nothing. Calling applyMode again
        // replaces the texts, the visibility and the action-button listener set by the previous
        // mode.
        switch (mode) {
            case MODE_LIMIT_REACHED:
                contentTitle.setVisibility(View.VISIBLE);
                ticketLayout.setVisibility(View.GONE);
                backgroundTitle.setText("达到提现标准");
                contentTitle.setText("提现最高领5元");
                contentText.setText("倒计时已结束，马上去提现");
                actionButton.setText("去提现");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Goes to the main page with tabId 3. The guide event is posted sticky so
                        // that a subscriber registering after the navigation still receives it.
                        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 3).navigation();
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new GuideStepEvent(75));
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;

            case MODE_WITHDRAW_DONE:
                contentTitle.setVisibility(View.GONE);
                ticketLayout.setVisibility(View.VISIBLE);
                backgroundTitle.setText("恭喜提现");
                contentText.setText("提现马上到账");
                actionButton.setText("提现到微信");

                try {
                    Typeface dinBold = ResourcesCompat.getFont(this.getContext(), R.font.din_alternate_bold);
                    coinTicker.setTypeface(dinBold);
                    coinSecondTicker.setTypeface(dinBold);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The second setText on coinSecondTicker overrides the first, so the tickers end
                // at "0" and "3".
                coinTicker.setText("0");
                coinSecondTicker.setText("0");
                coinSecondTicker.setText("3");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // There are three outcomes. If WeChat is bound and amount is zero, a toast
                        // is shown. If it is bound and amount is nonzero, the withdraw flow starts
                        // and the dialog stays open so the response can update it. If it is not
                        // bound, a toast is shown, the login page opens and the dialog closes.
                        if (WechatAccountHelper.isWechatBound(Utils.getApp())) {
                            // 已经登陆的
                            if (amount.floatValue() == 0f) {
                                ToastUtils.showShort("当前已提现");
                            } else {
                                WithdrawInfoFetcher withdrawInfoFetcher = new WithdrawInfoFetcher(getContext());
                                // The Long from fetchWithdrawInfo becomes the second half of the
                                // signed amount string. A failure only shows a retry toast and
                                // leaves the dialog in withdraw-done mode.
                                withdrawInfoFetcher.fetchWithdrawInfo(new NetworkResultHelper<Long>() {
                                    @Override
                                    public void onSuccess(final Long result) {
                                        requestWithdraw(result, 0.3f);
                                    }

                                    @Override
                                    public void onFail(CommonServerError e) {
                                        Toast.makeText(getContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort("当前尚未登录，请登录");
                            // 跳转到登陆
                            ARouter.getInstance().build("/account/login").navigation();
                            dismiss();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;

            case MODE_EARN_GOLD:
                contentTitle.setVisibility(View.VISIBLE);
                ticketLayout.setVisibility(View.GONE);
                backgroundTitle.setText("去赚金豆");
                contentTitle.setText("每天赚金豆可以领现金");
                contentText.setText("金豆越多，金额越高");
                actionButton.setText("去赚金豆");
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The dialog stays open until fetchTodayWatchNum answers, and every
                        // callback path then dismisses it.
                        StepApi stepApi = new StepApi(getContext());
                        stepApi.fetchTodayWatchNum(new NetworkResultHelper<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                handleWalletResult(result);
                            }

                            public void handleWalletResult(Boolean result) {
                                // Unboxing the Boolean means a null result throws here. True
                                // launches the SceneAdSdk wheel page with a JSON option holding
                                // the type and a page-enter parameter. False opens the main page's
                                // tab named by tabName.
                                if (result) {
                                    try {
                                        JSONObject engineOption = new JSONObject();
                                        engineOption.put("type", "wheel");
                                        JSONObject params = new JSONObject();
                                        params.put("sa_page_enter", "福利页");
                                        engineOption.put("param", params);
                                        SceneAdSdk.launch(Utils.getApp(), engineOption.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ARouter.getInstance().build("/main/MainPage")
                                            .withString("tabName", "领100元").navigation();
                                }
                                // This sits outside the try, so the dialog still closes when
                                // building the JSON option throws.
                                dismiss();
                            }

                            @Override
                            public void onFail(CommonServerError e) {
                                // On a request failure the main page opens at tabId 0 instead of
                                // the tab chosen by the result.
                                ARouter.getInstance().build("/main/MainPage")
                                        .withInt("tabId", 0)
                                        .navigation();
                                dismiss();
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * The request body has the form {"data":{"amount": signed}}, where signed is
     * SceneAdSdk.signRequestBody applied to amount, an underscore and result. For example, with
     * amount 0.3f and result 12345 the signed input is "0.3_12345".
     */
    private void requestWithdraw(long result, float amount) {
        SettingRepository store = new SettingRepository(getContext());
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // String concatenation uses Float.toString, so 0.3f contributes the text "0.3".
            data.put("amount", SceneAdSdk.signRequestBody(amount + "_" + result));

            body.put("data", data);
            store.submitWithdraw(body, new NetworkResultHelper<RespWithdraw>() {
                @Override
                public void onSuccess(RespWithdraw result) {
                    handleWithdrawResponse(result);
                }

                // This callback rewrites the dialog into a success state: ticker row hidden,
                // content title shown, and a button that only dismisses.
                public void handleWithdrawResponse(RespWithdraw result) {
                    backgroundTitle.setText("提现成功");
                    contentTitle.setText("今天奖励提现成功~");
                    contentText.setText("明天再来，能领更高奖励");
                    actionButton.setText("好的，明天再来");
                    ticketLayout.setVisibility(View.GONE);
                    contentTitle.setVisibility(View.VISIBLE);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            WithdrawCompleteDialog.this.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }

                @Override
                public void onFail(CommonServerError e) {
                    // Only error code -1 is handled: its message is parsed as JSON whose data
                    // object supplies msg and title with defaults, plus code and the limit fields.
                    // getInt throws if a required field is missing or not numeric, and that
                    // exception is caught and printed. For every other code, and after parsing,
                    // the dialog keeps its withdraw-done state.
                    if (e.getCode() == -1) {
                        try {
                            JSONObject json = new JSONObject(e.getLocalizedMessage());
                            JSONObject data = json.getJSONObject("data");
                            String msg = data.optString("msg", "今天提现金额已满，请每天8点再来!");
                            String title = data.optString("title", "如需提现，请每天8点再来!");
                            int code = data.getInt("code");

                            if (code == 505) {
                            } else if (code == 510) {
                                int everydayLimit = data.getInt("everydayLimit");
                            } else if (code == 511) {
                                int surplusMoney = data.getInt("surplusMoney");
                                int everydayLimit = data.getInt("everydayLimit");
                            } else if (code == 512) {
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // A JSONException here can only come from building the body, and in that case
            // submitWithdraw is never reached, so no request is sent.
            e.printStackTrace();
        }
    }
}
