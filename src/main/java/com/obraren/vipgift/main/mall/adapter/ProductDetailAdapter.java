/*
 * Displays a product detail page as one RecyclerView list in two regions. setData(ProductInfo)
 * builds mTypes, which maps each leading position to a view type, and mMapData, which stores
 * per-position payloads (ad modules, detail image URLs). Positions past mTypes hold the
 * recommendation title, two-product rows and an optional load-more footer. getItemCount and
 * getItemViewType compute those positions from mRecommendList and mLoadMoreState.
 * onCreateViewHolder and onBindViewHolder turn each type into a holder and feed it adapter state.
 * The setters for ads, coupons and recommendation lists rebuild the layout through setData once a
 * product is known.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.ProductDetailCallback;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.TaoLiJinCouponBean;
import com.obraren.vipgift.main.mall.holder.ProductAdBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductAdTextHolder;
import com.obraren.vipgift.main.mall.holder.ProductBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductCommonHolder;
import com.obraren.vipgift.main.mall.holder.ProductDetailImgHolder;
import com.obraren.vipgift.main.mall.holder.ProductInfoActivityHolder;
import com.obraren.vipgift.main.mall.holder.ProductInfoHolder;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.mall.holder.ProductRebatesTipHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendStoreInfoHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendTopHolder;
import com.obraren.vipgift.main.mall.holder.ProductRedPacketHolder;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountService;

/**
 * Holders are chosen by view type in onCreateViewHolder, but binding dispatches on the holder
 * class, so two types that share ProductCommonHolder get no bound data.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Ad module types are put into mTypes unchanged and double as view types, so these values must
     * stay distinct from every VIEW_TYPE constant below.
     */
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_TEXT = 21;

    private final int VIEW_ZERO_BUY_PLAY_METHOD = 996;

    private final int VIEW_EXCHANGE_TAO_LI_JIN_ENTRANCE = 997;
    private final int VIEW_TAO_LI_JIN_ENTRANCE = 998;
    private final int VIEW_TYPE_STORE_INFORMATION = 999;
    private final int VIEW_TYPE_BANNER = 1000;
    private final int VIEW_TYPE_INFO = 1001;
    private final int VIEW_TYPE_INTRODUCE = 1003;
    private final int VIEW_TYPE_INTRODUCE_INTERVAL = 1004;
    private final int VIEW_TYPE_REDPACKET = 1005;
    private static final int VIEW_TYPE_RECOMMEND_TOP = 1006;
    private final int VIEW_TYPE_DETAIL_TITLE = 1007;
    private final int VIEW_TYPE_RECOMMEND_TITLE = 1008;
    private final int VIEW_TYPE_RECOMMEND_ITEM = 1009;
    private final int VIEW_TYPE_RECOMMEND_MORE = 1010;
    private final int VIEW_TYPE_INFO_ACTIVITY = 1011;
    /**
     * Each detail image gets this value plus its index as its own view type; such values reach the
     * default branch of onCreateViewHolder.
     */
    private final int VIEW_TYPE_DETAIL_IMG_START = 1012;
    private AudioBannerViewPager bannerView;

    /**
     * Set only when the product has detail images; otherwise it keeps the value from an earlier
     * build.
     */
    private int mDetailTitlePosition;
    /**
     * Every add to mTypes in setData also advances index, so this always equals mTypes.size()
     * after a build and marks where the recommendation title sits.
     */
    private int mRecommendTitlePosition;

    private ProductInfo mProductInfo;
    /**
     * Position-to-view-type table for the fixed part of the list; null until the first setData
     * call, which makes the list empty.
     */
    private List<Integer> mTypes;
    private List<HomeModuleBean> mAdList;
    private CouponInfo mRedPacketInfo;
    private List<ProductInfo> mRecommendList;
    private List<ProductInfo> mRecommendationTopList;

    private String mSourceId;
    private String mPathId;

    private boolean mShowZeroBar;

    /**
     * 0 将加载更多布局隐藏
     * 1 正常显示
     * 2 正在加载
     * 3 没有更多
     */
    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = LOAD_STATE_NORMAL + 1;
    public static final int LOAD_STATE_NO_MORE = LOAD_STATE_LOADING + 1;

    private int mLoadMoreState = LOAD_STATE_HIDE;

    private int mActivityProductType;
    private String mActivityLimitDesc;
    private long mActivityEndTime;

    /**
     * Remaining countdown passed to the activity info holder; updateTime refreshes it.
     */
    private long mActivityRemainDuration;

    private boolean mIsVipGoods;

    private boolean mComeFromBuying;

    public void setComeFromBuying(boolean comeFromBuying) {
        mComeFromBuying = comeFromBuying;
    }

    /**
     * Rebuilds mTypes from scratch on each call. info must be non-null and its detail image list
     * non-null, because both are dereferenced before any null check.
     */
    public void setData(ProductInfo info) {
        mProductInfo = info;

        //1 会员商品
        mIsVipGoods = mProductInfo.getMaterialLibType() == 1;

        mTypes = new ArrayList<>();

        // index mirrors the position of the next entry in mTypes, so payloads put into mMapData
        // line up with the rows that read them.
        int index = 0;
        mTypes.add(VIEW_TYPE_BANNER);
        index++;

        // Type 2 shows the activity row only while the end time is after the server time; for
        // example an end time 5000 ms past server time gives VIEW_TYPE_INFO_ACTIVITY, a past end
        // time falls back to VIEW_TYPE_INFO. Any other positive type always shows the activity
        // row, and 0 or less shows the plain info row.
        if (mActivityProductType > 0) {
            if (mActivityProductType == 2) {
                if (mActivityEndTime - ServiceTimeHelper.getInstance().getServiceTime() > 0) {
                    mTypes.add(VIEW_TYPE_INFO_ACTIVITY); //活动及优惠券信息
                } else {
                    mTypes.add(VIEW_TYPE_INFO); //商品归属平台及标题简介信息
                }
            } else {
                mTypes.add(VIEW_TYPE_INFO_ACTIVITY); //活动及优惠券信息
            }
        } else {
            mTypes.add(VIEW_TYPE_INFO); //商品归属平台及标题简介信息
        }
        index++;

        mTypes.add(VIEW_ZERO_BUY_PLAY_METHOD); //0元购玩法
        index++;

        mTypes.add(VIEW_TYPE_INTRODUCE_INTERVAL);//分隔条
        index++;

        mTypes.add(VIEW_TYPE_INTRODUCE);//文字推荐信息
        index++;

        // Ads are shown only for a valid product, and only modules of the two supported ad types
        // are kept; each kept module is stored under its list position for onBindViewHolder.
        if (mAdList != null && mProductInfo.isValid()) {
            for (int i = 0; i < mAdList.size(); i++) {
                HomeModuleBean moduleBean = mAdList.get(i);
                if (moduleBean.getType() == AD_TYPE_BANNER || moduleBean.getType() == AD_TYPE_TEXT) {
                    mTypes.add(moduleBean.getType());
                    mMapData.put(index, moduleBean);
                    index++;
                }
            }
        }

        //店铺信息
        if (mProductInfo != null && mProductInfo.getShopInfo() != null) {
            mTypes.add(VIEW_TYPE_STORE_INFORMATION);
            index++;
        }

        //相关推荐
        if (mRecommendationTopList != null && mRecommendationTopList.size() > 0) {
            mTypes.add(VIEW_TYPE_RECOMMEND_TOP);
            index++;
        }

        //商品图文详情
        List<String> detailImgList = info.getDetailImgList();
        // With three images the title takes position p and the images take p+1..p+3 with types
        // 1012, 1013 and 1014, each URL stored under its position.
        int detailCount = detailImgList.size();
        if (detailCount > 0) {
            mTypes.add(VIEW_TYPE_DETAIL_TITLE);
            mDetailTitlePosition = index;
            index++;
            for (int i = 0; i < detailCount; ++i) {
                // Distinct types mean RecyclerView keeps a separate holder pool for each image
                // position.
                mTypes.add(VIEW_TYPE_DETAIL_IMG_START + i);
                mMapData.put(index, info.getDetailImgList().get(i));
                index++;
            }
        }


        mRecommendTitlePosition = index;

        notifyDataSetChanged();
    }

    /**
     * Stores the ad modules and rebuilds the layout if the product has already been set; otherwise
     * the ads take effect on the next setData(ProductInfo).
     */
    public void setData(List<HomeModuleBean> adList) {
        mAdList = adList;
        if (mProductInfo != null) {
            setData(mProductInfo);
        }
    }

    /**
     * Same rebuild rule as the ad setter; the coupon reaches the info and red packet holders on
     * the next bind.
     */
    public void setCouponInfo(CouponInfo couponInfo) {
        mRedPacketInfo = couponInfo;
        if (mProductInfo != null) {
            setData(mProductInfo);
        }
    }

    /**
     * Ignores null or empty lists. Every item is tagged with the path id when one is set. The list
     * is stored, and the layout rebuilt, only if no top list is held yet.
     */
    public void addRecommendationTopList(List<ProductInfo> list) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(mPathId)) {
                for (ProductInfo productInfo : list) {
                    productInfo.setSourcePath(mPathId);
                }
            }

            if (mRecommendationTopList == null) {
                mRecommendationTopList = list;
                if (mProductInfo != null) {
                    setData(mProductInfo);
                }
            }

            // Items are numbered from 1 within the given list, e.g. three items get positions 1, 2
            // and 3.
            int position = 1;
            for (ProductInfo productInfo : list) {
                productInfo.setPosition(position);
                position++;
            }

            notifyDataSetChanged();
        }
    }

    /**
     * The first non-empty list is kept by reference and later lists are appended to it, so
     * getItemCount grows with every call.
     */
    public void addRecommendList(List<ProductInfo> list) {
        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(mPathId)) {
                for (ProductInfo productInfo : list) {
                    productInfo.setSourcePath(mPathId);
                }
            }

            int position;
            if (mRecommendList == null) {
                mRecommendList = list;
                if (mProductInfo != null) {
                    setData(mProductInfo);
                }
                position = 1;
            } else {
                // Numbering continues after the held items: with 6 already held, a 4-item list
                // gets positions 7 to 10.
                position = mRecommendList.size() + 1;
                mRecommendList.addAll(list);
            }

            for (ProductInfo productInfo : list) {
                productInfo.setPosition(position);
                position++;
            }

            notifyDataSetChanged();
        }
    }


    /**
     * Position 1 is always the info or activity-info row in the layout built by setData, so only
     * that row is redrawn with the new countdown.
     */
    public void updateTime(long duration) {
        mActivityRemainDuration = duration;
        notifyItemChanged(1);
    }


    /**
     * Keyed by adapter position; holds HomeModuleBean for ad rows and String URLs for detail image
     * rows, and is cast accordingly in onBindViewHolder.
     */
    HashMap<Integer, Object> mMapData = new HashMap<>();

    AccountService mAccountService;
    private TaoLiJinCouponBean mMaxPriceTLJCoupon;

    /**
     * The activity arguments decide in setData which info row is used, so they must be known
     * before the first setData call.
     */
    public ProductDetailAdapter(int activityProductType, String activityLimitDesc, long activityEndTime) {
        mActivityProductType = activityProductType;
        mActivityLimitDesc = activityLimitDesc;
        mActivityEndTime = activityEndTime;

        // Looks the account service up through ARouter by its route path.
        mAccountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp")
                .navigation();
    }

    public void setShowZeroBar(boolean showZeroBar) {
        mShowZeroBar = showZeroBar;
    }

    /**
     * 返利额度
     */
    private double mRebateMoney;

    private String mRebateMoneyText;

    /**
     * Both values are forwarded to ProductInfoHolder on its next bind, which the full refresh
     * triggers.
     */
    public void setRebateMoney(double rebateMoney, String rebateMoneyText) {
        mRebateMoney = rebateMoney;
        mRebateMoneyText = rebateMoneyText;

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Default params for holders whose item view has none: full width, height from content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                // A single banner view is created lazily and reused by every banner holder this
                // adapter creates until clean() drops it.
                if (bannerView == null) {
                    bannerView = new AudioBannerViewPager(parent.getContext());
                }
                holder = new ProductBannerHolder(bannerView);
                break;
            case VIEW_TYPE_INFO_ACTIVITY:
                holder = new ProductInfoActivityHolder(inflater.inflate(R.layout.product_detail_holder_info_activity, null));
                break;
            case VIEW_TYPE_STORE_INFORMATION:
                holder = new ProductRecommendStoreInfoHolder(inflater.inflate(R.layout.product_detail_holder_store_info, null));
                break;
            case VIEW_TYPE_INFO:
                holder = new ProductInfoHolder(inflater.inflate(R.layout.product_detail_holder_info, null), mIProductDetailView);
                break;
            case AD_TYPE_BANNER:
                holder = new ProductAdBannerHolder(inflater.inflate(R.layout.product_detail_holder_ad_banner, null));
                break;
            case AD_TYPE_TEXT:
                holder = new ProductAdTextHolder(inflater.inflate(R.layout.product_detail_holder_ad_text, null));
                break;
            case VIEW_TYPE_INTRODUCE_INTERVAL:
                // Inflating with a non-null root attaches the layout to that new FrameLayout and
                // returns it, so the FrameLayout becomes the item view.
                holder = new ProductCommonHolder(inflater.inflate(R.layout.interval_h12_f4f4f4, new FrameLayout(context)));
                break;
            case VIEW_TYPE_INTRODUCE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_layout_introduce, null));
                break;
            case VIEW_TYPE_REDPACKET:
                holder = new ProductRedPacketHolder(inflater.inflate(R.layout.product_detail_holder_redpacket, null), mIProductDetailView);
                break;
            case VIEW_TYPE_RECOMMEND_TOP:
                holder = new ProductRecommendTopHolder(inflater.inflate(R.layout.product_detail_holder_recommend_top, null));
                break;
            case VIEW_TYPE_DETAIL_TITLE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_holder_detail_title, null));
                // Creating the detail title holder starts the callback's check task, so
                // setCallback must have been called before this row is first laid out.
                mIProductDetailView.startCheckTask();
                break;
            case VIEW_ZERO_BUY_PLAY_METHOD:
                // Inflated against the parent without attaching, so the view already has layout
                // params and the default lp below is not applied.
                holder = new ProductRebatesTipHolder(inflater.inflate(R.layout.product_detail_layout_rebates_tip, parent, false), mIsVipGoods);
                break;
            case VIEW_TYPE_RECOMMEND_TITLE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_holder_recommend_title, null));
                break;
            case VIEW_TYPE_RECOMMEND_ITEM:
                holder = new ProductRecommendHolder(inflater.inflate(R.layout.product_detail_holder_recommend, null), lp);
                break;
            case VIEW_TYPE_RECOMMEND_MORE:
                holder = new ProductLoadMoreHolder(inflater.inflate(R.layout.business_common_footer_layout, null));
                break;
            default:
                ImageView imageView = new ImageView(context);
                holder = new ProductDetailImgHolder(imageView);
                // Detail images are full width and as tall as the screen is wide.
                lp.height = ScreenUtils2.getScreenWidth();
                break;
        }

        // Views inflated with a null root carry no layout params, so they receive lp here; views
        // that already have params keep them.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(lp);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductBannerHolder) {
            ((ProductBannerHolder) holder).bindBannerDatas(mProductInfo.getProductMediaInfo(), mProductInfo.getBannerImgList());
        } else if (holder instanceof ProductInfoHolder) {
            ((ProductInfoHolder) holder).bindData(mProductInfo, mRedPacketInfo, mActivityProductType, mMaxPriceTLJCoupon, mShowZeroBar, mRebateMoney, mRebateMoneyText);
        } else if (holder instanceof ProductDetailImgHolder) {
            ((ProductDetailImgHolder) holder).bindData((String) mMapData.get(position));
        } else if (holder instanceof ProductAdBannerHolder) {
            ((ProductAdBannerHolder) holder).bindBannerDatas(((HomeModuleBean) mMapData.get(position)).getItems(), mSourceId, mPathId);
        } else if (holder instanceof ProductAdTextHolder) {
            ((ProductAdTextHolder) holder).bindData(((HomeModuleBean) mMapData.get(position)), mSourceId, mPathId);
        } else if (holder instanceof ProductRedPacketHolder) {
            ((ProductRedPacketHolder) holder).bindData(mProductInfo.getSourceId(), mRedPacketInfo);
        } else if (holder instanceof ProductRecommendHolder) {
            // Rows after the title pair products two by two: with the title at 10 and 5 products,
            // positions 11, 12 and 13 give index 0, 1 and 2, and the last row gets product 4 on
            // the left and no right product.
            int index = position - mRecommendTitlePosition - 1;
            ProductInfo left = mRecommendList.get(index * 2);

            int rightIndex = (index * 2) + 1;
            ProductInfo right = null;
            if (rightIndex < mRecommendList.size()) {
                right = mRecommendList.get(rightIndex);
            }

            ((ProductRecommendHolder) holder).bindData(left, right, mSourceId, mPathId, index == 0, false);
        } else if (holder instanceof ProductLoadMoreHolder) {
            ((ProductLoadMoreHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof ProductInfoActivityHolder) {
            ((ProductInfoActivityHolder) holder).bindData(mProductInfo, mActivityProductType, mActivityRemainDuration, mActivityLimitDesc);
        } else if (holder instanceof ProductRecommendTopHolder) {
            ((ProductRecommendTopHolder) holder).bindData(mRecommendationTopList, mSourceId, mPathId, false);
        } else if (holder instanceof ProductRecommendStoreInfoHolder) {
            ((ProductRecommendStoreInfoHolder) holder).bindData(mProductInfo);
        }
    }

    @Override
    public int getItemCount() {
        if (mTypes == null) {
            return 0;
        }
        // Adds the title, ceil(n/2) rows and a footer unless it is hidden; e.g. 12 fixed rows and
        // 5 products with the footer shown give 12 + 1 + 3 + 1 = 17.
        int count = mTypes.size();
        if (mRecommendList != null) {
            count += 1;
            count += Math.ceil(mRecommendList.size() * 1F / 2);

            if (!isLoadMoreHide()) {
                count += 1;
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypes == null) {
            return 0;
        }
        // The position right after mTypes is the title, the last position is the footer when it is
        // shown, and everything between is a product row.
        if (mTypes.size() > position) {
            return mTypes.get(position);
        } else if (position == mTypes.size()) {
            return VIEW_TYPE_RECOMMEND_TITLE;
        } else if (!isLoadMoreHide() && position == (getItemCount() - 1)) {
            return VIEW_TYPE_RECOMMEND_MORE;
        } else {
            return VIEW_TYPE_RECOMMEND_ITEM;
        }
    }


    private ProductDetailCallback mIProductDetailView;

    public void setCallback(ProductDetailCallback view) {
        mIProductDetailView = view;
    }


    /**
     * Releases the callback and the shared banner view; a detail title holder created afterwards
     * would call startCheckTask on a null callback.
     */
    public void clean() {
        mIProductDetailView = null;
        bannerView = null;
    }

    public int getDetailTitlePosition() {
        return mDetailTitlePosition;
    }

    public int getRecommendTitlePosition() {
        // Returns 0 until a recommendation list exists, since the title row is only counted once
        // mRecommendList is set.
        return mRecommendList != null ? mRecommendTitlePosition : 0;
    }

    public void setStatisticId(String pathId, String sourceId) {
        mPathId = pathId;
        mSourceId = sourceId;
    }

    public void setLoadMoreState(int loadMoreState) {
        // A full refresh is issued only when the state actually changes, because showing or hiding
        // the footer changes getItemCount.
        if (mLoadMoreState != loadMoreState) {
            mLoadMoreState = loadMoreState;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }
}
