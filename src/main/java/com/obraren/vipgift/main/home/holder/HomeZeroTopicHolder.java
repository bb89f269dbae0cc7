/*
 * Lays out and drives a banner row that shows a background image and two product pictures at a
 * time, stepping through products in groups of two. The constructor scales every child from the
 * background width on a 690-unit design width and installs the click handlers. bindData loads the
 * background, then either takes the module's product list and posts an update message, or fetches
 * a list through the loader. updatePruductView shows group mNextGroup, and checkDestory tests the
 * host. Both are visible to the handler and target classes, which receive this holder and share
 * its fields.
 */
package com.obraren.vipgift.main.home.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.List;

import unnamed.ActionPathUtils;
import unnamed.AppInfoLoader;

public class HomeZeroTopicHolder extends RecyclerView.ViewHolder {
    /**
     * The only message code this holder posts. bindData removes pending copies before sending, so
     * at most one copy from here is queued.
     */
    private final int HANDLER_MAG_UPDATE_DATA = 1;
    /**
     * Group on screen: the left picture shows product mCurrentGroup*2 and the right shows
     * mCurrentGroup*2+1, and the tap handlers use the same indices.
     */
    int mCurrentGroup;
    /**
     * Group to show next; updatePruductView copies it into mCurrentGroup before loading, and
     * nothing in this class changes it.
     */
    int mNextGroup;
    HomeModuleBean mModuleBean;
    Handler myHandler;
    FrameLayout mBgView;
    private ImageView mIvBtn;
    ImageView mIvZero1, mIvZero2;
    ImageView mIvProduct1, mIvProduct2;
    private int mBgWidth;
    private int mBgHeight;
    private int mProductWidth, mProductHeight;
    List<ProductInfo> mProductList;
    /**
     * Keeps loadData from starting overlapping requests; here it is reset only when starting the
     * request throws.
     */
    boolean mIsLoadDataing = false;

    public HomeZeroTopicHolder(View itemView) {
        super(itemView);
        myHandler = new UpdateDataHandler(this);
        mBgView = itemView.findViewById(R.id.iv_Bg);
        mIvProduct1 = itemView.findViewById(R.id.iv_prodict_1);
        mIvProduct2 = itemView.findViewById(R.id.iv_prodict_2);
        mIvBtn = itemView.findViewById(R.id.btn_zero);

        // The cast requires the button drawable to be an AnimationDrawable; the animation starts
        // once, at construction.
        AnimationDrawable drawable = (AnimationDrawable) mIvBtn.getDrawable();
        drawable.start();

        Context context = itemView.getContext();
        // Width is the shorter screen side minus two 15dp margins. For example, on 1080x1920 with
        // 45px margins: 1080 - 90 = 990, and height = 990*180/690 = 258.
        mBgWidth = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight()) - context.getResources().getDimensionPixelSize(R.dimen.cpt_15dp) * 2;
        mBgHeight = (int) (mBgWidth * 180 * 1.0 / 690);
        LinearLayout.LayoutParams layoutParams = null;
        // Existing params are edited in place, so the new height takes effect on the next layout
        // of the background.
        if(mBgView.getLayoutParams() == null) {
            layoutParams = new LinearLayout.LayoutParams(mBgWidth, mBgHeight);
        } else {
            layoutParams = (LinearLayout.LayoutParams) mBgView.getLayoutParams();
            layoutParams.height = mBgHeight;
        }

        // Product pictures are square at 139/690 of the background width, e.g. 990*139/690 =
        // 199px.
        mProductWidth = mBgWidth * 139 / 690;
        mProductHeight = mProductWidth;
        FrameLayout.LayoutParams productLayoutParams = null;
        if(mIvProduct1.getLayoutParams() == null) {
            productLayoutParams = new FrameLayout.LayoutParams(mProductWidth, mProductHeight);
        } else {
            productLayoutParams = (FrameLayout.LayoutParams) mIvProduct1.getLayoutParams();
            productLayoutParams.width = mProductWidth;
            productLayoutParams.height = mProductHeight;
        }
        // Margins multiply before they divide, so integer division loses less, e.g. 21*990/690 =
        // 30px.
        productLayoutParams.topMargin = 21 * mBgWidth / 690;
        productLayoutParams.rightMargin = 243 * mBgWidth / 690;

        if(mIvProduct2.getLayoutParams() == null) {
            productLayoutParams = new FrameLayout.LayoutParams(mProductWidth, mProductHeight);
        } else {
            productLayoutParams = (FrameLayout.LayoutParams) mIvProduct2.getLayoutParams();
            productLayoutParams.width = mProductWidth;
            productLayoutParams.height = mProductHeight;
        }
        productLayoutParams.topMargin = 21 * mBgWidth / 690;
        productLayoutParams.rightMargin = 83 * mBgWidth / 690;

        // The button is 198x52 design units, which is 284x74px at a background width of 990px.
        int btnWidth = 198 * mBgWidth / 690;
        int btnHeight = 52 * mBgWidth / 690;
        FrameLayout.LayoutParams btnLayoutParams = null;
        if(mIvBtn.getLayoutParams() == null) {
            btnLayoutParams = new FrameLayout.LayoutParams(btnWidth, btnHeight);
        } else {
            btnLayoutParams = (FrameLayout.LayoutParams) mIvBtn.getLayoutParams();
            btnLayoutParams.width = btnWidth;
            btnLayoutParams.height = btnHeight;
        }
        btnLayoutParams.bottomMargin = 13 * mBgWidth / 690;
        btnLayoutParams.leftMargin = 81 * mBgWidth / 690;

        mIvZero1 = itemView.findViewById(R.id.iv_zero_1);
        mIvZero2 = itemView.findViewById(R.id.iv_zero_2);
        // The two zero badges are squares of 54 units, e.g. 77px at a background width of 990px.
        int zeroWidth = 54 * mBgWidth / 690;
        FrameLayout.LayoutParams zeroLayoutParams = null;
        if(mIvZero1.getLayoutParams() == null) {
            zeroLayoutParams = new FrameLayout.LayoutParams(zeroWidth, zeroWidth);
        } else {
            zeroLayoutParams = (FrameLayout.LayoutParams)mIvZero1.getLayoutParams();
            zeroLayoutParams.width = zeroWidth;
            zeroLayoutParams.height = zeroWidth;
        }
        zeroLayoutParams.topMargin = 27 * mBgWidth / 690;
        zeroLayoutParams.rightMargin = 249 * mBgWidth / 690;
        if(mIvZero2.getLayoutParams() == null) {
            zeroLayoutParams = new FrameLayout.LayoutParams(zeroWidth, zeroWidth);
        } else {
            zeroLayoutParams = (FrameLayout.LayoutParams)mIvZero2.getLayoutParams();
            zeroLayoutParams.width = zeroWidth;
            zeroLayoutParams.height = zeroWidth;
        }
        zeroLayoutParams.topMargin = 27 * mBgWidth / 690;
        zeroLayoutParams.rightMargin = 89 * mBgWidth / 690;

        // A tap on the background handles the module's first item, so it relies on bindData having
        // set mModuleBean.
        mBgView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                ActionPathUtils.handleClick(v.getContext(), mModuleBean.getItems().get(0));
            }
        });
        mIvProduct1.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The left picture handles product mCurrentGroup*2 of the current list.
                if(mProductList != null && mProductList.size() > 0) {
                    ActionPathUtils.handleClick(v.getContext(), mProductList.get(mCurrentGroup * 2), mModuleBean);
                }
            }
        });
        mIvProduct2.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The right picture is skipped when an odd-length list leaves the last group with
                // a single product.
                if(mProductList != null && (mCurrentGroup * 2 + 1) < mProductList.size()) {
                    ActionPathUtils.handleClick(v.getContext(), mProductList.get(mCurrentGroup * 2 + 1), mModuleBean);
                }
            }
        });

        // A channel configuration check swaps the button image for a different drawable.
        if(AppConfigManager.isTestAllRebateChannel(context)){
            mIvBtn.setImageResource(R.drawable.home_holder_zero_topic_btn_allrebate);
        }
    }

    public void bindData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        HomeItemBean bean = moduleBean.getItems().get(0);
        // The background image is decoded at the background size and delivered to a BgImageTarget
        // that holds this holder.
        Glide.with(mBgView.getContext()).load(bean.getImg()).override(mBgWidth, mBgHeight).into(new BgImageTarget(this));
        // A non-empty module list replaces the products and queues an update. Otherwise the loader
        // is queried only if no list is held yet, so an earlier list survives a rebind whose
        // module has no products.
        if(moduleBean.getProductInfoList() != null && moduleBean.getProductInfoList().size() > 0) {
            mProductList = moduleBean.getProductInfoList();
            myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
            myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
        } else if(mProductList == null) {
            loadData();
        }
    }

    private void loadData() {
        // Returns early while a request started here may still be in flight.
        if(mIsLoadDataing) {
            return;
        }
        mIsLoadDataing = true;
        AppInfoLoader model = new AppInfoLoader(itemView.getContext());
        // If starting the request throws, the flag is reset so a later bindData can retry; on
        // success nothing in this method clears it.
        try {
            model.getZeroTopicList(new ZeroTopicListCallback(HomeZeroTopicHolder.this), null);
        } catch (Exception e) {
            e.printStackTrace();
            mIsLoadDataing = false;
        }
    }

    final void updatePruductView() {
        mCurrentGroup = mNextGroup;
        // Each slot loads only when its index is inside the list. For example, with 3 products and
        // group 1, index 2 loads and index 3 is skipped.
        if((mCurrentGroup) * 2 < mProductList.size()) {
            ProductInfo productInfo = mProductList.get(mCurrentGroup * 2);
            // The topic image takes precedence; TextUtils.isEmpty makes a null or empty topic
            // image fall back to the plain image.
            String imgUrl = TextUtils.isEmpty(productInfo.getTopicImg()) ? productInfo.getImg() : productInfo.getTopicImg();
            Glide.with(mIvProduct1.getContext()).load(imgUrl).override(mProductWidth, mProductHeight)
                    .priority(Priority.IMMEDIATE).centerCrop()
                    .into(new Product1ImageTarget(this)) ;
        }

        if((mCurrentGroup * 2 + 1) < mProductList.size()) {
            ProductInfo productInfo = mProductList.get(mCurrentGroup * 2 + 1);
            String imgUrl = TextUtils.isEmpty(productInfo.getTopicImg()) ? productInfo.getImg() : productInfo.getTopicImg();
            // Both pictures load at IMMEDIATE priority and are center-cropped to the square size,
            // but only the right picture cross-fades in.
            Glide.with(mIvProduct2.getContext()).load(imgUrl).override(mProductWidth, mProductHeight).priority(Priority.IMMEDIATE)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new Product2ImageTarget(this));
        }
    }

    final boolean checkDestory() {
        // Reports destroyed when the left picture or its context is missing, or when the hosting
        // Activity is destroyed; it returns false if no Activity is found.
        if(mIvProduct1 == null || mIvProduct1.getContext() == null) {
            return true;
        }
        Activity activity = ViewUtils.getActivity(mIvProduct1);
        return activity != null && activity.isDestroyed();
    }
}
