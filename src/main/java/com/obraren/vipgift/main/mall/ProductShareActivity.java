/*
 * Stand-alone share page that loads a product's share data through ProductDetailPresenter and
 * shows it in a ProductShareLayer. onCreate picks the product from the injected bean or productId,
 * starts the load and shows a loading overlay. The presenter reports back through the
 * ProductDetailCallback methods: updateProductInfo closes the page for a missing or delisted
 * product and otherwise hands the product to a UI-thread task, and updateErrorView closes the page
 * with a network toast. Most other callback methods are empty here. Share results from other apps
 * are forwarded to the Umeng share SDK in onActivityResult.
 */
package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.view.ProductShareLayer;

import java.util.List;

import com.obraren.vipgift.main.mall.ProductDetailPresenter;
import unnamed.ThreadUtils;

/**
 * 单独的分享页
 */
@Route(path = "/mall/ProductShareActivity")
public class ProductShareActivity extends BaseActivity implements ProductDetailCallback {
    @Autowired(name = "pageTitle")
    protected String title;
    @Autowired
    protected String productId;
    @Autowired
    protected int pushId;
    @Autowired(name = "productBean")
    protected ProductInfo mProductBean;
    @Autowired
    protected String pathId;
    ProductShareLayer mProductShareLayer;

    private ProductDetailPresenter mPresenter;

    private View mLoadingLayout;
    private View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getIntent().putExtra("title", title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_share);

        // A passed product bean takes priority over productId. The presenter is then keyed by the
        // bean's source id.
        if (mProductBean != null) {
            initView();
            // Only the product id matters for share loading; the remaining constructor arguments
            // are empty strings, zeros and a null.
            mPresenter = new ProductDetailPresenter(this, this, mProductBean.getSourceId(),
                    "", "", 0, 0, "",
                    "", "", "", "", "",
                    "", null, "", "", "");
            mPresenter.loadProductShareData();
            showLoading();
            return;
        }
        // With neither a bean nor an id there is nothing to load, so the page shows a toast and
        // closes before any view is bound.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showSingleToast(this, "商品id为空");
            finish();
            return;
        }
        initView();
        mPresenter = new ProductDetailPresenter(this, this, productId,
                "", "", 0, 0, "",
                "", "", "", "", "",
                "", null, "", "", "");
        mPresenter.loadProductShareData();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the context held by the shared ShareManager when the page goes away.
        ShareManager.getInstance().releaseContext();
    }

    private void initView() {
        mProductShareLayer = (ProductShareLayer) findViewById(R.id.product_share_layer);
        mProductShareLayer.setOnLayerCloseListener(new ProductShareCloseListener(this));
        mProductShareLayer.setSourceTitle(title);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mProgressView = findViewById(R.id.animationView);
        // Starts the loading spinner animation at once; showLoading later makes its container
        // visible.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this, com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
    }

    /**
     * Empty implementations like this one are required by ProductDetailCallback but have no role
     * on the share page.
     */
    @Override
    public void updateRecommendTopList(boolean moreData, List<ProductInfo> listProduct) {

    }

    @Override
    public void updateRecommendList(boolean moreData, int mCurrentRcmdPage, List<ProductInfo> listProduct) {

    }

    @Override
    public void readInfoUpdate(double totalInfo, int allReadCount) {

    }

    @Override
    public void readGoldCoinUpdate(double totalInfo, int allReadCount) {

    }

    @Override
    public void startCheckTask() {

    }

    @Override
    public void showRedPacketRule() {

    }

    @Override
    public void jumpBuyPage(String url) {

    }

    @Override
    public void jumpCouponPage(String url) {

    }

    @Override
    public void jumpTaobaoPage() {

    }

    /**
     * A null product closes the page with a "not found" toast, and an invalid product closes it
     * with a "delisted" toast. Otherwise the display update runs on the UI thread.
     */
    @Override
    public void updateProductInfo(ProductInfo productInfo, boolean isFreshProduct) {
        if (productInfo == null) {
            ToastUtils.showSingleToast(this, "查不到商品");
            finish();
            return;
        }
        if (!productInfo.isValid()) {
            ToastUtils.showSingleToast(this, "商品已经下架");
            finish();
            return;
        }

        ThreadUtils.runInUIThread(new UpdateProductInfoTask(this, productInfo));
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateCollect(boolean isCollect) {

    }

    @Override
    public void updateAdList(List<HomeModuleBean> adList) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can finish share flows that returned
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the error paths, uses a fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back closes the inner layers first: the share selection, then the introduction. Only
        // when neither is showing does it leave the activity.
        if (mProductShareLayer.selectionLayoutIsShow()) {
            mProductShareLayer.hideShareSelectionLayout();
            return;
        }
        if (mProductShareLayer.introduceLayoutIsShow()) {
            mProductShareLayer.hideIntroduceLayout();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void updateErrorView() {
        ToastUtils.showSingleToast(this, "网络不太好哦");
        finish();
    }

    @Override
    public void updateRedpacketBtn(boolean isShow) {

    }

    @Override
    public void warmPromptToast(String msg) {

    }
}
