/*
 * Builds the whole "mine" page as one RecyclerView list. Position 0 is the user-info row, followed
 * by one row per server module in mData. Once flow data exists, a flow title row comes next, then
 * two-product rows interleaved with inserted topic rows, then a trailing load-more footer.
 * getItemCount, getItemViewType and getRealFlowLinePosition all derive positions from the same
 * state (module count, mFlowDataList, mInsertDataList), so they must change together.
 * getItemViewType also fills mInsertPositionDataMap, which onBindViewHolder reads for insert rows.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.holder.CommonEmptyHolder;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ADModuleBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.mine.holder.MineAdHolder;
import com.obraren.vipgift.main.mine.holder.MineBannerHolder;
import com.obraren.vipgift.main.mine.holder.MineBasicInfoHolder;
import com.obraren.vipgift.main.mine.holder.MineCollectingDebrisHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowInsertAdHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowInsertHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowLoadHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowTitleByZeroHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowTitleHolder;
import com.obraren.vipgift.main.mine.holder.MineIconCommonHolder;
import com.obraren.vipgift.main.mine.holder.MineListCommonHolder;
import com.obraren.vipgift.main.mine.holder.MineTasksToWinRewardsHolder;
import com.obraren.vipgift.main.mine.holder.MineUserAssetsHolder;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页面的全体适配器
 */
public class MineAdapter extends RecyclerView.Adapter {

    private RecyclerView mRecyclerView;
    /*是否是走路模式*/
    private final boolean mIsWalkMode;
    private MinePageDataBean mUserInfo;
    /**
     * Copy of AppConfigManager's close-game flag; while it is true, onBindViewHolder hides every
     * row except the basic-info row.
     */
    private boolean mIsCloseGameMode;
    /**
     * Starts at 2, and setLoadMoreState(false) also sets 2; setLoadMoreState(true) sets 0 and
     * setLoadState sets 1. canLoadMore is true only for 0 among these, and the footer holder
     * receives the raw value.
     */
    private int mLoadMoreState = 2;
    /**
     * Starts as an empty HomeDataBean so counting works before the first updateData; setMineData
     * replaces it with whatever is passed.
     */
    private HomeDataBean mData = new HomeDataBean();
    private String mPageTitle;
    /*流数据的列表*/
    private List<ClassifyInfosBean> mFlowDataList = new ArrayList<>();
    /**
     * Topic beans shown between product rows; the counting in getItemCount and
     * getRealFlowLinePosition treats this list as ordered by rising insertPosition.
     */
    private List<MineFlowDataByZeroBean> mInsertDataList = new ArrayList<>();
    /**
     * Maps adapter position to insert bean; it is written as a side effect of getItemViewType,
     * read when an insert row is bound, and cleared with the flow on page 1.
     */
    private Map<Integer, MineFlowDataByZeroBean> mInsertPositionDataMap = new HashMap<>();
    /*是否有0元购*/
    private boolean mHasZeroBuy;

    public MineAdapter(boolean isWalkMode) {
        mIsWalkMode = isWalkMode;
    }

    /**
     * 刷新审核开关
     */
    public void updateCheckingSwitch(){
        mIsCloseGameMode = AppConfigManager.getInstance().isCloseGameModule();
        notifyDataSetChanged();
    }

    /**
     * 审核开关变了才刷新
     */
    public void notifyDataSetChangedCheckingSwitch() {
        // Skips the full redraw when the flag has not changed since the last refresh.
        if (mIsCloseGameMode != AppConfigManager.getInstance().isCloseGameModule()) {
            updateCheckingSwitch();
        }
    }

    /**
     * 页面数据里后加载的子模块个数（服务端给出）
     */
    public void setDelaySubModuleNum(int delaySubModuleNum) {
        mDelaySubModuleNum = delaySubModuleNum;
    }

    private int mDelaySubModuleNum;

    public void updateData(HomeDataBean data) {
        setMineData(data);
    }

    /**
     * 推荐商品流的一页；还有下一页时底部可以继续加载
     */
    public void updateFlowData(List<ClassifyInfosBean> data, int pageNo, boolean hasMoreData) {
        // Ordinary recommendation flow: passing false makes position moduleNum + 1 use the plain
        // flow title row.
        setFlowDataBean(data, pageNo, false);
        setLoadMoreState(hasMoreData);
    }

    /**
     * 0 元购商品流的一页
     */
    public void updateFlowDataByZero(List<MineFlowDataByZeroBean> data, int pageNo, boolean hasMoreData) {
        // Passing true makes position moduleNum + 1 use the zero-purchase title row type 1006.
        setFlowDataBeanByZero(data, pageNo, true);
        setLoadMoreState(hasMoreData);
    }

    /**
     * 设置我的页面相关数据
     *
     * @param data 数据
     */
    public void setMineData(HomeDataBean data) {
        mData = data;
        PreferenceHelper preferenceHelper = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        // When preferences are unavailable the new data is stored but no refresh is issued.
        if (preferenceHelper == null) {
            return;
        }
        // Once a push has set the message flag, the badge is reapplied to the new module data;
        // dealPushMessage refreshes by itself on success, so the notify below is skipped then.
        if (preferenceHelper.getBoolean("mine_page_item_message_show", false)) {
            if (dealPushMessage("消息")) {
                return;
            }

        }
        notifyDataSetChanged();

    }

    public void setMineUserInfo(MinePageDataBean userInfo) {
        mUserInfo = userInfo;
        notifyDataSetChanged();
    }

    public void updateUserInfo(MinePageDataBean userInfo){
        setMineUserInfo(userInfo);
    }

    private void updateFlowDataState(){
        mFlowDataList.clear();
        mInsertDataList.clear();
        mInsertPositionDataMap.clear();
    }

    /**
     * 设置流数据
     */
    public void setFlowDataBean(List<ClassifyInfosBean> data, int currPage, boolean hasZeroBuy) {
        // Page 1 or lower restarts the flow, dropping products, inserts and the position map;
        // later pages append.
        if(currPage <= 1){
            updateFlowDataState();
        }
        mHasZeroBuy = hasZeroBuy;
        // Rows hold two products, so with an odd total the last product stays hidden until a later
        // page makes the count even.
        mFlowDataList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * 设置流数据 (0元购以及插入的数据)
     */
    public void setFlowDataBeanByZero(List<MineFlowDataByZeroBean> data, int currPage, boolean hasZeroBuy) {
        if(currPage <= 1){
            updateFlowDataState();
        }
        mHasZeroBuy = hasZeroBuy;
        //第一个元素data是商品列表
        List<ClassifyInfosBean> dataList = data.get(0).getProductInfoList();
        int insertNum = 0;
        // Counts candidates with a positive insertPosition; zero or negative ones are never
        // inserted.
        for (int i = 1; i < data.size(); i++) {
            if(data.get(i).getInsertPosition() > 0){
                insertNum++;
            }
        }
        // Inserts are appended only when this page carries more than are already stored. After a
        // page-1 clear, 0 < 2 adds both; a later page repeating the same 2 is skipped, so nothing
        // is duplicated.
        if(mInsertDataList.size() < insertNum){
            for (int i = 1; i < data.size(); i++) {
                MineFlowDataByZeroBean bean = data.get(i);
                if(bean.getInsertPosition() > 0){
                    mInsertDataList.add(bean);
                }
            }
        }
        mFlowDataList.addAll(dataList);

        notifyDataSetChanged();
    }

    public void setPageTitle(String title){
        mPageTitle = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        // Types 1001 to 1006 are rows this adapter assigns itself in getItemViewType; the others
        // are HomeModuleBean.getType values of server modules.
        switch (viewType) {
            case 1001:
                viewHolder = new MineBasicInfoHolder(inflater.inflate(R.layout.mine_holder_basic_info, parent, false), mIsWalkMode);
                break;
            case 56:
                // The three icon-grid types differ only in icon size: 0 here keeps MineIconView's
                // own size, while 57 and 70 pass 28dp and 36dp.
                viewHolder = new MineIconCommonHolder(inflater.inflate(R.layout.mine_holder_icon_common, parent, false), 0, 4, viewType);
                break;
            case 57:
                int msgSize = parent.getResources().getDimensionPixelSize(R.dimen.cpt_28dp);
                viewHolder = new MineIconCommonHolder(inflater.inflate(R.layout.mine_holder_icon_common, parent, false), msgSize, 4, viewType);
                break;
            case 62:
                viewHolder = new MineCollectingDebrisHolder(inflater.inflate(R.layout.mine_holder_collecting_debris, parent, false));
                break;
            case 70:
                int iconSize = parent.getResources().getDimensionPixelSize(R.dimen.cpt_36dp);
                viewHolder = new MineIconCommonHolder(inflater.inflate(R.layout.mine_holder_icon_common, parent, false), iconSize, 4, viewType);
                break;
            case 76:
                viewHolder = new MineListCommonHolder(new RecyclerView(parent.getContext()));
                break;
            case 54:
                viewHolder = new MineUserAssetsHolder(new LinearLayout(parent.getContext()));
                break;
            case 58:
                viewHolder = new MineAdHolder(new RecyclerView(parent.getContext()));
                break;
            case 55:
                viewHolder = new MineBannerHolder(inflater.inflate(R.layout.mine_holder_banner, parent, false));
                break;
            case 1002:
                viewHolder = new MineFlowTitleHolder(new FrameLayout(parent.getContext()));
                break;
            case 1006:
                viewHolder = new MineFlowTitleByZeroHolder(inflater.inflate(R.layout.mine_holder_flow_title_by_zero, null));
                break;

            case 1003:
                viewHolder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, parent, false));
                // Goods rows get the page's side margin as left and right padding plus 9dp of
                // bottom spacing.
                int margin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
                int paddingBottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_9dp);
                viewHolder.itemView.setPadding(margin, 0, margin, paddingBottom);
                break;
            case 1005:
                viewHolder = new MineFlowInsertHolder(inflater.inflate(R.layout.mine_holder_insert_topic_module, null));
                break;
            case 71:
                viewHolder = new MineFlowInsertAdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_flow_holder_insert_ad, parent, false));
                break;
            case 1004:
                viewHolder = new MineFlowLoadHolder(inflater.inflate(R.layout.business_common_footer_layout, null));
                break;
            case 78:
                viewHolder = new MineTasksToWinRewardsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_taskd_to_win_rewards, parent, false));
                break;
            default:
                // Any unknown module type still gets a holder, an empty View, so the position
                // exists without content.
                viewHolder = new CommonEmptyHolder(new View(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Module index, the adapter position minus the basic-info row; only module rows (positions
        // 1 to moduleNum) use it.
        final int itemPosition = moduleItemTruePosition(position);
        boolean isMineBasicInfoHolder = false;
        if (holder instanceof MineBasicInfoHolder) {
            ((MineBasicInfoHolder) holder).setData(mUserInfo);
            ((MineBasicInfoHolder) holder).updateCloseGameMode(mIsCloseGameMode);
            isMineBasicInfoHolder = true;
        }

        if (holder instanceof MineIconCommonHolder) {
            ((MineIconCommonHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof MineListCommonHolder) {
            ((MineListCommonHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof MineUserAssetsHolder) {
            ((MineUserAssetsHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof MineAdHolder) {
            ((MineAdHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof MineBannerHolder) {
            ((MineBannerHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof HomeFlowGoodsTwoHolder) {
            final int size = 2;
            int realPosition = getRealFlowLinePosition(position) * size;
            ClassifyInfosBean bean = mFlowDataList.get(realPosition);
            bean.setModuleName("我的");
            bean.setModuleId(1002);
            bean.setProFatherSource("我的-为你推荐商品");
            // Reported positions are 1-based: realPosition 8 reports 9 and 10.
            bean.setPosition(realPosition + 1);
            // The second slot is null when the list has no element after the first.
            ClassifyInfosBean bean1 = realPosition + 1 < mFlowDataList.size() ? mFlowDataList.get(realPosition + 1) : null;
            if (bean1 != null) {
                bean1.setModuleName("我的");
                bean1.setModuleId(1002);
                bean1.setProFatherSource("我的-为你推荐商品");
                bean1.setPosition(realPosition + 2);
            }
            ((HomeFlowGoodsTwoHolder) holder).setPageTitle(mPageTitle);
            ((HomeFlowGoodsTwoHolder) holder).bindData(bean, bean1);
        } else if (holder instanceof MineCollectingDebrisHolder){
            ((MineCollectingDebrisHolder) holder).setData(mData.getModuleBean(itemPosition));
        } else if (holder instanceof MineFlowLoadHolder) {
            ((MineFlowLoadHolder) holder).setState(mLoadMoreState);
        } else if(holder instanceof MineFlowInsertHolder){
            //获取插入的数据
            MineFlowDataByZeroBean data = mInsertPositionDataMap.get(position);
            // Null when getItemViewType has not recorded this position; the holder is then left
            // unbound.
            if(data != null){
                ((MineFlowInsertHolder) holder).setData(data);
            }

        } else if (holder instanceof MineFlowInsertAdHolder){
            HomeModuleBean homeModuleBean = mData.getModuleBean(itemPosition);
            if(homeModuleBean.aDModuleBean == null){//做个保护，没有广告数据时用第一项的relationId作为广告位
                List<HomeItemBean> items = homeModuleBean.getItems();
                if(items != null && !items.isEmpty()){
                    int relationId = items.get(0).getRelationId();
                    // The built ADModuleBean is stored on the module itself, so later binds reuse
                    // it instead of rebuilding.
                    homeModuleBean.aDModuleBean = new ADModuleBean();
                    homeModuleBean.aDModuleBean.adPosition = String.valueOf(relationId);
                }
            }
            ((MineFlowInsertAdHolder) holder).bindData(homeModuleBean.aDModuleBean);
        } else if(holder instanceof MineTasksToWinRewardsHolder){
            HomeModuleBean homeModuleBean = mData.getModuleBean(itemPosition);
            if(homeModuleBean != null){
                ((MineTasksToWinRewardsHolder) holder).bindData(mUserInfo, homeModuleBean);
            }
        }

        // Hidden rows are set GONE but keep their adapter positions, so counting is the same in
        // both modes.
        if (mIsCloseGameMode) {
            if (isMineBasicInfoHolder) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams != null) {
            // Only the last row gets the bottom margin; every other row is reset to 0 because
            // holders are recycled across positions.
            if (position == getItemCount() - 1) {
                layoutParams.bottomMargin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
            } else {
                layoutParams.bottomMargin = 0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Position 0 is always the basic-info row, with or without module data.
            return 1001;
        } else if (position < mData.getModuleNum() + 1) {
            // Module rows take their type from the module at index position - 1.
            return mData.getModuleList().get(moduleItemTruePosition(position)).getType();
        } else if (position == mData.getModuleNum() + 1) {
            // The title row sits right after the last module; its type depends on which flow
            // setter ran last.
            if(mHasZeroBuy){
                return 1006;
            } else {
                return 1002;
            }

        } else if (position == getItemCount() - 1) {
            // The last position is the footer; this branch is reached only when flow data exists,
            // since otherwise the count ends at the modules.
            return 1004;
        } else {
            // Insert i sits after insertPosition / 2 product lines and the i earlier inserts.
            // Example: title at 4 and the first insert at 4 gives 4 + 2 + 1 + 0 = 7.
            for(int i = 0; i < mInsertDataList.size(); i++){
                int insertPosition = mInsertDataList.get(i).getInsertPosition();
                if(position == getFlowTitlePosition() + insertPosition / 2 + 1 + i){
                    //获取插入的数据
                    mInsertPositionDataMap.put(position, mInsertDataList.get(i));
                    return 1005;
                }
            }
            return 1003;
        }
    }

    @Override
    public int getItemCount() {
        // Basic-info row plus one row per module.
        int count = 1 + mData.getModuleNum();
        int flow = mFlowDataList.size();
        if (flow > 0) {
            // Adds the title row and full two-product rows; an odd leftover product gets no row.
            count += 1 + flow / 2;
            int insertCount = 0;
            // Scanning from the end, the first insert whose insertPosition fits within the loaded
            // products is kept along with all earlier inserts. Example: 10 products and inserts at
            // 4 and 12 give 1 insert.
            for (int i = mInsertDataList.size() - 1; i>= 0; i--) {
                if(flow >= mInsertDataList.get(i).getInsertPosition()){
                    insertCount = i + 1;
                    break;
                }
            }
            count += insertCount;
            // The footer is counted only with flow data. Example: moduleNum 3, 10 products, one
            // insert at 4 gives 1 + 3 + 1 + 5 + 1 + 1 = 12.
            count += 1; //获取loading项
        }
        return count;
    }

    private int getRealFlowLinePosition(int position){
        int offset = 1 + mData.getModuleNum() + 1;//offset偏移量
        int insertCount = 0;
        int callback = position - offset;
        for(int i = 0; i < mInsertDataList.size(); i++){
            if((callback - i) * 2 <= mInsertDataList.get(i).getInsertPosition()){
                break;
            }
            insertCount = i + 1;
        }
        return callback - insertCount;
    }

    /**
     * 获取推荐商品栏的下标位置
     */
    public int getRecommendBarPosition() {
        // Equals the module count; getFlowTitlePosition returns one more than this when flow rows
        // exist.
        return mData.getModuleNum();
    }

    /**
     * 获取到新的通知消息
     */
    public void notifyDataSetChangedNewPush(String pushContent) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
        if (preferenceHelper != null) {
            // The flag is persisted first so a later setMineData reapplies the badge to fresh
            // module data.
            preferenceHelper.putBoolean("mine_page_item_message_show", true);
            preferenceHelper.commitImmediate();
        }

        dealPushMessage(pushContent);
    }

    /**
     * @param pushContent push内容
     * @return 是否处理成功
     */
    private boolean dealPushMessage(String pushContent) {
        // Marks the first item, across all modules, whose description equals pushContent; returns
        // false for null modules or empty content.
        List<HomeModuleBean> moduleList = mData.getModuleList();
        if (moduleList == null || TextUtils.isEmpty(pushContent)) {
            return false;
        }
        for (int i = 0; i < moduleList.size(); i++) {
            HomeModuleBean moduleBean = moduleList.get(i);
            // A null module is skipped, but a module with a null item list ends the search with
            // false, so later modules are not checked.
            if (moduleBean == null) {
                continue;
            }
            List<HomeItemBean> itemBeanList = moduleBean.getItems();
            if (itemBeanList == null) {
                return false;
            }
            for (int j = 0; j < itemBeanList.size(); j++) {
                HomeItemBean itemBean = itemBeanList.get(j);
                if (itemBean != null && pushContent.equals(itemBean.getDescription())) {
                    PreferenceHelper iPreferenceHelper = PreferenceHelper.getDefaultSharedPreference(AppContextHolder.getApplicationContext());
                    if (iPreferenceHelper != null) {
                        // Per-item flag keyed by the item id, stored immediately.
                        iPreferenceHelper.putBoolean("mine_page_item_show_" + itemBean.getId(), true);
                        iPreferenceHelper.commitImmediate();
                    }
                    // The corner fields are changed on the live bean, so the refresh below redraws
                    // with them.
                    itemBean.cronerStyle = 1;
                    itemBean.cronerDisplayCondition = 2;
                    notifyDataSetChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取真实的列
     * @param position 位置
     */
    public  int getFlowTrueCount(int position){
        // Subtracts the inserts counted before a position, then doubles it. Example: one insert at
        // 4 and position 3 give 3 >= 2, so 2 and the result 4; position 1 gives 2.
        for (int i = mInsertDataList.size() - 1; i >= 0; i--) {
            if(position >= mInsertDataList.get(i).getInsertPosition() / 2 + i){
                position = position - (i + 1);
                break;
            }
        }
        return position * 2;
    }

    /**
     * 获取流title的位置
     */
    public int getFlowTitlePosition() {
        int count = 1 + mData.getModuleNum();
        // Returns 0 when there are no flow rows, since the count then never exceeds the basic-info
        // and module rows.
        if (getItemCount() <= count) {
            return 0;
        } else {
            return count;
        }
    }

    /**
     * 获取流数据总数
     */
    public int getFlowDataTotal() {
        // Drops an odd last product, matching the two-per-row layout that getItemCount uses.
        int count = mFlowDataList.size();
        //如果是奇数个需要减去1个
        return count % 2 == 1 ? count - 1 : count;
    }

    /**
     * 是否能够加载更多
     */
    public boolean canLoadMore() {
        return mLoadMoreState != 1 && mLoadMoreState != 2;
    }

    public void setLoadMoreState(boolean hasNext) {
        // Any later setLoadState call moves the state to 1, so canLoadMore stays false until
        // setLoadMoreState(true).
        mLoadMoreState = hasNext ? 0 : 2;
        notifyDataSetChanged();
    }


    public void setLoadState() {
        // Skips the redraw when the state is already 1.
        if (mLoadMoreState != 1) {
            mLoadMoreState = 1;
            notifyDataSetChanged();
        }
    }

    /**
     * 我的页面的数据有基本信息的占用，所以，前几个类型的偏移量为1
     *
     * @param position itemType 对应 position
     * @return 实际操作的下标
     * 比如，轮播图在adapter的第二个，返回下标 0
     */
    private int moduleItemTruePosition(int position) {
        return position - 1;
    }

    public void setRecyclerView(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }
}
