/*
 * View holder for the new-user red packet module, which has two states: an unopened packet image
 * and an opened layout of up to four coupons. bindData picks the state from the module bean and
 * loads images with Glide. Tapping the packet runs the login or open-check handler, and
 * updateCouponInfo switches the view to the opened state and fills the coupon slots.
 * getShowTimeStr labels a coupon's remaining time against the server time.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.all.R;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.home.bean.FourGiftCouponBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.MallNetModel;

import java.util.Date;
import java.util.List;

public class HomeNewUserRedPacketHolder extends RecyclerView.ViewHolder {
    /**
     * Fields numbered 1 to 4 form four parallel coupon slots, each with a money symbol, price,
     * title, description and end time.
     */
    @BindView(R.id.tv_bottom_text)
    TextView mBottomText;
    @BindView(R.id.money_symbol1)
    TextView mMoneySymbol1;
    @BindView(R.id.money_symbol2)
    TextView mMoneySymbol2;
    @BindView(R.id.money_symbol3)
    TextView mMoneySymbol3;
    @BindView(R.id.money_symbol4)
    TextView mMoneySymbol4;

    @BindView(R.id.red_packet_img)
    ImageView mRedPacketImage;
    @BindView(R.id.red_packet_layout)
    FrameLayout mRedPacketLayout;
    @BindView(2131429276)
    ConstraintLayout mRedPacketOpenLayout;
    @BindView(R.id.background_5)
    ImageView mBg1;
    @BindView(R.id.background_6)
    ImageView mBg2;
    @BindView(R.id.background_7)
    ImageView mBg3;
    @BindView(R.id.background_8)
    ImageView mBg4;

    @BindView(R.id.tv_desc1)
    TextView mTvDesc1;
    @BindView(R.id.tv_desc2)
    TextView mTvDesc2;
    @BindView(R.id.tv_desc3)
    TextView mTvDesc3;
    @BindView(R.id.tv_desc4)
    TextView mTvDesc4;

    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.tv_title4)
    TextView mTvTitle4;

    @BindView(R.id.tv_end_time1)
    TextView mTvEndTime1;
    @BindView(R.id.tv_end_time2)
    TextView mTvEndTime2;
    @BindView(R.id.tv_end_time3)
    TextView mTvEndTime3;
    @BindView(R.id.tv_end_time4)
    TextView mTvEndTime4;

    @BindView(R.id.tv_coupon_price1)
    TextView mTvCouponPrice1;
    @BindView(R.id.tv_coupon_price2)
    TextView mTvCouponPrice2;
    @BindView(R.id.tv_coupon_price3)
    TextView mTvCouponPrice3;
    @BindView(R.id.tv_coupon_price4)
    TextView mTvCouponPrice4;

    @BindView(R.id.iv_title_img)
    ImageView mTitleImg;

    /**
     * Package-visible so the click handlers in this package can reach the last bound bean and the
     * network model.
     */
    HomeModuleBean mModuleBean;
    MallNetModel mMallNetModel;

    /**
     * Red packet image size in pixels, fixed for each holder from the screen width in the
     * constructor.
     */
    private final int mPicWidth;
    private final int mPicHeight;

    public HomeNewUserRedPacketHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mBottomText.setText(Html.fromHtml(view.getContext().getResources().getString(
                com.obraren.vipgift.main.R.string.new_user_buy_red_packet)));

        // One typeface loaded from assets is shared by the money symbols and prices of all four
        // slots.
        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "DINPro-Bold.otf");
        mMoneySymbol1.setTypeface(typeface);
        mTvCouponPrice1.setTypeface(typeface);
        TextStyleUtils.setTextRegular(mTvTitle1);
        mMoneySymbol2.setTypeface(typeface);
        mTvCouponPrice2.setTypeface(typeface);
        TextStyleUtils.setTextRegular(mTvTitle2);
        mMoneySymbol3.setTypeface(typeface);
        mTvCouponPrice3.setTypeface(typeface);
        TextStyleUtils.setTextRegular(mTvTitle3);
        mMoneySymbol4.setTypeface(typeface);
        mTvCouponPrice4.setTypeface(typeface);
        TextStyleUtils.setTextRegular(mTvTitle4);

        // Width is 661/750 of the screen, and height keeps a 661:210 ratio, both truncated; for a
        // 1080-pixel screen, 1080 * 661 / 750 = 951 and 951 * 210 / 661 = 302.
        mPicWidth = ScreenUtils2.getScreenWidth() * 661 / 750;
        mPicHeight = mPicWidth * 210 / 661;

        ViewGroup.LayoutParams layoutParams = mRedPacketImage.getLayoutParams();
        // With no layout params yet, new FrameLayout params of the computed size are built.
        // Otherwise the existing params are resized in place, then set again so the change is
        // applied.
        if(layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(mPicWidth, mPicHeight);
        } else {
            layoutParams.width = mPicWidth;
            layoutParams.height = mPicHeight;
        }
        mRedPacketImage.setLayoutParams(layoutParams);
        mMallNetModel = new MallNetModel(view.getContext().getApplicationContext());
        mRedPacketLayout.setOnClickListener(new HomeNewUserRedPacketHolder$1(this, view));
    }

    /**
     * The list must hold at least one coupon, or get(0) throws IndexOutOfBoundsException. Slots
     * beyond the list size keep their previous text, and entries after the fourth are ignored.
     */
    public void updateCouponInfo(List<FourGiftCouponBean> couponList) {
        // The unopened layout becomes INVISIBLE here, so it still takes up space while hidden.
        mRedPacketOpenLayout.setVisibility(View.VISIBLE);
        mRedPacketLayout.setVisibility(View.INVISIBLE);
        FourGiftCouponBean bean = couponList.get(0);
        mTvCouponPrice1.setText(String.valueOf(bean.getCouponValue()));
        mTvTitle1.setText(bean.getTitle());
        // A low price of 0 gets a fixed no-minimum label. Otherwise the minimum is embedded in the
        // text, so 50 yields 满50元可返.
        mTvDesc1.setText(bean.getLowPrice() == 0 ? "全场通用" : ("满" + bean.getLowPrice() + "元可返"));
        mTvEndTime1.setText(getShowTimeStr(bean.getEndTime()));
        // Only the opened layout as a whole gets the coupon-page handler; the slots have no
        // listeners of their own.
        mRedPacketOpenLayout.setOnClickListener(new HomeNewUserRedPacketHolder$2(this));

        if (couponList.size() >= 2) {
            bean = couponList.get(1);
            mTvCouponPrice2.setText(String.valueOf(bean.getCouponValue()));
            mTvTitle2.setText(bean.getTitle());
            mTvDesc2.setText(bean.getLowPrice() == 0 ? "全场通用" : ("满" + bean.getLowPrice() + "元可返"));
            mTvEndTime2.setText(getShowTimeStr(bean.getEndTime()));
        }

        if (couponList.size() >= 3) {
            bean = couponList.get(2);
            mTvCouponPrice3.setText(String.valueOf(bean.getCouponValue()));
            mTvTitle3.setText(bean.getTitle());
            mTvDesc3.setText(bean.getLowPrice() == 0 ? "全场通用" : ("满" + bean.getLowPrice() + "元可返"));
            mTvEndTime3.setText(getShowTimeStr(bean.getEndTime()));
        }

        if (couponList.size() >= 4) {
            bean = couponList.get(3);
            mTvCouponPrice4.setText(String.valueOf(bean.getCouponValue()));
            mTvTitle4.setText(bean.getTitle());
            mTvDesc4.setText(bean.getLowPrice() == 0 ? "全场通用" : ("满" + bean.getLowPrice() + "元可返"));
            mTvEndTime4.setText(getShowTimeStr(bean.getEndTime()));
        }
    }

    /**
     * A positive day count from DateUtils gives a days label. Otherwise the remaining milliseconds
     * are divided down to whole hours, truncating toward zero: 5.5 hours gives 5, and a past end
     * time gives a negative count that is clamped to 0.
     */
    public String getShowTimeStr(String time) {
        int day = DateUtils.differentDaysByMillisecond(new Date(ServiceTimeHelper.getInstance().getServiceTime()),
                DateUtils.strToDate(time));
        if (day > 0) {
            return "剩余" + day + "天";
        }
        int hour = (int) ((DateUtils.strToDate(time).getTime() - ServiceTimeHelper.getInstance().getServiceTime()) / 60 / 60 / 1000);
        return "剩余" + (hour < 0 ? 0 : hour) + "小时";
    }

    public void bindData(HomeModuleBean bean) {
        this.mModuleBean = bean;
        // An already opened packet shows the coupon layout and hides the packet image without
        // reloading it.
        if (bean.isNewUserZeroBuyIsOpenRedPacket()) {
            mRedPacketOpenLayout.setVisibility(View.VISIBLE);
            mRedPacketLayout.setVisibility(View.INVISIBLE);
        } else {
            // Unopened state: the coupon layout is GONE, and only the first item's image is
            // loaded, at the constructor's computed size. A null or empty item list loads nothing.
            mRedPacketOpenLayout.setVisibility(View.GONE);
            mRedPacketLayout.setVisibility(View.VISIBLE);

            if (bean.getItems() != null && bean.getItems().size() > 0) {
                HomeItemBean itemBean = bean.getItems().get(0);
                Glide.with(mRedPacketImage.getContext())
                        .load(itemBean.getImg())
                        .override(mPicWidth, mPicHeight)
                        .into(mRedPacketImage);
            }
        }

        // The title image and its handler are touched only when a title image URL is present. The
        // handler is attached when isMore is true and removed otherwise.
        if (!TextUtils.isEmpty(bean.getTitleImg())) {
            Glide.with(mTitleImg.getContext())
                    .load(bean.getTitleImg())
                    .into(mTitleImg);
            if (bean.isMore()) {
                mTitleImg.setTag(bean);
                mTitleImg.setOnClickListener(new HomeNewUserRedPacketHolder$3(this, bean));
            } else {
                mTitleImg.setOnClickListener(null);
            }
        }
    }
}
