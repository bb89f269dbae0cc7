/*
 * Builds one RecyclerView list out of three stacked sections: a coupon section from
 * couponInfoList, an optional product section from productInfoList with a title row and then two
 * products per row, and a load-more footer as the last row. The coupon section starts with
 * placeholder rows whose mode picks the loading, not-authorized, no-data, savings top-view or
 * red-packet view, and real coupon items follow; trueCouponListNum counts only the real items.
 * getItemViewType and onBindViewHolder place each adapter position in a section by subtracting the
 * row counts of the sections above it. Tab, page title and topic values are copied onto items only
 * when lists are set or appended, so they must be set first to reach those items.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.mall.TaobaoAuthHelper;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;
import com.obraren.vipgift.main.mycarts.holder.SaveMoneyCouponListNoDataHolder;
import com.obraren.vipgift.main.mycarts.holder.SaveMoneyNotBoardedHolder;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 省钱购物清单
 *
 */
public class SaveMoneyShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * 未授权
     */
    private static final int VIEW_TYPE_NOT_BOARDED = 4;

    /**
     * 优惠券列表
     */
    private static final int VIEW_TYPE_COUPON_ITEM = 9999;

    /**
     * footer
     */
    private static final int VIEW_TYPE_FOOTER = 1;
    /**
     * 大家都在买的
     */
    private static final int VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE = 2;

    /**
     * 优惠券列表无数据
     */
    private static final int VIEW_TYPE_COUPON_LIST_NO_DATA = 3;

    /**
     * 优惠券列表loading
     */
    private static final int VIEW_TYPE_COUPON_LOADING = 5;
    /**
     * 优惠券列表节省金额
     */
    private static final int VIEW_TYPE_TOP_VIEW = 6;
    /**
     * 可用返利红包
     */
    private static final int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 7;
    /**
     * Footer的状态
     */
    private int loadMoreState = 0;
    /**
     * Null hides the product section entirely (capacity 0), while a non-null empty list still
     * shows its title row; setCouponList resets it to null.
     */
    private List<ClassifyInfosBean> productInfoList;
    /**
     * Placeholder rows at the head followed by real coupon items; its size, placeholders included,
     * is the coupon section's row count.
     */
    private List<SaveMoneyProductInfo> couponInfoList;
    /**
     * Every bound coupon holder receives this same list, and cancelAllTimers cancels whatever
     * timers it holds.
     */
    private List<CountDownTimer> countDownMap = new ArrayList<>();

    /**
     * Created once and reused for every top-view holder, so setData on it updates the single shown
     * instance.
     */
    private SaveMoneyShoppingCartTopView saveMoneyShoppingCartTopView;

    /**
     * Starts empty so the red-packet holder has a list to bind even before setCanUsedReturnRedData
     * is called.
     */
    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();

    private int tabId;
    private String pageTitle;
    private int topicId;
    private String topicName;

    /**
     * Count of real coupon items loaded so far, placeholders excluded; the top-view and red-packet
     * rows are only managed while it is above zero.
     */
    private int trueCouponListNum;

    /**
     * Cancels each timer but leaves it in the list.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (CountDownTimer timer : countDownMap) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * 显示优惠券列表加载中
     */
    public void loadingCoupon() {
        // Replaces the whole coupon section with one placeholder: the loading row when Taobao
        // login is authorized, otherwise the not-authorized row; the product section is left as it
        // is.
        List<SaveMoneyProductInfo> datas = new ArrayList<>();
        SaveMoneyProductInfo info = SaveMoneyProductInfo.newPlaceholder();
        if (TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            info.mode = 0;
        } else {
            info.mode = 1;
        }
        datas.add(info);
        couponInfoList = datas;
        notifyDataSetChanged();
    }

    /**
     * 设置优惠券列表顶部节省金额和返利信息
     */
    public void setTopViewShow(SaveMoneyShoppingCartTopView.TopViewData dataBean) {
        // Placeholder rows are only added or removed while real coupons exist. The placeholder
        // rows at the head are searched for an existing top-view row.
        final boolean hasCouponList = getTrueCouponListNum() > 0;
        // A null dataBean means hide: an existing top row is removed and nothing is inserted.
        if (dataBean == null) {
            if (hasCouponList) {
                int index = headRowIndex(3);
                if (index >= 0) {
                    couponInfoList.remove(index);
                    notifyItemRemoved(index);
                }
            }
            return;
        }

        if (hasCouponList) {
            int index = headRowIndex(3);
            if (index >= 0) {
                // Updating in place rebinds just that row, which pushes the new dataBean into the
                // shared top view.
                couponInfoList.get(index).dataBean = dataBean;
                notifyItemChanged(index);
            } else {
                SaveMoneyProductInfo newInfo = SaveMoneyProductInfo.newPlaceholder();
                newInfo.mode = 3;
                newInfo.dataBean = dataBean;
                // A new top row goes to index 0, ahead of any other head placeholder such as a
                // red-packet row.
                couponInfoList.add(0, newInfo);
                notifyItemInserted(0);
            }
        }
    }

    /**
     * 设置优惠券列表
     */
    public void setCouponList(List<SaveMoneyProductInfo> dataList) {
        if (dataList != null) {
            // Counted before any placeholder is inserted, so the no-data or not-authorized row is
            // never counted as a coupon.
            trueCouponListNum = dataList.size();
            // Positions are 1-based in list order: three coupons get 1, 2 and 3.
            int position = 1;
            for (ProductInfo productInfo : dataList) {
                productInfo.setPageId(tabId);
                productInfo.setPageTitleName(pageTitle);
                productInfo.setPosition(position);
                position++;
            }
        } else {
            trueCouponListNum = 0;
        }
        // The caller's list is stored as it is, and the placeholder below is inserted into that
        // same list.
        couponInfoList = dataList;
        if (couponInfoList == null) {
            couponInfoList = new ArrayList<>();
        }
        // Without Taobao authorization the not-authorized row comes first even when coupons exist;
        // with authorization and zero coupons the no-data row is shown instead, e.g. an authorized
        // empty list becomes a single no-data row.
        if (!TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            SaveMoneyProductInfo info = SaveMoneyProductInfo.newPlaceholder();
            info.mode = 1;
            couponInfoList.add(0, info);
        } else if (getTrueCouponListNum() == 0) {
            SaveMoneyProductInfo info = SaveMoneyProductInfo.newPlaceholder();
            info.mode = 2;
            couponInfoList.add(0, info);
        }
        // A new coupon list drops the product section; it comes back only through setProductList
        // or addProductList.
        productInfoList = null;
        notifyDataSetChanged();
    }

    /**
     * 追加上拉加载优惠券列表数据
     */
    public void addCouponList(List<SaveMoneyProductInfo> dataList) {
        // Appending before any setCouponList starts an empty section with a zero count.
        if (couponInfoList == null) {
            couponInfoList = new ArrayList<>();
            trueCouponListNum = 0;
        }
        if (dataList != null) {
            trueCouponListNum += dataList.size();
            // Numbering continues after the current last row: if it holds position 20, the new
            // items get 21, 22 and so on.
            int position = couponInfoList.isEmpty() ? 1
                    : couponInfoList.get(couponInfoList.size() - 1).getPosition() + 1;
            for (ProductInfo productInfo : dataList) {
                productInfo.setPageId(tabId);
                productInfo.setPageTitleName(pageTitle);
                productInfo.setPosition(position);
                position++;
            }
            // Must run before addAll, while the last row is still the previous page's tail.
            dealCouponInfoList(dataList);
            couponInfoList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    private void dealCouponInfoList(List<SaveMoneyProductInfo> dataList) {
        if (couponInfoList == null || couponInfoList.isEmpty() || dataList == null || dataList.isEmpty()) {
            return;
        }
        final int beforeIndex = couponInfoList.size() - 1;
        String beforeTitle = couponInfoList.get(beforeIndex).getSaveMoneyShowTitle();
        SaveMoneyProductInfo saveMoneyProductInfo = dataList.get(0);
        String title = saveMoneyProductInfo.getSaveMoneyShowTitle();
        // With both titles empty there is no shop group to continue, so the first new item keeps
        // its own header setting.
        if (TextUtils.isEmpty(beforeTitle) && TextUtils.isEmpty(title)) {
            return;
        }
        // Only the first appended item is compared. If its title matches the previous tail's
        // title, the header is hidden so one group is not split across pages. Either title may be
        // null (a cart item whose shop has no name).
        if (TextUtils.equals(title, beforeTitle)) {
            // Example: a tail titled "A" followed by a first new item titled "A" hides the header;
            // a first new item titled "B" keeps it.
            saveMoneyProductInfo.isShowTitle = false;
        }
    }

    /**
     * 追加上拉加载大家都在买模块
     */
    public void addProductList(List<ClassifyInfosBean> dataList) {
        if (productInfoList == null) {
            productInfoList = new ArrayList<>();
        }
        productInfoList.addAll(dataList);
        int position = productInfoList.size() + 1;
        // Every item in the merged list, earlier ones included, is stamped again with the current
        // tab, page and topic values.
        for (ClassifyInfosBean productInfo : productInfoList) {
            productInfo.setTabId(tabId);
            productInfo.setPageTitle(pageTitle);
            productInfo.setModuleId(topicId);
            productInfo.setModuleName(topicName);
            productInfo.setPosition(position);
            position++;
        }
        notifyDataSetChanged();
    }

    /**
     * Changing this later does not update items already held; only lists set or appended
     * afterwards get the new value.
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * 设置可用返利红包
     */
    public void setCanUsedReturnRedData(List<RebateRedpacksBean> list) {
        //非淘宝授权或无优惠券，不显示
        if (!TaobaoAuthHelper.isTaobaoAutho(AlibcLogin.getInstance()) || getTrueCouponListNum() <= 0) {
            return;
        }

        // The placeholder rows at the head are searched for an old red-packet row before a new one
        // is inserted.
        int index = headRowIndex(4);
        // Removing any old row first keeps at most one red-packet row; an empty list removes it
        // without a replacement, and mRebateRedpacksList keeps its previous contents.
        if (index >= 0) {
            couponInfoList.remove(index);
        }

        if (list.size() > 0) {
            // The caller's list is kept and handed to the red-packet holder on each bind.
            mRebateRedpacksList = list;
            if (!mRebateRedpacksList.isEmpty()) {
                // Only the first packet's hasShow flag is cleared, each time new data arrives.
                mRebateRedpacksList.get(0).hasShow = false;
            }
            SaveMoneyProductInfo info = SaveMoneyProductInfo.newPlaceholder();
            info.mode = 4;
            // Inserted at index 0, so it sits ahead of a top-view row if one exists.
            couponInfoList.add(0, info);
        }
        // A full refresh covers both the removal and the insertion.
        notifyDataSetChanged();
    }

    /**
     * Index of the placeholder row with this mode among the placeholder rows at the head, or -1.
     */
    private int headRowIndex(int mode) {
        // The scan stops at the first real coupon item. Example: rows [red packet, top view,
        // coupon, ...] give headRowIndex(3) = 1 and headRowIndex(2) = -1.
        for (int i = 0; i < couponInfoList.size() && couponInfoList.get(i).isPlaceholder; i++) {
            if (couponInfoList.get(i).mode == mode) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare TextView holder is the fallback for any view type not matched below, such as 0.
        RecyclerView.ViewHolder viewHolder = new OnlyShowViewHolder(new TextView(parent.getContext()));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
                break;
            case VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE:
                viewHolder = new OnlyShowViewHolder(inflater.inflate(R.layout.save_moeny_coupon_guess_like, parent, false));
                break;
            case VIEW_TYPE_NOT_BOARDED:
                viewHolder = SaveMoneyNotBoardedHolder.newInstance(parent);
                break;
            case VIEW_TYPE_COUPON_LIST_NO_DATA:
                viewHolder = new SaveMoneyCouponListNoDataHolder(inflater.inflate(R.layout.save_moeny_coupon_no_data_holder, parent, false));
                break;
            case VIEW_TYPE_COUPON_LOADING:
                viewHolder = new OnlyShowViewHolder(inflater.inflate(R.layout.save_moeny_coupon_loading_holder, parent, false));
                break;
            case VIEW_TYPE_TOP_VIEW:
                // Built once, from the context of the first parent that asks for it.
                if (saveMoneyShoppingCartTopView == null) {
                    saveMoneyShoppingCartTopView = new SaveMoneyShoppingCartTopView(parent.getContext());
                }
                viewHolder = new OnlyShowViewHolder(saveMoneyShoppingCartTopView);
                break;
            case VIEW_TYPE_FLOW_CAN_USED_RETURN_RED:
                // Each red-packet holder gets its own new layer view.
                viewHolder = new HomeCanUsedReturnRedHolder(new CanUsedReturnRedLayer(parent.getContext()));
                break;
            case VIEW_TYPE_COUPON_ITEM:
                viewHolder = ProductSingleRowItemHolder.newProductSingleRowItemHolder(parent);
                break;
            // The two-product row type that getItemViewType returns for the product section.
            case 106:
                viewHolder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeFlowGoodsTwoHolder) {
            // Converts to a pair-row index r; that row shows products 2r and 2r+1.
            int realPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = productInfoList.get(realPosition * 2);
            ClassifyInfosBean classifyInfosBean1 = null;
            // With an odd count the last row has no partner: 3 products give rows (0, 1) and (2,
            // null).
            if (realPosition * 2 + 1 < getProductListSize()) {
                classifyInfosBean1 = productInfoList.get(realPosition * 2 + 1);
            }
            ((HomeFlowGoodsTwoHolder) holder).bindData(classifyInfosBean, classifyInfosBean1);
        } else if (holder instanceof SaveMoneyNotBoardedHolder) {
            ((SaveMoneyNotBoardedHolder) holder).resetShow(getTrueCouponListNum());
        } else if (holder instanceof ProductSingleRowItemHolder) {
            SaveMoneyProductInfo before;
            SaveMoneyProductInfo current;
            SaveMoneyProductInfo next;
            // Neighbours come from couponInfoList, may be placeholder rows, and are null past
            // either end.
            int previousIndex = position - 1;
            if (previousIndex < 0 || couponInfoList.size() <= previousIndex) {
                before = null;
            } else {
                before = couponInfoList.get(previousIndex);
            }
            int nextIndex = position + 1;
            if (nextIndex < 0 || couponInfoList.size() <= nextIndex) {
                next = null;
            } else {
                next = couponInfoList.get(nextIndex);
            }
            current = couponInfoList.get(position);
            // Every bound coupon item gets the same fixed red-packet tab id.
            current.setRedpackTabId(String.valueOf(2012));
            ((ProductSingleRowItemHolder) holder).bindSaveMoneyProductInfoData(countDownMap, before, current, next);
        } else if (holder instanceof HomeCanUsedReturnRedHolder) {
            ((HomeCanUsedReturnRedHolder) holder).bindData(mRebateRedpacksList);
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The footer shows the stored state, and state 1 is then switched to 2 on the footer,
            // while loadMoreState itself stays 1.
            footerHolder.setState(loadMoreState);
            if (loadMoreState == 1) {
                footerHolder.setState(2);
            }
        } else {
            // Title, loading and top-view rows all use OnlyShowViewHolder, so the view type
            // decides; only the top view takes data, from its placeholder's dataBean.
            if (getItemViewType(position) == VIEW_TYPE_TOP_VIEW) {
                saveMoneyShoppingCartTopView.setData(couponInfoList.get(position).dataBean);
            }
        }
    }

    /**
     * 获取大家都在买模块item的真实位置
     *
     * @return 返回大家都在买模块item的真实位置
     */
    private int getRealFlowPosition(int position) {
        // Example: with 5 coupon rows the title is at 5, so position 6 gives 0 and position 7
        // gives 1.
        return position - getCouponListModuleCapacity() - 1;
    }

    /**
     * 获取大家都在买的容量
     */
    private int getProductListModuleCapacity() {
        if (productInfoList != null) {
            // The module is one title row plus one row per pair, an odd last product alone in its
            // row. For example, 3 or 4 products give 2 + 1 = 3 rows. An empty non-null list still
            // gives the title row.
            return (productInfoList.size() + 1) / 2 + 1;
        }
        return 0;
    }

    public List<ClassifyInfosBean> getProductList() {
        return productInfoList;
    }

    public void setProductList(List<ClassifyInfosBean> dataList) {
        productInfoList = dataList;
        if (productInfoList != null) {
            int position = 1;
            for (ClassifyInfosBean productInfo : productInfoList) {
                productInfo.setTabId(tabId);
                productInfo.setPageTitle(pageTitle);
                productInfo.setModuleId(topicId);
                productInfo.setModuleName(topicName);
                productInfo.setPosition(position);
                position++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取productInfoList的真实size
     */
    public int getProductListSize() {
        // Used during binding to check whether a pair row has a second product.
        if (productInfoList != null) {
            return productInfoList.size();
        }
        return 0;
    }

    /**
     * 获取优惠券列表的真实数据量
     */
    public int getTrueCouponListNum() {
        return trueCouponListNum;
    }

    /**
     * 获取优惠券模块列表容量
     */
    public int getCouponListModuleCapacity() {
        // Counts the placeholder rows too, unlike getTrueCouponListNum.
        if (couponInfoList != null) {
            return couponInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the last row is always the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        if (couponInfoList != null && couponInfoList.size() > position) {
            SaveMoneyProductInfo dataBean = couponInfoList.get(position);
            // Placeholder modes: 0 loading, 1 not authorized, 2 no data, 3 top view, 4 red
            // packets; any other mode falls through and is treated as a coupon item.
            if (dataBean.isPlaceholder) {
                if (dataBean.mode == 0) {
                    return VIEW_TYPE_COUPON_LOADING;
                } else if (dataBean.mode == 1) {
                    return VIEW_TYPE_NOT_BOARDED;
                } else if (dataBean.mode == 2) {
                    return VIEW_TYPE_COUPON_LIST_NO_DATA;
                } else if (dataBean.mode == 3) {
                    return VIEW_TYPE_TOP_VIEW;
                } else if (dataBean.mode == 4) {
                    return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
                }
            }
        }

        // Example with 3 coupon rows and 3 products (product capacity 3, 7 rows): 0 to 2 are
        // coupon items, 3 is the title, 4 and 5 are two-product rows, 6 is the footer.
        if (position < getCouponListModuleCapacity()) {
            return VIEW_TYPE_COUPON_ITEM;
        } else if (position == getCouponListModuleCapacity() && getProductListModuleCapacity() > 0) {
            return VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE;
        } else if (position <= getCouponListModuleCapacity() + getProductListModuleCapacity()) {
            return 106;
        } else {
            return 0;
        }
    }

    public void setLoadState(int state) {
        // Only a changed state triggers a full refresh, so repeated calls with the same state do
        // nothing.
        if (loadMoreState != state) {
            loadMoreState = state;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The added 1 is the footer row, present even when both sections are empty.
        return getCouponListModuleCapacity() + getProductListModuleCapacity() + 1;
    }

    /**
     * Reports loading only for state 2, the state the footer is switched to from 1 in
     * onBindViewHolder.
     */
    public boolean isLoading() {
        return loadMoreState == 2;
    }

    public List<RebateRedpacksBean> getmRebateRedpacksList() {
        // Returns the stored list itself, so changes to it affect what the red-packet row binds.
        return mRebateRedpacksList;
    }
}
