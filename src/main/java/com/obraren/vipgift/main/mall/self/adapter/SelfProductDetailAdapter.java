/*
 * Drives a product detail screen as a RecyclerView adapter. setData builds the header view types
 * in mTypes: banner, info, an optional promotion row, and an optional detail title followed by one
 * row per detail image. Once a recommendation list is added, getItemCount and getItemViewType
 * append a title, rows of two products each and an optional load-more footer after those headers.
 * onBindViewHolder maps each position back to its data. Adding the promotion list after setData
 * runs setData again, so its row is inserted.
 */
package com.obraren.vipgift.main.mall.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.holder.ProductBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductCommonHolder;
import com.obraren.vipgift.main.mall.holder.ProductDetailImgHolder;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendTopHolder;
import com.obraren.vipgift.main.mall.self.SelfProductDetailView;
import com.obraren.vipgift.main.mall.self.holder.SelfProductInfoHolder;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelfProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_BANNER = 1000;
    private final int VIEW_TYPE_INFO = 1001;
    private final int VIEW_TYPE_RECOMMEND_TOP = 1006;
    private final int VIEW_TYPE_DETAIL_TITLE = 1007;
    private final int VIEW_TYPE_RECOMMEND_TITLE = 1008;
    private final int VIEW_TYPE_RECOMMEND_ITEM = 1009;
    private final int VIEW_TYPE_RECOMMEND_MORE = 1010;
    /**
     * Base type for detail images: image i gets 1012 + i, so each image has its own view type. All
     * fixed types are below 1012, so none collide with an image type, and onCreateViewHolder
     * builds every image row through its default branch.
     */
    private final int VIEW_TYPE_DETAIL_IMG_START = 1012;

    private ProductInfo mProductInfo;
    private List<Integer> mTypes;
    private List<ProductInfo> mRecommendList;
    private List<ProductInfo> mRecommendationTopList;
    /**
     * Adapter position of the recommendation title, equal to the header row count set by setData;
     * recommendation rows start one past it.
     */
    private int mRecommendTitlePosition;
    private String mPathId, mSourceId;
    private SelfProductDetailView mISelfProductDetailView;
    private AudioBannerViewPager bannerView;
    private boolean mShowZeroBar;
    private String mChooseSpecKeyStr;
    private boolean mIsShowChooseSpecUi;

    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * Holds one of the LOAD_STATE values; any state other than LOAD_STATE_HIDE adds a footer row
     * after the recommendation rows.
     */
    private int mLoadMoreState = LOAD_STATE_HIDE;

    /**
     * Drops the callback and the shared banner view; a banner holder created afterwards gets a new
     * pager, and info holders created afterwards get a null callback.
     */
    public void clean(){
        mISelfProductDetailView = null;
        bannerView = null;
    }

    public void setShowZeroBar(boolean showZeroBar) {
        mShowZeroBar = showZeroBar;
    }
    public void setCallback(SelfProductDetailView iSelfProductDetailView) {
        mISelfProductDetailView = iSelfProductDetailView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder holder;
        switch (viewType){
            case VIEW_TYPE_BANNER:
                // One banner pager is created per adapter and reused for every banner holder until
                // clean() clears it.
                if (bannerView == null){
                    bannerView = new AudioBannerViewPager(parent.getContext());
                }
                holder = new ProductBannerHolder(bannerView);
                break;
            case VIEW_TYPE_INFO:
                holder = new SelfProductInfoHolder(inflater.inflate(R.layout.self_product_detail_holder_info, null), mISelfProductDetailView);
                break;
            case VIEW_TYPE_RECOMMEND_TOP:
                holder = new ProductRecommendTopHolder(inflater.inflate(R.layout.product_detail_holder_recommend_top, null));
                break;
            case VIEW_TYPE_DETAIL_TITLE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.self_product_detail_holder_detail_title, null));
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
            // Reached by every detail image type (1012 + i); the image row is made square, as tall
            // as the screen is wide.
            default: {
                holder = new ProductDetailImgHolder(new ImageView(context));
                lp.height = ScreenUtils2.getScreenWidth();
                break;
            }
        }
        // Views inflated with a null parent carry no layout params, so they get full width and
        // content height here; a view that already has params keeps them.
        if (holder.itemView.getLayoutParams() == null){
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductBannerHolder){
            ((ProductBannerHolder) holder).bindBannerDatas(mProductInfo.getProductMediaInfo(), mProductInfo.getBannerImgList());
        } else if (holder instanceof SelfProductInfoHolder){
            ((SelfProductInfoHolder) holder).bindData(mProductInfo, mIsShowChooseSpecUi, mChooseSpecKeyStr, mShowZeroBar);
        } else if (holder instanceof ProductDetailImgHolder){
            // Example: with banner, info, detail title and images at positions 3 to 5, position 5
            // maps to image index 2.
            int truePosition = getDetailImgTruePosition(position);
            ((ProductDetailImgHolder) holder).bindData(mProductInfo.getDetailImgList().get(truePosition));
        } else if (holder instanceof ProductLoadMoreHolder){
            ((ProductLoadMoreHolder) holder).setState(mLoadMoreState);
        } else if(holder instanceof ProductRecommendHolder) {
            // Each row shows two products: with the title at position 6, position 9 gives row 2,
            // items 4 and 5; with 5 items, index 5 is out of range, so the right slot is null. The
            // first row is flagged by pos == 0.
            int pos = position - mRecommendTitlePosition - 1;
            ProductInfo leftData = mRecommendList.get(pos * 2);
            ProductInfo rightData = pos * 2 + 1 < mRecommendList.size() ? mRecommendList.get(pos * 2 + 1) : null;
            ((ProductRecommendHolder) holder).bindData(leftData, rightData, mSourceId, mPathId, pos == 0, true);
        } else if (holder instanceof ProductRecommendTopHolder) {
            ((ProductRecommendTopHolder) holder).bindData(mRecommendationTopList, mSourceId, mPathId, true);
        }
    }

    /**
     * 设置统计用的路径标识和来源标识
     */
    public void setStatisticId(String pathId, String sourceId) {
        mPathId = pathId;
        mSourceId = sourceId;
    }

    public void setChooseSpecKey(boolean isShowChooseSpecUi, String chooseSpecKeyStr) {
        mIsShowChooseSpecUi = isShowChooseSpecUi;
        mChooseSpecKeyStr = chooseSpecKeyStr;
        // Rebinds every row so the info holder picks up the new spec state.
        notifyDataSetChanged();
    }

    public void setData(ProductInfo data){
        mProductInfo = data;
        // Rebuilt from scratch on each call, so the promotion row appears only if the top list was
        // set before this call; getDetailImgList must not return null.
        mTypes = new ArrayList<>();
        mTypes.add(VIEW_TYPE_BANNER);
        mTypes.add(VIEW_TYPE_INFO);
        //优惠推荐
        if (mRecommendationTopList != null && mRecommendationTopList.size() > 0) {
            mTypes.add(VIEW_TYPE_RECOMMEND_TOP);
        }
        int detailImgCount = mProductInfo.getDetailImgList().size();
        if (detailImgCount > 0){
            mTypes.add(VIEW_TYPE_DETAIL_TITLE);
            for (int i = 0; i < detailImgCount; i++) {
                mTypes.add(VIEW_TYPE_DETAIL_IMG_START + i);
            }
        }
        // The recommendation title sits right after the last header row.
        mRecommendTitlePosition = mTypes.size();
        notifyDataSetChanged();
    }

    public void addRecommendationTopList(List<ProductInfo> list){
        if (list!=null && list.size()>0){
            // The source path is stamped only when setStatisticId has already supplied a non-empty
            // path id.
            if (!TextUtils.isEmpty(mPathId)) {
                for (ProductInfo productInfo : list) {
                    productInfo.setSourcePath(mPathId);
                }
            }
            int position = 1;
            // Only the first non-empty list is stored; when product data is already set, setData
            // is rerun to insert the promotion row. Items are numbered from 1 within the list
            // passed in.
            if (mRecommendationTopList==null){
                mRecommendationTopList = list;
                if (mProductInfo!=null){
                    setData(mProductInfo);
                }
            }
            for (ProductInfo productInfo : list) {
                productInfo.setPosition(position++);
            }
            notifyDataSetChanged();
        }
    }

    public void addRecommendList(List<ProductInfo> list){
        if (list!=null && list.size()>0){
            if (!TextUtils.isEmpty(mPathId)) {
                for (ProductInfo productInfo : list) {
                    productInfo.setSourcePath(mPathId);
                }
            }
            int position = 1;
            if (mRecommendList==null){
                // The first list becomes the backing list that later batches are appended to, and
                // setData is rerun to rebuild the rows.
                mRecommendList = list;
                if (mProductInfo!=null){
                    setData(mProductInfo);
                }
            }else {
                // Numbering continues after the stored items: with 4 stored and 3 added, the new
                // ones get positions 5, 6 and 7.
                position = mRecommendList.size()+1;
                mRecommendList.addAll(list);
            }
            for (ProductInfo productInfo : list) {
                productInfo.setPosition(position++);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        if (mTypes == null){
            return 0;
        }
        int count = mTypes.size();
        if (mRecommendList != null) {
            // Adds the title row plus one row per pair of items, rounded up: 5 items give 1 + 3 =
            // 4 rows, and the compound assignment narrows the double sum back to int. With 6
            // header rows and a visible footer, the total is 11.
            count += 1 + Math.ceil(mRecommendList.size() * 1.0f / 2);
            if (!isLoadMoreHide()) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypes == null){
            return 0;
        }
        // Positions past the header rows exist only when a recommendation list is present, because
        // getItemCount adds none otherwise.
        if (mTypes.size() > position) {
            return mTypes.get(position);
        } else if (position == mTypes.size()) {
            return VIEW_TYPE_RECOMMEND_TITLE;
        } else if (!isLoadMoreHide() && position == getItemCount() - 1) {
            return VIEW_TYPE_RECOMMEND_MORE;
        } else {
            return VIEW_TYPE_RECOMMEND_ITEM;
        }
    }

    public int getDetailTitlePosition(){
        int position = mTypes.indexOf(VIEW_TYPE_DETAIL_TITLE);
        // Returns 0, the banner position, when there are no detail images.
        return position < 0 ? 0 : position;
    }

    public int getRecommendTitlePosition(){
        // Returns 0 until a recommendation list has been added.
        return mRecommendList != null ? mRecommendTitlePosition : 0;
    }

    private int getDetailImgTruePosition(int position){
        int truePosition = mTypes.indexOf(VIEW_TYPE_DETAIL_IMG_START);
        // Offset from the first detail image row; if no image row exists, the position is returned
        // unchanged.
        return truePosition >= 0 ? position - truePosition : position;
    }

    public void setLoadMoreState(int state) {
        // Notifies only on a real change; moving to or from LOAD_STATE_HIDE changes getItemCount
        // by one.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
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
