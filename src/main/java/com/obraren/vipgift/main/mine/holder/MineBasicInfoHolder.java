/*
 * View holder for the Mine page's basic-info header. It looks up its views once, picks the
 * standard or walk-mode wallet panel, and attaches the numbered click listeners, which read the
 * package-private fields mMineMenuExtProperties, mLayoutNotificationTips and mTmpTopView. setData
 * runs on each bind: it stores menu properties, loads a theme image, sets the notification tip's
 * visibility, then fills user info and cash-bean amounts. Login goes through startLogin, which
 * shows a loading dialog before asking the account provider to auto-login. A null bean is accepted
 * and shows zero values with the placeholder avatar.
 */
package com.obraren.vipgift.main.mine.holder;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.PriceFormatUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.dialog.BaseLoadingDialog;
import com.obraren.vipgift.business.net.AccountTokenHelper;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;
import com.obraren.vipgift.main.mine.view.MineCloseGameModeView;
import com.obraren.vipgift.main.mine.view.SignUpTreasureBoxView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import com.obraren.vipgift.base.utils.StatusBarUtils2;

/**
 * 基础信息
 */
public class MineBasicInfoHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction. It decides which wallet panel is shown and which listeners are
     * attached, so a holder keeps one mode for its lifetime.
     */
    private final boolean mIsWalkMode;

    /**
     * Top header area. Its listener starts login, and its context is used to load the theme image.
     */
    View mTmpTopView;
    private RoundImageView mIvImg;
    private TextView mTvName;
    private TextView mTvLoginDesc;
    private TextView mTvNoLoginDesc;
    private SignUpTreasureBoxView mBox;
    /**
     * Package-private so the close handler can hide it directly.
     */
    FrameLayout mLayoutNotificationTips;
    private ImageView mIvCloseNotificationLayout;
    private TextView mTvOpenNotification;

    private FrameLayout mFlWalletInfoLayout;
    private MineCloseGameModeView mLayoutCloseGameMode;

    private LinearLayout mLlWalletInfoLayout;
    private TextView mTvCashBeanTitle;
    private TextView mTvCashBeanTotal;
    private TextView mTvCashBeanRedeem;
    private TextView mTvCashBeanToday;
    private TextView mTvCashTitle;
    private TextView mTvCashTotal;
    private TextView mTvCashToday;
    private TextView mTvCashRedeem;

    private ViewGroup mLlWelfareWalletInfoLayout;//走路模式下
    private TextView mTvWelfareCashBeanTotal;//走路模式下
    private TextView mTvWelfareCashBeanToday;//走路模式下
    private TextView mTvWelfareCashTotal;//走路模式下
    /**
     * Redeem view in the welfare layout; its listener is attached only in the non-walk branch.
     */
    private TextView tvWelfareCashRedeem;

    /**
     * Created lazily by showLoadingDialog and reused afterwards.
     */
    private Dialog loadingDialog;
    /**
     * Server menu properties, assigned in setData and read by the withdraw and exchange handlers,
     * which use default targets while this is null.
     */
    MinePageDataBean.Properties mMineMenuExtProperties;

    public MineBasicInfoHolder(View itemView, boolean isWalkMode) {
        super(itemView);
        mIsWalkMode = isWalkMode;

        // initView must run first, because initListener dereferences the views it looks up; both
        // read mIsWalkMode, which is assigned above.
        initView();
        initListener();
    }

    private void initView() {
        mTmpTopView = itemView.findViewById(R.id.tmp_top_view);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvLoginDesc = itemView.findViewById(R.id.login_desc);
        mTvNoLoginDesc = itemView.findViewById(R.id.no_login_desc);
        mBox = itemView.findViewById(R.id.sign_up_treasure_box_view);
        mLayoutNotificationTips = itemView.findViewById(R.id.layout_notification_tips);
        mIvCloseNotificationLayout = itemView.findViewById(R.id.iv_close_notification_layout);
        mTvOpenNotification = itemView.findViewById(R.id.tv_open_notification);
        mFlWalletInfoLayout = itemView.findViewById(R.id.fl_wallet_info_layout);
        mLayoutCloseGameMode = itemView.findViewById(R.id.layout_close_game_mode);

        mLlWalletInfoLayout = itemView.findViewById(R.id.ll_wallet_info_layout);
        mTvCashBeanTitle = itemView.findViewById(R.id.tv_cash_bean_title);
        mTvCashBeanTotal = itemView.findViewById(R.id.tv_cash_bean_total);
        mTvCashBeanRedeem = itemView.findViewById(R.id.tv_cash_bean_redeem);
        mTvCashBeanToday = itemView.findViewById(R.id.tv_cash_bean_today);
        mTvCashTitle = itemView.findViewById(R.id.tv_cash_title);
        mTvCashTotal = itemView.findViewById(R.id.tv_cash_total);
        mTvCashRedeem = itemView.findViewById(R.id.tv_cash_redeem);
        tvWelfareCashRedeem = itemView.findViewById(R.id.tv_welfare_cash_redeem);
        mTvCashToday = itemView.findViewById(R.id.tv_cash_today);
        // Standard-panel totals and titles get the regular style, while the welfare totals below
        // get the alternate font.
        TextStyleUtils.setTextRegular(mTvCashBeanTotal);
        TextStyleUtils.setTextRegular(mTvCashTotal);
        TextStyleUtils.setTextRegular(mTvCashBeanTitle);
        TextStyleUtils.setTextRegular(mTvCashTitle);

        mLlWelfareWalletInfoLayout = itemView.findViewById(R.id.ll_welfare_wallet_info_layout);
        mTvWelfareCashBeanTotal = itemView.findViewById(R.id.tv_welfare_cash_bean_total);
        mTvWelfareCashBeanToday = itemView.findViewById(R.id.tv_welfare_cash_bean_today);
        mTvWelfareCashTotal = itemView.findViewById(R.id.tv_welfare_cash_total);
        TextStyleUtils.setTextAlternateFont(mTvWelfareCashBeanTotal);
        TextStyleUtils.setTextAlternateFont(mTvWelfareCashTotal);
        // Only walk mode changes visibility here; in standard mode both panels keep their inflated
        // visibility.
        if (mIsWalkMode) {
            mLlWalletInfoLayout.setVisibility(View.GONE);
            mLlWelfareWalletInfoLayout.setVisibility(View.VISIBLE);
        }

        // Moves the treasure box below the status bar: topMargin is the status bar height plus the
        // 28dp dimension, e.g. 72 px + 84 px = 156 px. The cast requires the box's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams boxLinearParams = (RelativeLayout.LayoutParams) mBox.getLayoutParams();
        if (null != boxLinearParams) {
            Activity activity = ActivityUtils.getTopActivity();
            // With no top activity, the margin stays as inflated.
            if (null != activity) {
                int statusBarHeight = StatusBarUtils2.getStatusBarHeight(activity);
                int topSpace = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_28dp);
                boxLinearParams.topMargin = statusBarHeight + topSpace;
            }
        }

        // The settings icon is handled by an inline lambda that navigates to the settings route
        // and then tracks the click.
        itemView.findViewById(R.id.iv_setting).setOnClickListener(v -> {
            NavigationUtils.navigation("/main/setting/SettingActivity", v.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Swaps the wallet panel with the close-game-mode view; the treasure box is set to GONE in
     * both branches.
     */
    public void updateCloseGameMode(boolean isCloseGameMode) {
        if (isCloseGameMode) {
            mBox.setVisibility(View.GONE);
            mFlWalletInfoLayout.setVisibility(View.GONE);
            mLayoutCloseGameMode.setVisibility(View.VISIBLE);
        } else {
            mBox.setVisibility(View.GONE);
            mFlWalletInfoLayout.setVisibility(View.VISIBLE);
            mLayoutCloseGameMode.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // In walk mode the whole welfare panel takes one withdraw listener. Otherwise each title,
        // total and redeem view gets its own, and each title and total pair behaves the same.
        if (mIsWalkMode) {
            mLlWelfareWalletInfoLayout.setOnClickListener(new MineBasicInfoHolder$1(this));
        } else {
            mTvCashBeanTitle.setOnClickListener(new MineBasicInfoHolder$2(this));
            mTvCashBeanTotal.setOnClickListener(new MineBasicInfoHolder$3(this));
            mTvCashBeanRedeem.setOnClickListener(new MineBasicInfoHolder$4(this));
            mTvCashTitle.setOnClickListener(new MineBasicInfoHolder$5(this));
            mTvCashTotal.setOnClickListener(new MineBasicInfoHolder$6(this));
            mTvCashRedeem.setOnClickListener(new MineBasicInfoHolder$7(this));
            tvWelfareCashRedeem.setOnClickListener(new MineBasicInfoHolder$8(this));

        }

        // The notification and header listeners are attached in both modes.
        mIvCloseNotificationLayout.setOnClickListener(new MineBasicInfoHolder$9(this));
        mTvOpenNotification.setOnClickListener(new MineBasicInfoHolder$10(this));

        mTmpTopView.setOnClickListener(new MineBasicInfoHolder$11(this));

    }

    /**
     * Builds the dialog on first use and skips show when the check below says it is already
     * showing, so repeated login taps do not stack dialogs.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BaseLoadingDialog(itemView.getContext());
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    /**
     * Returns false when the item's context resolves to no activity or to a destroyed one,
     * whatever the dialog's own state. Both show and dismiss decide from this result.
     */
    private boolean isLoadingDialogShow() {
        Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
        if (activity == null || activity.isDestroyed()) {
            return false;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Dismisses only when the check above passes, so this does nothing before the dialog exists or
     * after the activity is destroyed.
     */
    final void hideLoadingDialog() {
        if (isLoadingDialogShow()) {
            loadingDialog.dismiss();
        }
    }

    public void setData(MinePageDataBean dataBean) {
        // A null bean leaves the previous properties in place, so the handlers keep the last
        // server actions.
        if (null != dataBean) {
            mMineMenuExtProperties = dataBean.getMineMenuExtProperties();
        }
        // Loads the theme image at immediate priority into a target bound to this holder; nothing
        // loads when the URL is empty.
        if (null != dataBean && !TextUtils.isEmpty(dataBean.getThemeImg())) {
            Glide.with(mTmpTopView.getContext()).load(dataBean.getThemeImg())
                    .priority(Priority.IMMEDIATE)
                    .into(new ThemeImageTarget(MineBasicInfoHolder.this));
        }

        // 设置通知栏
        long closeTime = MineFragment.mDefaultPreferencesManager.getLong("mine_notification_close_time", -1);
        // 259200000 ms = 3 天
        if (NotificationUtils.isNotificationEnabled(itemView.getContext())
                || (closeTime != -1 && (ServiceTimeHelper.getInstance().getServiceTime()) - closeTime < 259200000L)) {
            // Reached when notifications are enabled, or the tip was closed less than three days
            // ago by server time; a stored -1 means it was never closed.
            mLayoutNotificationTips.setVisibility(View.GONE);
        } else {
            // Reached otherwise, e.g. notifications off and the tip closed four days ago; this
            // branch also sets GONE.
            mLayoutNotificationTips.setVisibility(View.GONE);
        }

        //基础配置信息
        if (null == dataBean) {
            // User info is rewritten on every bind, including with null, so a recycled holder does
            // not keep an earlier name or balance.
            setUserInfoData(null);
        } else {
            setUserInfoData(dataBean.getAccount());
        }

        // The size is reset to 22dp before the check below, because a recycled holder may still
        // carry 20dp from a large earlier count.
        mTvCashBeanTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        if (null == dataBean) {
            // A null bean gets plain zero strings, without going through setAmounts.
            mTvCashBeanTotal.setText("0");
            mTvCashBeanToday.setText("0");

            mTvWelfareCashBeanTotal.setText("0");
            mTvWelfareCashBeanToday.setText("0");
        } else {
            //设置金币
            setAmounts(mTvCashBeanTotal, dataBean.getMoneyBeanCount());
            // Counts above 99999 shrink to 20dp. From 1000000 up, setAmounts also switches to the
            // ten-thousand format, e.g. 1234567 shows as 123.46万.
            if (dataBean.getMoneyBeanCount() > 99999) {//字体太大了
                mTvCashBeanTotal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            // Today's count is shown raw, with no abbreviation.
            mTvCashBeanToday.setText(String.valueOf(dataBean.getTodayMoneyBeanCount()));

            // The welfare panel gets the same total but keeps the text size from its layout.
            setAmounts(mTvWelfareCashBeanTotal, dataBean.getMoneyBeanCount());
            long tomoneyc = dataBean.getTodayMoneyBeanCount();
            mTvWelfareCashBeanToday.setText(String.valueOf(tomoneyc));
        }
    }


    /**
     * Defaults are written first, then the bean's values override them, then the login state
     * overrides again, so the new-user text replaces bean values when logged out.
     */
    private void setUserInfoData(UserInfoBean userInfoBean) {
        mTvNoLoginDesc.setText("立即登录");
        mBox.setState(990);

        // Fallback name is the label plus the last five characters of the phone id, e.g. id
        // "abcdef1234" adds "f1234". Ids of five or fewer characters are appended whole, and an
        // empty id leaves the bare label.
        String userNameKey = "用户";
        //用户名
        String phoneId = AccountTokenHelper.getPhoneId(AppContextHolder.getApplicationContext());
        if (!TextUtils.isEmpty(phoneId)) {
            if (phoneId.length() > 5) {
                phoneId = phoneId.substring(phoneId.length() - 5);
            }
            userNameKey += phoneId;
        }
        mTvName.setText(userNameKey);

        String todayHaventCashText = "暂无现金入账";

        // For a null bean: placeholder avatar, zero cash and the no-income text.
        if (null == userInfoBean) {
            mIvImg.setImageResource(R.drawable.my_head_image_tmp);

            mTvCashTotal.setText("0");
            mTvCashToday.setText(todayHaventCashText);

            mTvWelfareCashTotal.setText("≈0元");
        } else {
            // An empty nickname falls back to the generated name, and a null id leaves the
            // description empty.
            mTvName.setText(TextUtils.isEmpty(userInfoBean.getNickName()) ? userNameKey : userInfoBean.getNickName());
            mTvLoginDesc.setText(null == userInfoBean.getId() ? "" : "ID: " + userInfoBean.getId());

            // The avatar falls back to the same placeholder while loading and on error.
            Glide.with(itemView.getContext())
                    .load(userInfoBean.getHeadImgUrl())
                    .placeholder(R.drawable.my_head_image_tmp)
                    .error(R.drawable.my_head_image_tmp)
                    .into(mIvImg);

            // Negative balances are clamped to 0. String.valueOf prints a double, so 12.5 shows
            // "12.5" and zero shows "0.0". Both getBalance and getTobalance must be non-null here.
            double balanceCash = userInfoBean.getBalance().doubleValue() > 0 ? userInfoBean.getBalance().doubleValue() : 0;
            mTvCashTotal.setText(String.valueOf(balanceCash));
            // Today's incoming amount is shown only when positive, using its own string form.
            mTvCashToday.setText(userInfoBean.getTobalance().doubleValue() > 0 ? ("¥" + userInfoBean.getTobalance() + "正在入账") : todayHaventCashText);

            // The welfare panel shows the same clamped value, e.g. 12.5 becomes "≈12.5元".
            mTvWelfareCashTotal.setText(String.format("≈%s元", balanceCash));
        }
        // Login state comes live from the account provider, not from whether a bean was passed.
        if (AccountManager.getInstance().getAccountProvider().isLogined(itemView.getContext())) {
            //已登录
            mIvImg.setOnClickListener(new MineBasicInfoHolder$13(this));
            mTvLoginDesc.setVisibility(View.VISIBLE);
            mTvNoLoginDesc.setVisibility(View.GONE);
        } else {
            //未登录
            mIvImg.setOnClickListener(null);

            // Standard mode only: when the device has a new-user red packet, the name label is
            // swapped for the new-user label, and the cash total shows the packet amount formatted
            // by the price helper. These values override the bean's.
            if (!mIsWalkMode && AppConfigManager.getInstance().isDeviceHasNewUserRedpacket()) {
                mTvName.setText(userNameKey.replace("用户", "新人"));
                mTvNoLoginDesc.setText("登录账号领取福利");
                mTvCashToday.setText("新人专享礼");
                CharSequence money = PriceFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(AppConfigManager.getInstance().getNewUserRedpacketMoney());
                mTvCashTotal.setText(money);
            }

            mTvLoginDesc.setVisibility(View.GONE);
            mTvNoLoginDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog before authorization. The LoginCallback built with this holder
     * receives the result and can call the package-private hideLoadingDialog.
     */
    final void startLogin(String entranceSource) {
        showLoadingDialog();

        AccountManager.getInstance().getAccountProvider()
                .authorizeAutoLogin(
                        entranceSource,
                        itemView.getContext(),
                        new LoginCallback(MineBasicInfoHolder.this)
                );
    }

    /**
     * Tracks an $AppClick event whose element content is the item name and whose screen name is
     * the Mine page. If building the JSON fails, the stack trace is printed and no event is
     * tracked.
     */
    final void uploadSensorsData(String itemName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_content", itemName);
            properties.put("screen_name", "我的页面");
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Values of 1000000 and up are shown in units of ten thousand with two decimals, e.g. 2500000
     * shows "250.00万". Smaller values, including negatives, print as they are. String.format uses
     * the default locale, so the decimal separator follows the device.
     */
    private void setAmounts(TextView textView, long value){
        if (value >= 1000000){
            textView.setText(String.format("%.2f万", value / 10000.0));
            return;
        }

        textView.setText(String.valueOf(value));
    }

}
