/*
 * Shows a friend-assisted red packet detail for one order: progress toward the total, friends
 * still needed, amount left and a countdown after which the screen closes itself. onCreate builds
 * the views, creates the AppInfoLoader and requests the data for orderId with listener objects,
 * and setData fills the views and starts the countdown. The countdown is a chain of delayed
 * Handler messages, each running updateTime and posting the next one a second later. Sharing first
 * requires a bound WeChat unionId, then builds a URL carrying the user's invitation chain and
 * hands it to ShareManager.
 */
package com.obraren.vipgift.main.mall;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.net.BindWeChatController;
import com.obraren.vipgift.business.share.ShareBean;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.FloatingViewManager;
import com.obraren.vipgift.main.view.ProgressLayout;

import unnamed.AccountManager;
import unnamed.AgreementUrlProvider;
import unnamed.AppInfoLoader;
import unnamed.DebugFlags;

/**
 * 好友助力拆购物红包详情
 */
@Route(path = "/mall/OrderRedpacketDetailActivity")
public class OrderRedpacketDetailActivity extends BaseActivity {

    /**
     * Tapping it finishes the activity through listener $2.
     */
    private FrameLayout mFlLayoutBg;//点击空白处消失窗口
    /**
     * Tapping it logs a share event and calls redpacketHelpShare through listener $3.
     */
    private FrameLayout mFlRedpacketHelp;//好友助力领红包
    private ProgressLayout mPlProgress;//进度条layout
    private TextView mTvRemainingAmount;//再拆剩余钱数
    private TextView mTvRemainingFriend;//好友助力
    private TextView mTvRemainingTime;//倒计时
    private TextView mTvMoney;

    /**
     * 倒计时
     */
    private int mWaitHour;
    /**
     * Minutes 0 to 59 and seconds 0 to 59; with the hour they are the whole countdown state, set
     * by updateCountdown and stepped by updateTime.
     */
    private int mWaitMinute;
    private int mWaitSecond;
    /**
     * Rebuilt from scratch on every tick by setBgSpanString.
     */
    private SpannableString mSpannableString;

    /**
     * 当前钱数、总钱数，用来上传统计
     */
    float mCurrentAmount;
    /**
     * Package-private so listener $3 can read both amounts when logging a share.
     */
    float mTotalAmount;

    /**
     * Filled from the orderId extra by the generated ARouter injector; sent with the info request
     * and put into the share URL.
     */
    @Autowired
    protected String orderId;
    private AppInfoLoader mActivityModel; //弹窗的数据部分



    /**
     * Created on the main thread with the activity, so messages run on the main looper; only
     * HANDLER_COUNT_DOWN does anything, by running one tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HANDLER_COUNT_DOWN:
                    updateTime();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_redpacket_detail);
        initView();

        // The loader must exist before getRedpacketHelpInfo; if it were null, the catch there
        // would swallow the NullPointerException and no data would load.
        mActivityModel = new AppInfoLoader(getApplicationContext());

        getRedpacketHelpInfo();

        // Paired with setVisible(false) in onDetachedFromWindow.
        FloatingViewManager.getInstance().setVisible(true);
    }

    private void initView() {
        mFlLayoutBg = findViewById(R.id.fl_layout_bg);
        mFlLayoutBg.setOnClickListener(new OrderRedpacketDetailActivity$2(this));

        mFlRedpacketHelp = findViewById(R.id.fl_redpacket_help);
        mFlRedpacketHelp.setOnClickListener(new OrderRedpacketDetailActivity$3(this));

        mPlProgress = findViewById(R.id.pl_progress);
        mTvRemainingAmount = findViewById(R.id.tv_remaining_amount);
        mTvRemainingFriend = findViewById(R.id.tv_remaining_friend);
        mTvRemainingTime =findViewById(R.id.tv_remaining_time);

        mTvMoney = findViewById(R.id.tv_money);

        SpannableString spannableString = new SpannableString("元待领取");
        // Colors only the first character, 元, leaving 待领取 in the view's own color.
        spannableString.setSpan(new ForegroundColorSpan(0xFFed423b), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMoney.setText(spannableString);
    }

    /**
     * 分享
     */
    final void redpacketHelpShare() {
        UserInfoBean userInfo = AccountManager.getInstance().getAccountProvider().getUserInfo(this);
        String unionId = userInfo.getUnionId();
        // Without a WeChat unionId nothing is shared: the user is sent to WeChat binding and this
        // call ends there.
        if (unionId == null || unionId.isEmpty()) {
            bindWeChat();
            return;
        }
        int invitePersonId = userInfo.getId();
        // The user's own id is used for any missing inviter. Example: id 42 with no inviters and
        // level 2 gives invited_first_by=42, invited_last_by=42 and invite_level=3; level 0 gives
        // 1.
        String shareUrl = AgreementUrlProvider.getZeroBuyHelpWeChatShare()
                + "&userId="
                + invitePersonId
                + "&orderId="
                + orderId
                + "&unionId="
                + unionId
                + "&invited_first_by="
                + (userInfo.getInvitedByFirst() == null ? invitePersonId : userInfo.getInvitedByFirst())
                + "&invited_last_by="
                + (userInfo.getInvitedByLast() == null ? invitePersonId : userInfo.getInvitedByLast())
                + "&invite_level="
                + (userInfo.getInviteLevel() == 0 ? 1 : userInfo.getInviteLevel() + 1);

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("我真的特别想要这个红包，朋友能帮我点一下吗，拜托拜托！");
        shareBean.setContent("这是" + AppContextHolder.getApplicationContext().getResources().getString(R.string.app_name) + "的购物拆红包活动，新人购物拆红包100%免单，无套路满1元就能提现");
        shareBean.setIconUrl("https://imgs.sharehost.example/weixin/invite-friend-app/shareImg.png");
        shareBean.setWebUrl(shareUrl);
        ShareManager.getInstance()
                .updateContext(this)
                .setShareType(1)
                .setShareBean(shareBean)
                .share(new SuperRedpacket11Dialog(this, unionId));
    }
    
    /**
     * Fetches WeChat platform info through UMShare, and WeChatAuthListener receives the result
     * together with the BindWeChatController. Without WeChat installed, only a toast is shown.
     */
    private void bindWeChat(){
        BindWeChatController controller = new BindWeChatController(this);
        if(AppContextHolder.isWeixinInstall(this)){
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this, controller));
        } else{
            ToastUtils.showSingleToast(OrderRedpacketDetailActivity.this, "授权失败，没有安装微信", false);
        }
    }

    /**
     * 设置数据
     *
     * @param remainingTime   等待时间
     * @param remainingFriend 还剩好友数
     * @param remainingAmount 再拆剩余钱数
     * @param totalAmount     进度条最大值
     * @param currentAmount   进度条当前值
     */
    final void setData(long remainingTime, int remainingFriend, float remainingAmount, float totalAmount, float currentAmount) {
        // Progress runs from 0 to totalAmount, with currentAmount as the filled value.
        mPlProgress.setData(currentAmount, 0, totalAmount);
        mTvRemainingFriend.setText(remainingFriend + "个");
        mTvRemainingAmount.setText(String.valueOf(remainingAmount));
        TextStyleUtils.setTextRegular(mTvRemainingAmount);
        // Restarts the countdown, so a new data load replaces any running tick chain.
        updateCountdown(remainingTime);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FloatingViewManager.getInstance().setVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so updateTime and finish do not run after destruction.
        mHandler.removeMessages(HANDLER_COUNT_DOWN);
        mActivityModel = null;
    }

    /**
     * Takes the remaining time in milliseconds and splits it: 3,725,000 ms is 3725 s and 62
     * minutes, shown as 01 : 02 : 05. Zero or negative time closes the screen at once.
     */
    public void updateCountdown(long remainingTime) {

        // Clears any pending tick first, so two chains never run together and tick twice a second.
        mHandler.removeMessages(HANDLER_COUNT_DOWN);
        if (remainingTime > 0){
            long totalS = remainingTime / 1000;
            mWaitMinute = (int)(totalS/60);
            mWaitHour = mWaitMinute / 60;
            mWaitMinute = mWaitMinute%60;
            mWaitSecond = (int) (totalS%60);

            StringBuffer text = new StringBuffer() ;
            // Each field is zero-padded to two digits, giving the fixed HH : MM : SS layout that
            // setBgSpanString's indexes rely on.
            if (mWaitHour < 10){
                text.append("0") ;
            }
            text.append(mWaitHour) ;
            text.append(" : ") ;
            if (mWaitMinute < 10){
                text.append("0") ;
            }
            text.append(mWaitMinute) ;
            text.append(" : ") ;
            if (mWaitSecond < 10){
                text.append("0") ;
            }
            text.append(mWaitSecond) ;
            setBgSpanString(text);
            // Starts the chain: the message runs updateTime after one second.
            mHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000l);
        }else {
            finish();
        }
    }

    /**
     * 倒计时
     */
    private final int HANDLER_COUNT_DOWN = 0x01;

    /**
     * One tick takes a second off, borrowing from minutes and then hours; 01 : 00 : 00 becomes 00
     * : 59 : 59.
     */
    final void updateTime(){
        mWaitSecond--;
        if (mWaitSecond < 0) {
            mWaitMinute--;
            if (mWaitMinute < 0) {
                mWaitHour--;
                mWaitMinute = 59;
            }
            mWaitSecond = 59;
        }

        // Reaching 00 : 00 : 00 closes the screen without showing it; otherwise the new time is
        // drawn and the next tick is posted.
        if (mWaitSecond == 0 && mWaitMinute==0 && mWaitHour == 0){
            mHandler.removeMessages(HANDLER_COUNT_DOWN);
            finish();
        }else {
            StringBuffer text = new StringBuffer() ;
            if (mWaitHour < 10){
                text.append("0") ;
            }
            text.append(mWaitHour) ;
            text.append(" : ") ;
            if (mWaitMinute < 10){
                text.append("0") ;
            }
            text.append(mWaitMinute) ;
            text.append(" : ") ;
            if (mWaitSecond < 10){
                text.append("0") ;
            }
            text.append(mWaitSecond) ;

            setBgSpanString(text);
            mHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000l);
        }
    }

    /**
     * 设置倒计时文本样式
     *
     * @param text
     */
    private void setBgSpanString(StringBuffer text) {
        // Wraps characters 0-2, 5-7 and 10-12, the hour, minute and second digits of HH : MM : SS,
        // each in its own rounded box, while the " : " separators stay plain. These indexes hold
        // while the hour has two digits.
        mSpannableString = new SpannableString(text);
        mSpannableString.setSpan(new RoundBackgroundSpan(0xFFFFFFFF, 0xFFce1912), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new RoundBackgroundSpan(0xFFFFFFFF, 0xFFce1912), 5, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new RoundBackgroundSpan(0xFFFFFFFF, 0xFFce1912), 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRemainingTime.setText(mSpannableString);
    }

    public void getRedpacketHelpInfo() {
        try {
            // The debug flag goes with the request; any exception thrown while sending it is only
            // printed.
            mActivityModel.getRedpacketHelpInfo(orderId,
                    new RedpacketHelpInfoListener(this),
                    new RedpacketHelpInfoErrorListener(this),
                    DebugFlags.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws its text at 14sp in a filled rounded box 17dp tall, with 2.5dp padding on each side.
     */
    private class RoundBackgroundSpan extends ReplacementSpan {
        private int textColor;
        private int backgroundColor;
        private int textSize;
        private int cornerRadius;
        private int height;
        private int horizontalPadding;
        private RectF rect = new RectF();

        public RoundBackgroundSpan(int textColor, int backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            textSize = ScreenUtils2.sp2px(14);
            cornerRadius = ScreenUtils2.dip2px(3);
            height = ScreenUtils2.dip2px(17);
            horizontalPadding = ScreenUtils2.dip2px(2.5f);
        }

        /**
         * Reports the text width plus both paddings as the span's width; fm is left alone, so line
         * height comes from the view's font.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            paint.setTextSize(textSize);
            int w = (int) paint.measureText(text, start, end);
            return w + 2 * horizontalPadding;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            int rWidth = (int) paint.measureText(text, start, end);
            // The box starts at the line's top and is 17dp tall whatever the line height.
            rect.set(x, top, x + rWidth + 2 * horizontalPadding, top + height);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setColor(textColor);
            paint.setTextSize(textSize);

            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to center the glyphs in the box; height / 2 is integer division.
            float fontHeight = paint.descent() + paint.ascent();
            float yPos = top + height / 2 - (fontHeight / 2);//使文本保持居中

            canvas.drawText(text, start, end, x  + horizontalPadding, yPos, paint);
        }

    }

}
