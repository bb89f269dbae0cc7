/*
 * Shows a product's image and title with the coupon value, reached through the route
 * "/mall/UseRedPacketActivity". The coupon, product, order id and path id are marked for ARouter
 * injection. init finds the views, attaches the cancel and use listeners, and fills the views from
 * the injected beans.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

@Route(path = "/mall/UseRedPacketActivity")
public class UseRedPacketActivity extends BaseActivity {
    ImageView mProductImgIv;
    TextView mProductTitleTv;
    TextView mRedpacketPriceTv;

    /**
     * The button listeners read mCouponInfo, mProductBean, orderId and pathId from these fields,
     * so the fields need values before a button is clicked.
     */
    @Autowired(name = "couponInfo")
    protected CouponInfo mCouponInfo;
    @Autowired(name = "productInfo")
    protected ProductInfo mProductBean;
    @Autowired
    protected String orderId, pathId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_redpacket);
        init();
    }

    private void init() {
        mProductImgIv = findViewById(R.id.iv_product_img);
        mProductTitleTv = findViewById(R.id.tv_product_title);
        mRedpacketPriceTv = findViewById(R.id.tv_price);

        // 取消领取
        findViewById(R.id.btn_cancel).setOnClickListener(new UseRedPacketActivity$1(this));
        // 使用红包
        findViewById(R.id.btn_use).setOnClickListener(new UseRedPacketActivity$2(this));

        // init runs from onCreate and reads mProductBean and mCouponInfo right away, so both must
        // already be set when the activity is created.
        Glide.with(this)
                .load(mProductBean.getImg())
                .into(mProductImgIv);
        mProductTitleTv.setText(mProductBean.getTitle());
        // For example, a coupon value of 5 is displayed as "¥5".
        mRedpacketPriceTv.setText("¥" + mCouponInfo.getCouponValue());
    }

}
