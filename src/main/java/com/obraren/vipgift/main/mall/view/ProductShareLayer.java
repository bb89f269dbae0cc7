/*
 * A bottom-sheet overlay for sharing one product, either as a rendered image or as a link.
 * setProductInfo fills a hidden card layout (title, prices, coupon, QR code) and the introduce
 * texts, and updateShareUrl redraws the QR code and captures that card into viewCacheBitmap. show
 * slides up the introduce panel; its share buttons open the selection panel, where the user picks
 * image or link and then a platform. shareToPlatform reads the shared shareType, shareUrl,
 * productInfo and viewCacheBitmap, so setProductInfo must run before show or any share.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.QrCodeUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.share.ShareBean;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.main.R;

import unnamed.AgreementUrlProvider;
import unnamed.PresaleUtils;

/**
 * Desc:商品分享图层
 */
public class ProductShareLayer extends FrameLayout {

    /**
     * 视图缓存Layout
     */
    LinearLayout viewCacheLayout;
    /**
     * 视图缓存位图
     */
    ImageView viewCacheImage;
    /**
     * 视图缓存中的标题
     */
    private TextView titleText;
    /**
     * 视图缓存中的优惠券信息相关
     */
    private RelativeLayout couponLayout;
    /**
     * couponText shows the rounded gap between final price and coupon price, and rebateText shows
     * the mall rebate as "返¥" plus the amount.
     */
    private TextView couponText, rebateText;
    /**
     * 视图缓存中的宝贝价格
     */
    private ProductPriceTextView priceText;
    /**
     * 视图缓存中的二维码
     */
    private ImageView qrCodeImage;
    /**
     * 视图缓存中的原价
     */
    private TextView originPriceText;
    /**
     * Labels the struck-through original price with the product's source type followed by "价".
     */
    private TextView originPriceTitleText;
    /**
     * 视图缓存位图预览
     */
    ImageView viewCachePreviewImage;

    /**
     * 介绍相关的Layout
     */
    //空白区域
    private View emptyView;
    /**
     * The introduce panel is moved down by 299dp when hidden and back to zero when shown.
     */
    private View introduceLayout;
    private TextView introduceText1, introduceText2;

    /**
     * 分享选项相关Layer
     */
    View shareSelectionLayout;
    private ImageView selectPicImage, selectLinkImage;
    /**
     * The picture and link option rows; tapping either one only changes shareType and the
     * selection highlight.
     */
    private View picOptionLayout, linkOptionLayout;

    ImageView goodsSmallPreviewImage;//分享选项中的商品预览图

    /**
     * The card captured from viewCacheLayout's drawing cache in updateShareUrl; image sharing
     * refuses to run while it is null.
     */
    Bitmap viewCacheBitmap;

    /**
     * Layer是否已经显示
     */
    boolean introduceShown = false, selectionShown = false;

    /**
     * 分享来源标题
     */
    private String sourceTitle;

    public ProductShareLayer(@NonNull Context context) {
        this(context, null);
    }

    public ProductShareLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductShareLayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's children are attached to this layer, and bindViews looks them up right
        // away, so a layer created in code is bound as well.
        LayoutInflater.from(context).inflate(R.layout.layout_product_share, this, true);
        bindViews();
    }

    /**
     * When the layer comes from XML, the views are bound again here after inflation finishes, so
     * every findViewById field and listener refers to the final children.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * 图层关闭的回调接口
     */
    public interface OnLayerCloseListener {
        /**
         * 关闭图层时进行的可能的操作
         */
        void layerClose();
    }

    OnLayerCloseListener layerCloseListener;

    public void setOnLayerCloseListener(OnLayerCloseListener listener) {
        layerCloseListener = listener;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    private ProductInfo productInfo;

    private int shareType = 1;//1代表分享图片，2代表分享链接

    /**
     * The card is only captured here, not in setProductInfo, so image sharing needs this call
     * after the new QR code is set.
     */
    public void updateShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        if (viewCacheLayout != null) {
            // The QR bitmap is 105dp square; if QrCodeUtils returns null, the previous QR image is
            // kept.
            Bitmap bitmap = QrCodeUtils.create2DCode(this.shareUrl, ScreenUtils2.dip2px(105.0F));
            if (bitmap != null) {
                qrCodeImage.setImageBitmap(bitmap);
            }
            viewCacheLayout.setVisibility(VISIBLE);
            // viewCacheLayout is made visible while the drawing cache is enabled and read, then
            // set invisible again, so it stays off screen but can still be captured.
            viewCacheLayout.setDrawingCacheEnabled(true);
            viewCacheBitmap = viewCacheLayout.getDrawingCache();
            viewCacheLayout.setVisibility(INVISIBLE);
            // The same bitmap is shown as the preview in the selection panel, so the preview
            // matches the shared image.
            viewCachePreviewImage.setImageBitmap(viewCacheBitmap);
        }
    }

    private String shareUrl = "";

    /**
     * 设置商品信息相关，缓存的View和预览
     */
    public void setProductInfo(ProductInfo info) {
        // shareUrl is replaced by the product's URL, which may be empty; the QR step below and
        // link sharing both check for that.
        shareUrl = info.getShareUrl();
        productInfo = info;
        String imageUrl = "";
        // The image is the dedicated share image when set, otherwise the first banner image; with
        // neither, no image is loaded and the small preview keeps its old content.
        if (!TextUtils.isEmpty(info.getShareImg())) {
            imageUrl = info.getShareImg();
        } else if (info.getBannerImgList().size() > 0) {
            imageUrl = info.getBannerImgList().get(0);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // The same URL is loaded twice, once into a custom target that receives this layer and
            // once into the small goods preview.
            Glide.with(getContext()).load(imageUrl).into(new ShareImageTarget(this));
            Glide.with(getContext()).load(imageUrl).into(goodsSmallPreviewImage);
        }
        //设置标题
        titleText.setText(info.getTitle());
        rebateText.setText("返¥" + info.getMallRebateMoney());
        //设置二维码
        if (!TextUtils.isEmpty(shareUrl)) {
            Bitmap bitmap = QrCodeUtils.create2DCode(shareUrl, ScreenUtils2.dip2px(105.0F));
            if (bitmap != null) {
                qrCodeImage.setImageBitmap(bitmap);
            }
        }
        //新用户分享
        String newUserShare = "分享新用户购买，您得" + info.getNewUserShare() + "元！\n+ ta注册成功将成为您的徒弟！";
        // Index 10 is the length of the fixed prefix before the amount, so the first span covers
        // exactly the amount's text. For example, if the amount prints as "5", it covers index 10
        // to 11, and the second span starts at 1 + 10 + 12 = 23 and ends before the final "！",
        // which highlights "成为您的徒弟".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newUserShare);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF446E"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF446E"));
        spannableStringBuilder.setSpan(colorSpan, 10, String.valueOf(info.getNewUserShare()).length() + 10,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, String.valueOf(info.getNewUserShare()).length() + 10 + 12,
                spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText1.setText(spannableStringBuilder);
        //老用户分享
        String oldUserShare = "分享老用户购买，您得" + info.getOldUserShare() + "元！";
        SpannableString spannableString = new SpannableString(oldUserShare);
        // The same span object is reused on the old-user text, and again only the amount after the
        // 10-character prefix is coloured.
        spannableString.setSpan(colorSpan, 10, String.valueOf(info.getOldUserShare()).length() + 10,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        introduceText2.setText(spannableString);
        originPriceText.setText("¥" + info.getFinalPrice());
        originPriceTitleText.setText(info.getSourceType() + "价");
        // The coupon row is hidden first and shown only for a valid product with a coupon, so an
        // earlier product's coupon does not stay visible.
        couponLayout.setVisibility(GONE);
        // For a product that is not valid, the hand price is left as it was before this call.
        if (info.isValid()) {
            if (!info.isHasCoupon()) {
                priceText.setPrice("到手价", info.getFinalPrice());
            } else {
                //显示到手价
                double handPrice = info.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(info);
                // Hand price is coupon price minus any presale reduction, falling back to the
                // final price when the result is zero or less. For example, 59.9 − 10 gives 49.9,
                // but 59.9 − 70 falls back to the final price.
                priceText.setPrice("到手价", handPrice > 0 ? handPrice : info.getFinalPrice());
                //显示有优惠券的条目
                couponLayout.setVisibility(VISIBLE);
                // The coupon value is rounded to a whole number: final 99 and coupon price 79.5
                // give Math.round(19.5) = 20, shown as "20元券".
                couponText.setText(String.valueOf(Math.round(info.getFinalPrice() - info.getCouponFinalPrice()))
                        + "元券");
            }
        }
    }


    /**
     * 显示界面
     */
    public void show() {
        // Calling show before setProductInfo, or while the introduce panel is already marked
        // shown, does nothing.
        if (!introduceShown && productInfo != null) {
            showIntroduceLayout();
        }
    }

    private void bindViews() {
        emptyView = findViewById(R.id.empty_view);
        // A tap on the layer outside its child panels closes the top panel: the selection panel
        // when it is shown, otherwise the introduce panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shareSelectionLayout.isShown()) {
                    hideIntroduceLayout();
                } else {
                    hideShareSelectionLayout();
                }
            }
        });
        // 视图缓存相关的View
        viewCacheLayout = findViewById(R.id.view_cache_layout);
        viewCacheImage = findViewById(R.id.iv_view_cache);
        titleText = findViewById(R.id.tv_vc_title);
        couponLayout = findViewById(R.id.coupon_layout);
        couponText = findViewById(R.id.tv_coupon);
        rebateText = findViewById(R.id.tv_rebate);
        priceText = findViewById(R.id.tv_price);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        originPriceTitleText = findViewById(R.id.tv_price_origin_title);
        originPriceText = findViewById(R.id.tv_price_origin);
        //添加中划线
        originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        introduceLayout = findViewById(R.id.introduce_layout);
        introduceText1 = findViewById(R.id.introduce_text1);
        introduceText2 = findViewById(R.id.introduce_text2);
        TextView gainStrategyText = findViewById(R.id.tv_gain_strategy);
        // The underline flag replaces the paint's existing flags, so anti-aliasing is set again
        // alongside it.
        gainStrategyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        gainStrategyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strategy page is opened through ARouter with the URL from
                // AgreementUrlProvider used as the route URI.
                ARouter.getInstance().build(Uri.parse(AgreementUrlProvider.getGainStrategyUrl())).navigation();
            }
        });
        findViewById(R.id.iv_share_link).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons open the selection panel and preselect a mode: link is 2 here
                // and picture is 1 below.
                showShareSelectionLayout();
                updateShareTypeSelection(2);
            }
        });
        findViewById(R.id.iv_share_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareSelectionLayout();
                updateShareTypeSelection(1);
            }
        });
        findViewById(R.id.iv_share_selection_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareSelectionLayout();
            }
        });

        // 分享选择界面有关的View
        shareSelectionLayout = findViewById(R.id.share_selection_layout);
        viewCachePreviewImage = findViewById(R.id.iv_view_cache_preview);
        selectPicImage = findViewById(R.id.iv_select_pic);
        selectLinkImage = findViewById(R.id.iv_select_link);
        goodsSmallPreviewImage = findViewById(R.id.iv_goods_small_preview);
        // The option rows keep the panel open and only switch the chosen share mode.
        picOptionLayout = findViewById(R.id.tmp_layout_1);
        linkOptionLayout = findViewById(R.id.tmp_layout_2);
        picOptionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateShareTypeSelection(1);
            }
        });
        linkOptionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateShareTypeSelection(2);
            }
        });

        // Each platform button passes its constant to shareToPlatform, which shares in whichever
        // mode is currently selected.
        findViewById(R.id.iv_wechat_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_TO_WECHAT_FRIEND);
            }
        });
        findViewById(R.id.iv_wechat_firend_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_TO_WECHAT_SOCIAL);
            }
        });
        findViewById(R.id.iv_qq_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_TO_QQ);
            }
        });
        findViewById(R.id.iv_weibo_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToPlatform(SHARE_TO_WEIBO);
            }
        });
    }

    public boolean introduceLayoutIsShow() {
        return introduceShown;
    }

    public boolean selectionLayoutIsShow() {
        return selectionShown;
    }

    /**
     * 隐藏介绍Layout
     */
    public void hideIntroduceLayout() {
        // The fade and slide both last 500ms, and the hide task is posted with the same delay so
        // it runs once they finish.
        emptyView.animate().alpha(0.0F).setDuration(500L).start();
        introduceLayout.animate().translationY(ScreenUtils2.dip2px(299.0F)).setDuration(500L).start();
        postDelayed(new HideIntroduceTask(this), 500L);
    }

    /**
     * 显示介绍Layout
     */
    public void showIntroduceLayout() {
        // The alpha and offset are reset before animating, so the panel always slides up from
        // 299dp below and fades in from transparent, even right after a hide.
        setVisibility(VISIBLE);
        introduceLayout.setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        emptyView.setAlpha(0.0F);
        emptyView.animate().alpha(1.0F).setDuration(500L).start();
        introduceLayout.setTranslationY(ScreenUtils2.dip2px(299.0F));
        introduceLayout.animate().translationY(0.0F).setDuration(500L).start();
        introduceShown = true;
    }

    /**
     * 显示分享选择Layout
     */
    final void showShareSelectionLayout() {
        // This guard stops a second tap from restarting the slide-in while the panel is already
        // up.
        if (selectionShown) {
            return;
        }
        selectionShown = true;
        shareSelectionLayout.setVisibility(VISIBLE);
        shareSelectionLayout.setTranslationY(ScreenUtils2.dip2px(362.0F));
        shareSelectionLayout.animate().translationY(0.0F).setDuration(500L).start();
    }

    /**
     * 隐藏分享选择Layout
     */
    public void hideShareSelectionLayout() {
        // The panel slides 362dp down over 500ms, and its hide task is posted on the panel itself
        // after the same delay.
        shareSelectionLayout.animate().translationY(ScreenUtils2.dip2px(362.0F)).setDuration(500L).start();
        shareSelectionLayout.postDelayed(new HideSelectionTask(this), 500L);
    }

    final void updateShareTypeSelection(int shareType) {
        this.shareType = shareType;
        // Any value other than 1 is treated as link mode, and both the check icons and row
        // backgrounds are swapped together.
        if (shareType == 1) {
            selectPicImage.setImageResource(R.drawable.share_select);
            selectLinkImage.setImageResource(R.drawable.share_unselect);
            picOptionLayout.setBackgroundResource(R.drawable.shape_share_layout_select);
            linkOptionLayout.setBackgroundResource(R.drawable.shape_share_layout_unselect);
        } else {
            selectPicImage.setImageResource(R.drawable.share_unselect);
            selectLinkImage.setImageResource(R.drawable.share_select);
            picOptionLayout.setBackgroundResource(R.drawable.shape_share_layout_unselect);
            linkOptionLayout.setBackgroundResource(R.drawable.shape_share_layout_select);
        }
    }

    /**
     * 分享平台常量
     */
    private static final int SHARE_TO_WECHAT_FRIEND = 1;//分享到微信好友
    private static final int SHARE_TO_WECHAT_SOCIAL = 2;//分享到微信朋友圈
    private static final int SHARE_TO_QQ = 3;//分享到QQ
    /**
     * These values are passed unchanged to ShareManager.setShareType.
     */
    private static final int SHARE_TO_WEIBO = 5;//分享到微博

    /**
     * 分享到指定平台
     *
     * @param shareId 1为微信，2为朋友圈，3为QQ，5为微博
     */
    final void shareToPlatform(int shareId) {
        // shareType is 1 by default, so picture sharing is used unless the link option was chosen.
        if (shareType == 1) {
            //分享图片
            if (viewCacheBitmap != null) {
                ShareManager.getInstance()
                        .updateContext(getContext())
                        .setShareType(shareId)
                        .setSourceTitle(sourceTitle)
                        .sharePic(viewCacheBitmap, new SharePicCallback(this));

            } else {
                // Image mode shares viewCacheBitmap, which exists only after updateShareUrl has
                // captured the card.
                ToastUtils.showSingleToast(getContext(), "图片为空，请重进页面");
            }
        } else {
            //分享链接
            if (TextUtils.isEmpty(productInfo.getSourceId())) {
                // Link mode needs productInfo to be set, and it checks the source id before the
                // URL, so only the first missing value is reported.
                ToastUtils.showSingleToast(getContext(), "商品id为空，请重试");
            } else if (TextUtils.isEmpty(shareUrl)) {
                ToastUtils.showSingleToast(getContext(), "分享链接为空，请重进页面");
            } else {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle("看到它第一时间就想到分享给你");
                // The link icon is always the first banner image and never the share image; with
                // no banners, no icon is set.
                if (productInfo.getBannerImgList().size() > 0) {
                    shareBean.setIconUrl(productInfo.getBannerImgList().get(0));
                }
                // This uses the same hand-price rule as setProductInfo, but here it applies
                // whether or not the product has a coupon.
                double handPrice = productInfo.getCouponFinalPrice() - PresaleUtils.getPresaleReducePrice(productInfo);
                shareBean.setContent(productInfo.getTitle() +
                        "到手价¥" + (handPrice > 0 ? handPrice : productInfo.getFinalPrice()));
                shareBean.setWebUrl(shareUrl);
                // The share bean, source title and platform are set on the shared ShareManager
                // instance before share starts, with this layer given to the callback.
                ShareManager.getInstance().updateContext(getContext())
                        .setShareBean(shareBean)
                        .setSourceTitle(sourceTitle)
                        .setShareType(shareId)
                        .share(new ShareCallback(this));
            }
        }
    }

}
