/*
 * Drives a home-page RecyclerView that stacks server-defined modules on top of one of four
 * possible feeds: an info flow carried inside HomeDataBean, an article list with a tag bar, a
 * classify goods flow with its own tag bar and optional return-red row, or a hot-sell list.
 * Callers push data through the set* methods, which store a field and usually call
 * notifyDataSetChanged. getItemCount and getItemViewType then rebuild the row layout from those
 * fields, and onBindViewHolder maps each adapter position back to a module or feed entry, mostly
 * through getRealFlowPosition. A footer row is added whenever the load state is not hidden.
 * getItemCount reports no rows until setData has supplied a HomeDataBean, and getItemViewType and
 * onBindViewHolder rely on that because they read mBean unchecked.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.holder.CommonEmptyHolder;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleBean;
import com.obraren.vipgift.main.home.bean.ArticleDataBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.home.holder.HomeActivityRedpacketHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleNoDataHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleTabHolder;
import com.obraren.vipgift.main.home.holder.HomeBanner726a240Holder;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerTwoColumnHolder;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeCommonGridHolder;
import com.obraren.vipgift.main.home.holder.HomeCouponThreeColumnHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowAdHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsOneHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgRightHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgThreeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowLoadHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowOneRedEnvelopeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowTitleHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsThreeImageHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsThreeRowHolder;
import com.obraren.vipgift.main.home.holder.HomeGridActivityHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFiveHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFourNewHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFourOldHolder;
import com.obraren.vipgift.main.home.holder.HomeGridOneHolder;
import com.obraren.vipgift.main.home.holder.HomeGridThreeHolder;
import com.obraren.vipgift.main.home.holder.HomeGridTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeHeadlineNewHolder;
import com.obraren.vipgift.main.home.holder.HomeHotSellHolder;
import com.obraren.vipgift.main.home.holder.HomeIconOneLineViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeIconOnePageHolder;
import com.obraren.vipgift.main.home.holder.HomeIconViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeMarqueeHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserGiftHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserGuideHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserPanicBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserRedPacketHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserZeroBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeProductIntroduceHolder;
import com.obraren.vipgift.main.home.holder.HomeScareBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeScareBuyingV2Holder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.home.holder.HomeTaoBaoBugPriceProductHolder;
import com.obraren.vipgift.main.home.holder.HomeViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeZeroFissionHolder;
import com.obraren.vipgift.main.home.holder.HomeZeroTopicHolder;
import com.obraren.vipgift.main.home.holder.HotSellThreeLineHolder;
import com.obraren.vipgift.main.home.holder.LegendaryHeadViewHolder;
import com.obraren.vipgift.main.home.holder.categorytopic.HomeFlowInsertCategoryTopicModuleHolder;
import com.obraren.vipgift.main.home.holder.categorytopic.CategoryTopicLoader;
import com.obraren.vipgift.main.home.holder.guessulike.HomeFlowInsertGuessULikeModuleHolder;
import com.obraren.vipgift.main.home.holder.homeinsertadholder.HomeInsertADHolder;
import com.obraren.vipgift.main.home.holder.homelimitedtimespike.HomeLimitedTimeSpikeHolder;
import com.obraren.vipgift.main.home.holder.homezerobuyholder.HomeZeroBuyHolder;
import com.obraren.vipgift.main.home.holder.interactivegame.HomeInteractiveGameHolder;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.legendary.bean.LegendaryClassityFlowDataBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ThreadUtils;
import unnamed.SendRedEnvelopeToBalanceEvent;

/**
 * 首页RecycleAdapter
 *
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 隐藏状态
     */
    public static final int LOAD_STATE_HIDE = 0;
    /**
     * 等待加载数据状态
     */
    public static final int LOAD_STATE_NORMAL = 1;
    /**
     * 加载数据中状态
     */
    public static final int LOAD_STATE_LOADING = 2;
    /**
     * 已经请求数据，但没有数据了
     */
    public static final int LOAD_STATE_NO_MORE = 3;
    /**
     * 加载数据出错
     */
    public static final int LOAD_STATUS_ERROR = 4;

    /**
     * 下拉刷新时信息流顶部的加载行（本适配器不放这一行，宿主据此判断）
     */
    public static final int ITEM_TYPE_REFRESH_LOAD = 700;

    /**
     * Article feed shown below the modules while mTagList is set; setArticleEmpty sets it to null
     * so the article branch shows a single no-data row.
     */
    ArticleDataBean mArticleBean;
    /**
     * 资讯分类菜单列表
     */
    List<ArticleTagBean> mTagList;
    /**
     * Hot-sell entries, turned into rows only while the info flow is empty and both mTagList and
     * mClassifyTagList are null.
     */
    private List<ClassifyInfosBean> mHotSellFlowList;
    /**
     * 传奇分类菜单列表
     */
    List<ArticleTagBean> mClassifyTagList;
    /**
     * Tag tabs taken from the classify flow bean; setClassifyData replaces this list only when its
     * size differs from the bean's tag count, so an unchanged count keeps the existing list
     * object.
     */
    List<ArticleTagBean> mTagTabList;
    /**
     * setClassifyData sets this to the same object as mClassifyFlowBean; the balance-event handler
     * searches for a red-envelope entry through both fields.
     */
    LegendaryClassityFlowDataBean mClassifyFlowBeanOrigin;
    /**
     * Classify flow read by getItemCount, getItemViewType and onBindViewHolder once
     * mClassifyTagList is set; null until setClassifyData runs.
     */
    LegendaryClassityFlowDataBean mClassifyFlowBean;
    /**
     * Hot search keys for the legendary header row, bound only when non-null.
     */
    private List<KeyBean> mKeys;
    private String mHintText;
    /**
     * Passed to the no-data row; setArticleData resets it to false and setArticleEmpty sets it
     * from its argument.
     */
    boolean mIsNoNetwork;

    /**
     * The outer switch in onCreateViewHolder handles module types, all below 64, so these
     * adapter-defined values from 100 up fall through to its inner switch.
     */
    private final int VIEW_TYPE_FLOW_TITLE = 100;
    private final int VIEW_TYPE_FLOW_LARGE = 101;
    private final int VIEW_TYPE_FLOW_THREE = 102;
    private final int VIEW_TYPE_FLOW_RIGHT = 103;
    private final int VIEW_TYPE_FLOW_LOAD = 104;
    private final int VIEW_TYPE_FLOW_GOODS_ONE = 105;
    /**
     * Used by the info flow for advShowType 6, by the two-column classify flow and by every
     * hot-sell row after the first.
     */
    public static final int VIEW_TYPE_FLOW_GOODS_TWO = 106;
    /**
     * Blank row, used for an empty flow title and for any info-flow advShowType that has no layout
     * of its own.
     */
    private final int VIEW_TYPE_FLOW_TITLE_HIDE = 107;
    private final int VIEW_TYPE_FLOW_AD = 108;

    /**
     * In two-column classify mode this type, like the ad and the two inserted-module types, is
     * created as an OnlyShowViewHolder instead of its own holder.
     */
    private final int VIEW_TYPE_FLOW_ONE_RED_ENVELOPE = 109;

    //顶部红包
    private final int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 110;

    //底部运营位模块
    private final int VIEW_TYPE_FLOW_INSERT_MODULE = 111;

    private final int VIEW_TYPE_FLOW_INSERT_AD = 112;

    private final int VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE = 113;
    private final int VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC = 114;

    /**
     * getItemViewType never returns this constant itself, so a header row of this type comes only
     * from a module whose type equals 300.
     */
    public static final int VIEW_TYPE_LEGENDARY_HEAD_VIEW = 300;

    /**
     * Tag bar, article and no-data rows; the no-data type also serves the classify flow when that
     * flow holds no entries.
     */
    private final int VIEW_TYPE_ARTICLE_TAB = 200;
    private final int VIEW_TYPE_ARTICLE_ITEM = 201;
    private final int VIEW_TYPE_ARTICLE_NO_DATA = 202;

    /**
     * Hot-sell three-line row, placed at the first position after the modules in the hot-sell
     * branch.
     */
    private final int VIEW_TYPE_FLOW_GOODS_THREE_LINE = 501;

    /**
     * Single title-image row that replaces the tag bar when mTabId is 8.
     */
    private final int VIEW_TYPE_SINGLE_IMAGE = 600;


    /**
     * Set by startLHAnimator and cleared on the next bind of a LegendaryHeadViewHolder, so each
     * request plays the number animation once.
     */
    boolean mDoLHAnimator = false;
    /**
     * Set by startPieChartAnimator and passed to HomeIconOneLineViewPagerHolder on every bind;
     * nothing here clears it.
     */
    boolean mDoPieChartAnimator = false;
    /**
     * 加载状态显示
     *
     * @see #LOAD_STATE_HIDE
     * @see #LOAD_STATE_NORMAL
     * @see #LOAD_STATE_LOADING
     * @see #LOAD_STATE_NO_MORE
     */
    private int mLoadMoreState = LOAD_STATE_HIDE;

    /**
     * Page data; its module count is the offset at which every feed row begins.
     */
    HomeDataBean mBean;
    /**
     * 资讯分类菜单列表数据是否已经赋值
     */
    private boolean mClassifyListHasAssigned;
    /**
     * Consumed by the next tag-bar bind, which passes it on and then clears it.
     */
    private boolean mForceRefresh;


    /**
     * Stamped on classify entries as their red-packet tab id, and compared with 1000 and 8 to pick
     * the row that follows the modules.
     */
    private int mTabId;
    /**
     * Passed unchanged to single-row classify goods holders.
     */
    private int mIsShowRanking = 0;

    /**
     * Set once by bindToRecyclerView; stays null if the adapter was attached to a RecyclerView
     * some other way.
     */
    private RecyclerView recyclerView;

    /**
     * A non-empty list adds the return-red row right after the classify tab row and lowers every
     * getRealFlowPosition result by one.
     */
    private List<RebateRedpacksBean> mRebateRedpacksList;

    /**
     * Handed to goods and red-envelope holders; onBindViewHolder calls equals on it for
     * HomeScareBuyingV2Holder rows on the legendary second page, so it must be set before such
     * rows bind.
     */
    private String pageTitle;

    /**
     * Together with pageTitle, decides whether HomeScareBuyingV2Holder module rows get a 9dp top
     * margin.
     */
    private boolean mIsLegendarySecondPage;
    private boolean mIsShowReceiveRedpackPopup;

    /**
     * Keys 1, 2 and 4 mark the zero-buy holder and the two kinds of spike holder for one refresh
     * each; setData adds all three keys, and the first bind of each holder kind removes its key.
     */
    private HomeRecycleAdapterRefreshHolder homeRecycleAdapterRefreshHolder = new HomeRecycleAdapterRefreshHolder();

    /**
     * Picks the background for the entry at index from whether its neighbours are position modules
     * with data, reading only index-1 and index+1 and writing the result into
     * classifyInfosBean.bgResId. For example, with three entries where only index 1 is such a
     * module, index 0 gets home_page_item_bg, index 1 gets color_ffffff and index 2 gets
     * home_page_item_bg.
     */
    public static void formatStyle(List<ClassifyInfosBean> infosBeanList, int infoBeanListNum, ClassifyInfosBean classifyInfosBean, int index) {
        int nextPosition = index + 1;
        int upPosition = index - 1;
        // upPosition is negative only for index 0, which takes the first-entry branch below.
        if (upPosition >= 0) {
            ClassifyInfosBean upBean = infosBeanList.get(upPosition);
            // 后面还有
            if (infoBeanListNum > nextPosition) {
                // The infoBeanListNum > nextPosition guard keeps the last entry from reading past
                // the list.
                ClassifyInfosBean nextBean = infosBeanList.get(nextPosition);
                if (upBean.isShowPositionModuleBeanAndHasData() && nextBean
                    .isShowPositionModuleBeanAndHasData()) {//上期有运营位,下期也有运营位
                    classifyInfosBean.bgResId =
                        R.drawable.home_page_item_bg;//当前运营位显示白色背景,也没有上下的tab遮盖背景
                } else if (upBean.isShowPositionModuleBeanAndHasData() && !nextBean
                    .isShowPositionModuleBeanAndHasData()) {//上期有运营位,后期没有运营位
                    classifyInfosBean.bgResId =
                        R.drawable.home_page_first_item_bg;//当前运营位设置上面遮盖
                } else if (!upBean.isShowPositionModuleBeanAndHasData() && nextBean
                    .isShowPositionModuleBeanAndHasData()) {
                    //上期没有运营位,下期有运营位
                    classifyInfosBean.bgResId =
                        R.drawable.home_page_last_item_bg;//当前运营位设置下面遮盖
                } else {//上下都不是运营位
                    classifyInfosBean.bgResId = R.color.color_ffffff;
                }
                //是最后一个
            } else {
                // Last entry that has at least one predecessor.
                if (upBean.isShowPositionModuleBeanAndHasData()) {
                    //当前运营位展示白色背景,也没不用遮盖
                    classifyInfosBean.bgResId = R.drawable.home_page_item_bg;
                } else {
                    //上期没有运营位,后期也没有运营位
                    classifyInfosBean.bgResId = R.drawable.home_page_last_item_bg;
                }
            }

        } else {//第一个
            // 后面还有
            if (infoBeanListNum > nextPosition) {
                ClassifyInfosBean nextBean = infosBeanList.get(nextPosition);
                if (nextBean.isShowPositionModuleBeanAndHasData()) {//下期有运营位
                    classifyInfosBean.bgResId =
                        R.drawable.home_page_item_bg;//当前运营位展示白色背景
                } else {
                    classifyInfosBean.bgResId =
                        R.drawable.home_page_first_item_bg;//当前运营位设置上面遮盖
                }

            } else {//只有一个
                // A one-entry list gets the same plain background as an entry between two modules.
                classifyInfosBean.bgResId = R.drawable.home_page_item_bg;
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Stores the view and sets this adapter on it; RecyclerView.setAdapter then calls
     * onAttachedToRecyclerView, which registers the EventBus subscriber.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            // A second call throws even when given the same RecyclerView, so this path binds the
            // adapter at most once.
            throw new IllegalStateException("Don't bind twice");
        } else {
            this.setRecyclerView(recyclerView);
            this.getRecyclerView().setAdapter(this);
        }
    }

    public void setPageTitle(String title) {
        this.pageTitle = title;
    }

    /**
     * Does not call notifyDataSetChanged, so a changed tab id shows on the next refresh; it also
     * changes which row follows the modules in the classify branch.
     */
    public void setTabId(int tabId) {
        this.mTabId = tabId;
    }

    /**
     * Stored without notifying; single-row classify goods pick it up on their next bind.
     */
    public void setIsShowRanking(int isShowRanking) {
        mIsShowRanking = isShowRanking;
    }

    /**
     * 设置数据
     *
     * @param bean 数据
     */
    public void  setData(HomeDataBean bean) {
        // Arms one-time refreshes for the zero-buy holder (key 1) and the spike holders (keys 2
        // and 4) before the rows rebind with the new data.
        homeRecycleAdapterRefreshHolder.addHolder(1);
        homeRecycleAdapterRefreshHolder.addHolder(2);
        homeRecycleAdapterRefreshHolder.addHolder(4);

        mBean = bean;
        // Rebinds every row, and module rows upload their show statistics again as they rebind.
        notifyDataSetChanged();

    }

    /**
     * 更新爆款流数据
     */
    public void setHotSellData(List<ClassifyInfosBean> hotSellFlowList) {
        // Becomes visible only while no info flow, article tags or classify tags are set,
        // following the branch order in getItemCount.
        mHotSellFlowList = hotSellFlowList;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the classify tags in place from the topic list, reusing the list object once it
     * exists, and does not notify. A non-null list switches getItemCount and getItemViewType into
     * the classify branch.
     */
    public void setClassifyTagList(List<TopicInfoBean> tagTabList, boolean forceRefresh) {
        mForceRefresh = forceRefresh;
        if (mClassifyTagList == null) {
            mClassifyTagList = new ArrayList<>();
        } else {
            mClassifyTagList.clear();
        }

        // A null tagTabList throws here; otherwise each topic becomes a tag with the same id and
        // title.
        for (TopicInfoBean bean : tagTabList) {
            mClassifyTagList.add(new ArticleTagBean(bean.getId(), bean.getTitle()));
        }
    }

    /**
     * Styles and numbers the classify entries, then publishes them as a new bean that both
     * classify fields share.
     */
    public void setClassifyData(LegendaryClassityFlowDataBean classifyFlowBean, boolean forceRefresh) {
        mForceRefresh = forceRefresh;
        // Once set, an empty classify flow still gets one no-data row in getItemCount.
        mClassifyListHasAssigned = true;
        LegendaryClassityFlowDataBean origin = new LegendaryClassityFlowDataBean();
        List<ClassifyInfosBean> infosBean = classifyFlowBean.getInfosBeanList();
        int infoBeanSize = infosBean.size();
        int realPosition = 0;
        for (int i = 0; i < infoBeanSize; i++) {
            ClassifyInfosBean classifyInfosBean = infosBean.get(i);
            // formatStyle only reads the neighbours' module flags, never their backgrounds, so one
            // forward pass sets every background.
            formatStyle(infosBean, infoBeanSize, classifyInfosBean, i);
            // Only ordinary goods are numbered. With entries goods, position module, goods, red
            // envelope, goods, the three goods get positions 1, 2 and 3 and the other two keep
            // whatever position they had.
            if (!classifyInfosBean.isOneRedEnvelope() && !classifyInfosBean.isShowPositionModuleBean()) {
                classifyInfosBean.setRedpackTabId(String.valueOf(mTabId));
                realPosition++;
                // Numbering starts at 1; onBindViewHolder treats position 1 as the first goods
                // when the return-red row is shown.
                classifyInfosBean.setPosition(realPosition);
            }
        }
        // The entries, already changed in place, are added to the fresh bean, which also takes the
        // tag tabs and the two-column flag.
        origin.getInfosBeanList().addAll(infosBean);
        origin.getTagTabList().addAll(classifyFlowBean.getTagTabList());
        origin.setFlowGoodsTwo(classifyFlowBean.isFlowGoodsTwo());
        mClassifyFlowBean = origin;
        mClassifyFlowBeanOrigin = origin;
        if (mClassifyFlowBean.getTagNum() > 0) {
            // Keeps the current tab list while its size still matches, so the tag bar is not
            // handed a new list for an unchanged tab count.
            if (mTagTabList == null || mTagTabList.size() != mClassifyFlowBean.getTagNum()) {
                mTagTabList = mClassifyFlowBean.getTagTabList();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * The article branch is used only while mTagList is non-null, because getItemCount checks
     * mTagList rather than mArticleBean; tags are replaced only when the tab count changes.
     */
    public void setArticleData(ArticleDataBean data) {
        mArticleBean = data;
        if (mArticleBean.getTagNum() > 0) {
            if (mTagList == null || mTagList.size() != data.getTagNum()) {
                //此处只是展示tab，而不是文章数据列表
                mTagList = mArticleBean.getTagList();
            }
        }
        // A successful load clears the no-network flag shown by the no-data row.
        mIsNoNetwork = false;
        notifyDataSetChanged();
    }

    /**
     * With the footer also hidden, the article branch shows just the tag bar and one no-data row.
     */
    public void setArticleEmpty(boolean isNoNetwork) {
        mIsNoNetwork = isNoNetwork;
        mArticleBean = null;
        mLoadMoreState = LOAD_STATE_HIDE;
        notifyDataSetChanged();
    }

    /**
     * Only LegendaryHeadViewHolder reads the keys, but the whole list is rebound.
     */
    public void setHotWordList(List<KeyBean> keys) {
        mKeys = keys;
        notifyDataSetChanged();
    }

    /**
     * A null or empty hint leaves the header's previous hint in place, because the bind skips it.
     */
    public void setSearchHint(String hint) {
        mHintText = hint;
        notifyDataSetChanged();
    }

    /**
     * Stores the return-red list and returns the adapter position where getItemViewType puts the
     * return-red row, moduleNum + 1; with 4 modules that is 5, and 0 when no page data is set yet.
     */
    public int setCanUsedReturnRedData(List<RebateRedpacksBean> list) {
        mRebateRedpacksList = list;
        if (mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty()) {
            // Only the first entry's hasShow flag is reset to false.
            mRebateRedpacksList.get(0).hasShow = false;
        }
        notifyDataSetChanged();
        if (mBean == null) {
            return 0;
        } else {
            return 1 + mBean.getModuleNum();
        }
    }

    /**
     * These counts come from the beans' entry totals, not from adapter rows, and are 0 while the
     * bean is null.
     */
    public int getTotalArticleNum() {
        if (mArticleBean != null) {
            return mArticleBean.getFlowNum();
        }

        return 0;
    }

    public int getTotalClassifyNum() {
        if (mClassifyFlowBean != null) {
            return mClassifyFlowBean.getFlowNum();
        }

        return 0;
    }

    /**
     * Counts entries, not rows: the three-line row and the paired rows that follow it cover fewer
     * rows than entries.
     */
    public int getHotSellFlowNum() {
        if (mHotSellFlowList != null) {
            return mHotSellFlowList.size();
        }
        return 0;
    }

    public int getModuleNum() {
        if (mBean != null) {
            return mBean.getModuleNum();
        }
        return 0;
    }

    /**
     * Builds a holder for each row type. Most layouts are inflated with a null parent, which drops
     * the XML root's layout params, so onBindViewHolder supplies match-parent, wrap-content params
     * for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Types 0 and 48 share the large banner holder, which also receives the type value.
            case 0:
            case 48:
                holder = new HomeBannerLargeHolder(inflater.inflate(R.layout.home_holder_banner, null), viewType);
                break;
            case 1:
                holder = new HomeBannerSmallHolder(inflater.inflate(R.layout.home_holder_banner_small, null));
                break;
            case 2:
                // Type 2 is the module that HomeBannerTwoColumnHolder checks for in the row above
                // when deciding its bottom margin.
                holder = new HomeIconOnePageHolder(new WrapHeightGridView(context));
                break;
            case 3:
                holder = new HomeIconViewPagerHolder(inflater.inflate(R.layout.home_holder_icon_viewpager, null));
                break;
            case 4:
                holder = new HomeGridTwoHolder(inflater.inflate(R.layout.home_holder_grid_two, null));
                break;
            case 5:
                holder = new HomeGridThreeHolder(inflater.inflate(R.layout.home_holder_grid_three, null));
                break;
            case 6:
                holder = new HomeGridFourOldHolder(inflater.inflate(R.layout.home_holder_grid_four, null));
                break;
            case 24:
                holder = new HomeGridFourNewHolder(inflater.inflate(R.layout.home_holder_grid_four_new, null));
                break;
            case 28:
                holder = new HomeGridFiveHolder(inflater.inflate(R.layout.home_holder_grid_five, null));
                break;
            case 7:
                holder = new HomeGoodsGridLargeHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 8:
                holder = new HomeGoodsGridSmallHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 14:
                holder = new HomeBannerTwoColumnHolder(new LinearLayout(context));
                break;
            case 15:
                holder = new HomeCouponThreeColumnHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 25:
                holder = new HomeScareBuyingHolder(inflater.inflate(R.layout.home_holder_scare_buying, null));
                break;
            case 32:
            case 46:
                holder = new HomeScareBuyingV2Holder(inflater.inflate(R.layout.home_holder_scare_buying_v2, null));
                break;
            case 47:
                holder = new HomeGoodsThreeRowHolder(new LinearLayout(context));
                break;
            case 49:
                // Inflated against viewGroup without attaching, so the layout root's own params
                // are kept, unlike the null-parent inflations.
                holder = new HomeGoodsThreeImageHolder(inflater.inflate(R.layout.home_holder_goods_three_image, viewGroup, false));
                break;
            case 50:
                holder = new HomeTaoBaoBugPriceProductHolder(inflater.inflate(R.layout.home_holder_tao_bao_bug_price_product
                        , viewGroup, false));
                break;
            case 26:
                holder = new HomeBannerCoverFlowHolder(inflater.inflate(R.layout.home_holder_banner_coverflow, null));
                break;
            case 51:
                holder = new HomeZeroTopicHolder(inflater.inflate(R.layout.home_holder_zero_topic, null));
                break;
            case 30:
                holder = new HomeProductIntroduceHolder(inflater.inflate(R.layout.home_holder_product_introduct, null));
                break;
            case 29:
                holder = new HomeZeroFissionHolder(new GifImageView(context));
                break;
            case 60:
                holder = HomeLimitedTimeSpikeHolder.newHomeLimitedTimeSpikeHolder(viewGroup);
                break;
            case 61:
                holder = HomeLimitedTimeSpikeHolder.newHomeNewcomerSpikeCashBackHolder(viewGroup);
                break;
            case 35:
                holder = new HomeGridOneHolder(inflater.inflate(R.layout.home_holder_grid_one, null));
                break;
            case 36:
                // Types 36 and 38 share this holder and layout, differing only in the integer
                // passed: 6 here and 8 for type 38.
                holder = new HomeGridActivityHolder(inflater.inflate(R.layout.home_holder_grid_activity_zero, null), 6);
                break;
            case 39:
                holder = new HomeActivityRedpacketHolder(inflater.inflate(R.layout.home_holder_activity_redpacket, null));
                break;
            case 38:
                holder = new HomeGridActivityHolder(inflater.inflate(R.layout.home_holder_grid_activity_zero, null), 8);
                break;
            case 33:
                holder = new HomeNewUserGuideHolder(inflater.inflate(R.layout.home_holder_new_user_guide, null));
                break;
            case 34:
                holder = new HomeBannerCoverFlowSmallHolder(inflater.inflate(R.layout.home_holder_banner_coverflow_small
                        , null));
                break;
            case 40:
                holder = new HomeNewUserGiftHolder(inflater.inflate(R.layout.home_holder_new_user_gift, null));
                break;
            case 43:
                holder = new HomeNewUserPanicBuyingHolder(inflater.inflate(R.layout.home_holder_new_user_panic_buying, null));
                break;
            case 44:
                holder = new HomeNewUserRedPacketHolder(inflater.inflate(R.layout.home_holder_new_user_red_packet, null));
                break;
            case 41:
                holder = new HomeNewUserZeroBuyingHolder(inflater.inflate(R.layout.home_holder_new_user_zero_buying, null));
                break;
            case 53:
                holder = HomeZeroBuyHolder.newHomeZeroBuyHolder(viewGroup);
                break;
            case 52:
                holder = new HomeBanner726a240Holder(inflater.inflate(R.layout.home_holder_banner_726, null));
                break;
            case 63:
                holder = HomeInteractiveGameHolder.newHomeInteractiveGame(viewGroup);
                break;
            // Values not matched by the module cases above, including every adapter-defined type
            // from 100 up, reach this inner switch.
            default:
                switch (viewType) {
                    case 22:
                        holder = new HomeHeadlineNewHolder(inflater.inflate(R.layout.home_holder_headline_news, null));
                        break;
                    case 12:
                        // The marquee row gets full width (-1 is MATCH_PARENT) and a fixed 42dp
                        // height, set here because its view was inflated without a parent.
                        RecyclerView.LayoutParams params2 = new RecyclerView.LayoutParams(-1, ScreenUtils2.dip2px(42.0F));
                        holder = new HomeMarqueeHolder(inflater.inflate(R.layout.home_holder_marquee, null));
                        holder.itemView.setLayoutParams(params2);
                        break;
                    case VIEW_TYPE_FLOW_TITLE:
                        holder = new HomeFlowTitleHolder(inflater.inflate(R.layout.home_holder_common_title_bar, null));
                        break;
                    case VIEW_TYPE_FLOW_LARGE:
                        holder = new HomeFlowImgLargeHolder(inflater.inflate(R.layout.home_holder_flow_img_large, null));
                        break;
                    case VIEW_TYPE_FLOW_THREE:
                        holder = new HomeFlowImgThreeHolder(inflater.inflate(R.layout.home_holder_flow_img_three, null));
                        break;
                    case VIEW_TYPE_FLOW_RIGHT:
                        holder = new HomeFlowImgRightHolder(inflater.inflate(R.layout.home_holder_flow_img_right, null));
                        break;
                    case VIEW_TYPE_FLOW_LOAD:
                        holder = new HomeFlowLoadHolder(inflater.inflate(R.layout.business_common_footer_layout, null));
                        break;
                    case VIEW_TYPE_FLOW_GOODS_ONE:
                        holder = new HomeFlowGoodsOneHolder(new CommonProductSingleRowView(context));
                        break;
                    case VIEW_TYPE_FLOW_GOODS_TWO:
                        holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, null));
                        break;
                    // An empty View holds the position in the list while showing nothing.
                    case VIEW_TYPE_FLOW_TITLE_HIDE:
                        holder = new CommonEmptyHolder(new View(context));
                        break;
                    case VIEW_TYPE_FLOW_AD:
                        holder = new HomeFlowAdHolder(inflater.inflate(R.layout.home_holder_flow_ad_landscape, null));
                        break;
                    case VIEW_TYPE_FLOW_ONE_RED_ENVELOPE:
                        // For feed rows, getItemViewType returns the classify-only types after
                        // checking that mClassifyFlowBean is non-null; in two-column mode they get
                        // a plain OnlyShowViewHolder instead of their own holders.
                        holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(viewGroup.getContext()) : new HomeFlowOneRedEnvelopeHolder(inflater.inflate(R.layout.home_holder_flow_1_red_envelope_landscape, null));
                        break;
                    case VIEW_TYPE_ARTICLE_TAB:
                        holder = new HomeArticleTabHolder(new ArticleTagBar(context));
                        break;
                    case VIEW_TYPE_ARTICLE_ITEM:
                        holder = new HomeArticleHolder(inflater.inflate(R.layout.home_holder_article_item, null));
                        break;
                    case VIEW_TYPE_ARTICLE_NO_DATA:
                        holder = new HomeArticleNoDataHolder(inflater.inflate(R.layout.home_holder_article_item_nodata, null));
                        break;
                    case VIEW_TYPE_LEGENDARY_HEAD_VIEW:
                        holder = new LegendaryHeadViewHolder(inflater.inflate(R.layout.view_legendary_header, null));
                        break;
                    case VIEW_TYPE_FLOW_CAN_USED_RETURN_RED:
                        holder = new HomeCanUsedReturnRedHolder(new CanUsedReturnRedLayer(context));
                        break;
                    case VIEW_TYPE_FLOW_INSERT_AD:
                        holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(viewGroup.getContext()) : HomeInsertADHolder.newHomeInsertADHolder(viewGroup);
                        break;
                    case VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE:
                        holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(viewGroup.getContext()) : HomeFlowInsertGuessULikeModuleHolder.newHomeFlowInsertGuessULikeModuleHolder(viewGroup);
                        break;
                    case VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC:
                        holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(viewGroup.getContext()) : HomeFlowInsertCategoryTopicModuleHolder.newHomeFlowInsertCategoryTopicModuleHolder(viewGroup);
                        break;
                    case VIEW_TYPE_FLOW_GOODS_THREE_LINE:
                        holder = new HotSellThreeLineHolder(inflater.inflate(R.layout.holder_hot_sell_three_line,null));
                        break;
                    case VIEW_TYPE_SINGLE_IMAGE:
                        holder = new HomeSingleImageHolder(new ImageView(context));
                        break;
                    // Includes VIEW_TYPE_FLOW_INSERT_MODULE and any module type without a case,
                    // all shown as a blank View.
                    default:
                        holder = new CommonEmptyHolder(new View(context));
                        break;
                }
                break;
        }
        return holder;
    }

    /**
     * Module rows and info-flow rows get their data from mBean through module and flowBean, while
     * article, classify and hot-sell rows look their entries up by position inside their own
     * branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // A holder inflated with a null parent has no layout params on its first bind, so default
        // ones are built here.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        HomeModuleBean module = null;
        HomeItemBean flowBean = null;
        // 设置模块marginBottom
        if (position < mBean.getModuleNum()) {
            // Module rows get an 8dp bottom gap unless the module hides its footer; the listed
            // holder classes keep whatever bottom margin their params already carry.
            if (!(holder instanceof LegendaryHeadViewHolder) && !(holder instanceof HomeNewUserZeroBuyingHolder) && !(holder instanceof HomeNewUserRedPacketHolder) && !(holder instanceof HomeNewUserPanicBuyingHolder) && !(holder instanceof HomeSingleImageHolder)) {
                params.bottomMargin = mBean.getModuleBean(position).isHideFooter() ? 0 : ScreenUtils2.dip2px(8.0F);
            }
            // On the legendary second page, HomeScareBuyingV2Holder module rows get a 9dp top
            // margin unless pageTitle equals the fixed title tested here.
            if (holder instanceof HomeScareBuyingV2Holder && !(pageTitle.equals("今日推荐")) && mIsLegendarySecondPage){
                params.topMargin = ScreenUtils2.dip2px(9.0F);
            }
        }
        // Setting the params back is what applies a margin change, and it also gives freshly built
        // params to the view.
        holder.itemView.setLayoutParams(params);
        // 获取绑定数据
        Context applicationContext = holder.itemView.getContext().getApplicationContext();
        if (position < mBean.getModuleNum()) {
            module = mBean.getModuleBean(position);
            // The page's path id is stamped on the module before its show statistics are uploaded,
            // on every bind of the row.
            module.setSourcePath(mBean.getPathId());
            if (module != null) {
                module.uploadShowStatistics(applicationContext);
            }
        } else {
            // In the info flow, the first row after the modules is the flow title and receives the
            // whole flow as its module; the footer row, last when the load state is not hidden,
            // gets no entry.
            if (mBean.getFlowNum() > 0) {
                if (position == mBean.getModuleNum()) {
                    module = mBean.getInfoFlowList();
                } else if (position != getItemCount() - 1 || isLoadHide()) {
                    // For example, with 3 modules and no return-red list, position 5 maps to entry
                    // 1.
                    flowBean = mBean.getInfoFlowList().getItems().get(getRealFlowPosition(position));
                }
            }
        }
        // 根据不同类型显示界面
        if (holder instanceof HomeBannerLargeHolder) {
            ((HomeBannerLargeHolder) holder).bindBannerDatas(module.getItems(),
                    module.getBgImg());
        } else if (holder instanceof HomeBannerSmallHolder) {
            ((HomeBannerSmallHolder) holder).bindBannerDatas(module.getItems());
        } else if (holder instanceof HomeIconOnePageHolder) {
            ((HomeIconOnePageHolder) holder).bindIconData(module);
        } else if (holder instanceof HomeIconViewPagerHolder) {
            ((HomeIconViewPagerHolder) holder).bindIconData(module);
        } else if (holder instanceof HomeIconOneLineViewPagerHolder) {
            ((HomeIconOneLineViewPagerHolder) holder).bindIconData(module,mDoPieChartAnimator);
        } else if (holder instanceof HomeCommonGridHolder) {
            ((HomeCommonGridHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeGoodsGridLargeHolder) {
            ((HomeGoodsGridLargeHolder) holder).bindGoodsData(module);
        } else if (holder instanceof HomeGoodsGridSmallHolder) {
            ((HomeGoodsGridSmallHolder) holder).bindGoodsData(module);
        } else if (holder instanceof HomeFlowTitleHolder) {
            // With classify data, the flow title is built from the page's topic module DTO with
            // isMore fixed at 2, and the DTO uploads its own statistics using the page's tab id
            // and title.
            if (mClassifyFlowBean != null) {
                HomeModuleBean bean1 = new HomeModuleBean();
                if (mBean.getTopicModuleDto() != null) {
                    bean1.setTitle(mBean.getTopicModuleDto().getTitle());
                    bean1.setTitleImg(mBean.getTopicModuleDto().getTitleImg());
                    bean1.setTitleBgColor(mBean.getTopicModuleDto().getTitleBgColor());
                }
                bean1.setIsMore(2);
                ((HomeFlowTitleHolder) holder).bindData(bean1);
                if (mBean.getTopicModuleDto() != null) {
                    mBean.getTopicModuleDto().uploadShowStatistics(mBean.getTabId(), mBean.getTabTitle(),
                            applicationContext);
                }
            } else {
                ((HomeFlowTitleHolder) holder).bindData(module);
                if (module != null) {
                    module.uploadShowStatistics(applicationContext);
                }
            }

        } else if (holder instanceof HomeFlowImgLargeHolder) {
            ((HomeFlowImgLargeHolder) holder).bindData(flowBean);
        } else if (holder instanceof HomeFlowImgThreeHolder) {
            ((HomeFlowImgThreeHolder) holder).bindData(flowBean);
        } else if (holder instanceof HomeFlowImgRightHolder) {
            ((HomeFlowImgRightHolder) holder).bindData(flowBean);
        } else if (holder instanceof HomeFlowLoadHolder) {
            ((HomeFlowLoadHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof HomeBannerTwoColumnHolder) {
            HomeBannerTwoColumnHolder bannerTwoColumnHolder = (HomeBannerTwoColumnHolder) holder;

            // A two-column banner directly below a type 2 module that hides its footer is told to
            // add its own bottom spacing; the first module has no row above it and never gets it.
            boolean needBottomMargin = false;
            if (position > 0) {
                HomeModuleBean tempModule = mBean.getModuleBean(position - 1);
                if (tempModule.isHideFooter() && tempModule.getType() == 2) {
                    needBottomMargin = true;
                }
            }

            bannerTwoColumnHolder.bindBannerData(module, needBottomMargin);
        } else if (holder instanceof HomeCouponThreeColumnHolder) {
            HomeCouponThreeColumnHolder homeCouponThreeColumnHolder = (HomeCouponThreeColumnHolder) holder;
            homeCouponThreeColumnHolder.bindCouponData(module);
        } else if (holder instanceof HomeFlowGoodsOneHolder) {
            // Without classify tags the row shows the info-flow entry; otherwise the entry is
            // looked up in the classify flow.
            if (null == mClassifyTagList) {
                ((HomeFlowGoodsOneHolder) holder).bindData(pageTitle, flowBean);
            } else {
                List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
                int size = infosBeanList.size();
                ClassifyInfosBean classifyInfosBean = infosBeanList.get(getRealFlowPosition(position));
                // With the return-red row present, the first numbered goods gets a plain white
                // background instead of the one formatStyle chose; the next call then binds the
                // entry itself with its real index and the ranking flag.
                if(mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty() && classifyInfosBean.getPosition() == 1){
                    ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, R.color.color_ffffff);
                }else{
                    ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, classifyInfosBean.bgResId);
                }
                ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, classifyInfosBean, getRealFlowPosition(position), mIsShowRanking);
            }
        } else if (holder instanceof HomeFlowGoodsTwoHolder) {
            // A hot-sell list takes priority over both the info flow and the classify flow for
            // two-column rows.
            if(mHotSellFlowList == null){
                if (null == mClassifyFlowBean) {
                    // Row r holds entries 2r and 2r+1, numbered 2r+1 and 2r+2; for row 3 that is
                    // entries 6 and 7, numbered 7 and 8.
                    int index = getRealFlowPosition(position) * 2;

                    List<HomeItemBean> itemList = mBean.getInfoFlowList().getItems();
                    HomeItemBean flowBeanLeft = itemList.get(index);
                    flowBeanLeft.setPosition(index + 1);
                    // With an odd entry count, the last row has only a left entry and its right
                    // side is bound as null.
                    HomeItemBean flowBeanRight = (index + 1) < mBean.getFlowNum() ? mBean.getInfoFlowList().getItems().get(index + 1) : null;
                    if (flowBeanRight != null)
                        flowBeanRight.setPosition(index + 2);
                    ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                    ((HomeFlowGoodsTwoHolder) holder).bindData(flowBeanLeft, flowBeanRight);
                } else {
                    // Same pairing for the classify flow, with each entry also stamped with the
                    // current tab id; positions set here overwrite the numbering from
                    // setClassifyData.
                    int index = getRealFlowPosition(position) * 2;

                    List<ClassifyInfosBean> itemList = mClassifyFlowBean.getInfosBeanList();
                    ClassifyInfosBean flowBeanLeft = itemList.get(index);
                    flowBeanLeft.setPosition(index + 1);
                    ClassifyInfosBean flowBeanRight = (index + 1) < mClassifyFlowBean.getFlowNum() ? mClassifyFlowBean.getInfosBeanList().get(index + 1) : null;
                    if (flowBeanRight != null){
                        flowBeanRight.setPosition(index + 2);
                        flowBeanRight.setRedpackTabId(String.valueOf(mTabId));
                    }
                    flowBeanLeft.setRedpackTabId(String.valueOf(mTabId));
                    ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                    ((HomeFlowGoodsTwoHolder) holder).bindData(flowBeanLeft, flowBeanRight);
                }
            }else{
                // The first two-column row sits at moduleNum + 1 and starts at entry 3, after the
                // three-line row; with 4 modules, position 5 binds entries 3 and 4 and position 6
                // binds entries 5 and 6.
                int index = (position - mBean.getModuleNum()) * 2+1;
                ClassifyInfosBean flowBeanLeft = mHotSellFlowList.get(index);
                // With 8 entries, the third row starts at index 7, and index 8 is past the end, so
                // the right side is null.
                ClassifyInfosBean flowBeanRight = ((index+1)<mHotSellFlowList.size())?mHotSellFlowList.get(index + 1):null;
                ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                ((HomeFlowGoodsTwoHolder) holder).bindData(flowBeanLeft, flowBeanRight);
            }

        } else if (holder instanceof HomeMarqueeHolder) {
            ((HomeMarqueeHolder) holder).setData(module);
        } else if (holder instanceof HomeFlowAdHolder) {
            ((HomeFlowAdHolder) holder).bindData(flowBean);
        } else if (holder instanceof HomeFlowInsertGuessULikeModuleHolder) {
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            int realFlowPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(realFlowPosition);
            // The module bean records both its entry index and its adapter position, so the
            // holder, which also receives this adapter and the entry list, can refer back to its
            // row.
            ShowPositionModuleBean showPositionModuleBean = classifyInfosBean.getShowPositionModuleBean();
            //标记该模块真实在list中位置
            showPositionModuleBean.realFlowPosition = realFlowPosition;
            //记录该模块的布局位置
            showPositionModuleBean.layoutPosition = position;
            ((HomeFlowInsertGuessULikeModuleHolder) holder).bindDataByClassifyInfosBean(this, infosBeanList, showPositionModuleBean);
        } else if (holder instanceof HomeFlowInsertCategoryTopicModuleHolder) {
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            int realFlowPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(realFlowPosition);
            ShowPositionModuleBean showPositionModuleBean = classifyInfosBean.getShowPositionModuleBean();
            // 当展示此模块时，对下一次需要展示的模块预请求信息
            ThreadUtils.runInGlobalWorkThread(() -> {
                // Runs on a worker thread on every bind of this row: it finds the bound module in
                // the page's preload list and requests data for the next module only if that one
                // has a category topic whose product list is still null.
                List<ShowPositionModuleBean> readyPreloadCategoryList = mBean.readyPreloadCategoryList;

                if (readyPreloadCategoryList != null) {
                    int index = readyPreloadCategoryList.lastIndexOf(showPositionModuleBean);
                    // For a list [A, B, C], binding B requests C and binding C finds no next
                    // module; a module absent from the list gives -1, and nothing is requested.
                    if (index != -1 && ++index < readyPreloadCategoryList.size()) {
                        ShowPositionModuleBean moduleBean = readyPreloadCategoryList.get(index);
                        if (moduleBean.categoryTopicModuleBean != null && moduleBean.categoryTopicModuleBean.productList == null) {
                            new CategoryTopicLoader(null).getHomeCategoryLeaderBoard(moduleBean);
                        }
                    }
                }

            });

            //标记该模块真实在list中位置
            showPositionModuleBean.realFlowPosition = realFlowPosition;
            //记录该模块的布局位置
            showPositionModuleBean.layoutPosition = position;
            ((HomeFlowInsertCategoryTopicModuleHolder) holder).bindData(this, infosBeanList, showPositionModuleBean);
        } else if (holder instanceof HomeInsertADHolder) {
            // Binds only the entry's ad module bean.
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(getRealFlowPosition(position));
            ((HomeInsertADHolder) holder).bindData(classifyInfosBean.getAdModuleBean());
        } else if (holder instanceof HomeFlowOneRedEnvelopeHolder) {
            // Red-envelope rows are filled only when classify tags exist.
            if (mClassifyTagList != null) {
                List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
                ((HomeFlowOneRedEnvelopeHolder) holder).setDefaultShowFirstItem(true);
                // The first item is shown by default unless the return-red list is non-empty.
                if (mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty()) {
                    ((HomeFlowOneRedEnvelopeHolder) holder).setDefaultShowFirstItem(false);
                }
                ClassifyInfosBean bean = infosBeanList.get(getRealFlowPosition(position));
                // Remembers the last bound red-envelope entry and its list, so the balance-event
                // handler can remove that entry.
                oneRedEnvelopeParentList = infosBeanList;
                oneRedEnvelope = bean;
                ((HomeFlowOneRedEnvelopeHolder) holder).bindDataByClassifyInfosBean(pageTitle, mClassifyFlowBean.getInfosBeanList().get(getRealFlowPosition(position)));
            }
        } else if(holder instanceof HomeZeroBuyHolder){
            // The first bind after setData refreshes the zero-buy holder once before binding;
            // later binds only bind.
            if (homeRecycleAdapterRefreshHolder.hasHolder(1)) {
                ((HomeZeroBuyHolder) holder).refreshData();
                homeRecycleAdapterRefreshHolder.deleteHolder(1);
            }
            ((HomeZeroBuyHolder) holder).bindData(module);
        } else if(holder instanceof HomeLimitedTimeSpikeHolder){
            HomeLimitedTimeSpikeHolder spikeHolder = (HomeLimitedTimeSpikeHolder) holder;
            // Spike holders with no activity type use key 2 and those with type 13 use key 4;
            // holders with any other type are bound without a refresh.
            if(spikeHolder.getActivityType() == null)
            {
                if (homeRecycleAdapterRefreshHolder.hasHolder(2)) {
                    spikeHolder.refreshData();
                    homeRecycleAdapterRefreshHolder.deleteHolder(2);
                }
            }else if (spikeHolder.getActivityType() == 13){
                if (homeRecycleAdapterRefreshHolder.hasHolder(4)) {
                    spikeHolder.refreshData();
                    homeRecycleAdapterRefreshHolder.deleteHolder(4);
                }
            }

            spikeHolder.bindData(module);
        } else if (holder instanceof HomeInteractiveGameHolder) {
            ((HomeInteractiveGameHolder) holder).bindData(module);
        } else if (holder instanceof HomeViewPagerHolder) {
            ((HomeViewPagerHolder) holder).bindData();
        } else if (holder instanceof HomeArticleTabHolder) {
            // Article tags take precedence; classify tags are bound together with the tab list and
            // the current tab id.
            if (mTagList != null) {
                ((HomeArticleTabHolder) holder).bindData(mTagList, mForceRefresh);
            } else if (mClassifyTagList != null) {
                ((HomeArticleTabHolder) holder).bindData(mClassifyTagList, mTagTabList, mTabId,mForceRefresh);
            }
            // Cleared even when neither tag list is set, so a forced refresh applies to one bind
            // only.
            mForceRefresh = false;
        } else if (holder instanceof HomeArticleHolder) {
            // Article rows also go through getRealFlowPosition, so the return-red adjustment
            // applies to them whenever that list is set.
            ArticleBean bean = mArticleBean.getArticleList().get(getRealFlowPosition(position));
            ((HomeArticleHolder) holder).bindData(bean);
        } else if (holder instanceof HomeArticleNoDataHolder) {
            ((HomeArticleNoDataHolder) holder).bindData(mIsNoNetwork);
        } else if (holder instanceof HomeGridFourNewHolder) {
            ((HomeGridFourNewHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeGridThreeHolder) {
            ((HomeGridThreeHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeGridFourOldHolder) {
            ((HomeGridFourOldHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeGridFiveHolder) {
            ((HomeGridFiveHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeGridTwoHolder) {
            ((HomeGridTwoHolder) holder).bindGridData(module);
        } else if (holder instanceof HomeHeadlineNewHolder) {
            ((HomeHeadlineNewHolder) holder).bindData(module);
        } else if (holder instanceof HomeScareBuyingHolder) {
            ((HomeScareBuyingHolder) holder).bindData(module);
        } else if (holder instanceof HomeGoodsThreeRowHolder) {
            ((HomeGoodsThreeRowHolder) holder).bindData(module);
        } else if (holder instanceof HomeGoodsThreeImageHolder) {
            ((HomeGoodsThreeImageHolder) holder).bindData(module);
        } else if (holder instanceof HomeTaoBaoBugPriceProductHolder) {
            ((HomeTaoBaoBugPriceProductHolder) holder).bindData(module);
        } else if (holder instanceof HomeHotSellHolder) {
            ((HomeHotSellHolder) holder).bindData(module);
        } else if (holder instanceof HomeBannerCoverFlowHolder) {
            ((HomeBannerCoverFlowHolder) holder).bindData(module.getItems(), mTabId);
        } else if (holder instanceof HomeProductIntroduceHolder) {
            ((HomeProductIntroduceHolder) holder).bindData(module);
        } else if (holder instanceof HomeZeroFissionHolder) {
            ((HomeZeroFissionHolder) holder).bindData(module.getItems());
        } else if (holder instanceof LegendaryHeadViewHolder) {
            LegendaryHeadViewHolder headViewHolder = (LegendaryHeadViewHolder) holder;
            // The request is consumed here, so a later rebind of the header does not play the
            // animation again.
            if (mDoLHAnimator) {
                headViewHolder.startNumberAnimation();
                mDoLHAnimator = false;
            }
            if (mKeys != null) {
                headViewHolder.bindData(mKeys);
            }

            if (!TextUtils.isEmpty(mHintText)) {
                headViewHolder.bindData(mHintText);
            }
        } else if (holder instanceof HomeNewUserGuideHolder) {
            ((HomeNewUserGuideHolder) holder).bindBannerDatas(module.getItems());
        } else if (holder instanceof HomeBannerCoverFlowSmallHolder) {
            ((HomeBannerCoverFlowSmallHolder) holder).bindData(module, mTabId);
        } else if (holder instanceof HomeGridOneHolder) {
            ((HomeGridOneHolder) holder).bindData(module);
        } else if (holder instanceof HomeGridActivityHolder) {
            ((HomeGridActivityHolder) holder).bindData(module);
        } else if (holder instanceof HotSellThreeLineHolder){
            ((HotSellThreeLineHolder) holder).bindData(mHotSellFlowList);
        }else if (holder instanceof HomeActivityRedpacketHolder) {
            ((HomeActivityRedpacketHolder) holder).setData(module);
        }else if (holder instanceof HomeNewUserGiftHolder) {
            ((HomeNewUserGiftHolder) holder).setData(module);
        }else if (holder instanceof HomeNewUserZeroBuyingHolder) {
            ((HomeNewUserZeroBuyingHolder) holder).bindData(module);
        }else if (holder instanceof HomeNewUserRedPacketHolder) {
            ((HomeNewUserRedPacketHolder) holder).bindData(module);
        }else if (holder instanceof HomeNewUserPanicBuyingHolder) {
            ((HomeNewUserPanicBuyingHolder) holder).bindData(module);
        }else if(holder instanceof HomeSingleImageHolder) {
            // Shows the topic module's title image at 87.5dp height, and needs a topic module DTO
            // whenever classify data is set.
            if (mClassifyFlowBean!=null){
                ((HomeSingleImageHolder) holder).bindData(mBean.getTopicModuleDto().getTitleImg(), ScreenUtils2.dip2px(87.5F));
            }
        }else if(holder instanceof HomeZeroTopicHolder) {
            ((HomeZeroTopicHolder) holder).bindData(module);
        }else if(holder instanceof HomeScareBuyingV2Holder){
            ((HomeScareBuyingV2Holder) holder).bindData(module);
        }else if(holder instanceof HomeBanner726a240Holder){
            ((HomeBanner726a240Holder) holder).bindBannerDatas(module.getItems(),
                    module.getBgImg());
        }
        else if (holder instanceof HomeCanUsedReturnRedHolder) {
            // Without classify data, the row stays in the list but is hidden with GONE.
            if (mClassifyFlowBean != null) {
                ((HomeCanUsedReturnRedHolder) holder).bindData(mClassifyFlowBean.isFlowGoodsTwo(), mRebateRedpacksList);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Counts rows in the same branch order that getItemViewType uses: info flow first, then
     * article tags, then hot-sell while classify tags are null, then classify, plus one footer row
     * when the load state is not hidden.
     */
    @Override
    public int getItemCount() {
        if (mBean == null) {
            return 0;
        }
        // Modules come first, one row each.
        int count = mBean.getModuleNum();
        if (mBean.getFlowNum() > 0) {
            count++;//count number should add 1 ,because of flow title in api data
            // The first flow item's advShowType decides the layout of the whole flow. Type 6 puts
            // two items in each row, so 7 items give 4 rows and 10 give 5.
            if (((HomeItemBean) mBean.getInfoFlowList().getItems().get(0)).getAdvShowType() == 6) {
                count += (mBean.getFlowNum() + 1) / 2;
            } else {
                count += mBean.getFlowNum();
            }
        } else if (mTagList != null) {
            // A tag-bar row, then one row per article, or a single no-data row when no articles
            // are loaded.
            count++;
            if (mArticleBean != null && mArticleBean.getFlowNum() > 0) {
                count += mArticleBean.getFlowNum();
            } else {
                count++;
            }
        }
        else if (mClassifyTagList == null) {

            // 默认加爆款流数据
            if (mHotSellFlowList!=null && mHotSellFlowList.size()>0){
                // Three-line row for the start of the hot-sell list.
                count++;
                // The first three hot-sell items go to the three-line row, and the rest are paired
                // two per row. For example, 9 items give 1 + (9-3)/2 = 1 + 3 rows, and 10 give
                // 1 + 4, the last row with one item. This must stay in step with the index
                // formula in onBindViewHolder.
                int home_product_num = (mHotSellFlowList.size()-2) / 2;
                count += home_product_num;
            }
        } else {
            // Tag bar, title or single-image row; when the classify flow is empty, one no-data row
            // is added only if setClassifyData has already run.
            count++;
            if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0) {
                // In two-column mode each row holds two entries, so the row count is half the
                // entry count, rounded up. For example, 10 entries give 5 rows and 11 give 6.
                count += mClassifyFlowBean.isFlowGoodsTwo() ? (mClassifyFlowBean.getFlowNum() + 1) / 2 : mClassifyFlowBean.getFlowNum();
            } else if (mClassifyListHasAssigned)
                count++;
            // Return-red row.
            if (mRebateRedpacksList != null && (mRebateRedpacksList.size() > 0)) {
                count++;
            }
        }
        // Footer row for the loading, no-more and error states; setLoadState adds or removes it.
        if (!isLoadHide()) {
            count++;
        }
        return count;
    }


    /**
     * Must agree with getItemCount on row order: positions below moduleNum return the module's own
     * type, and later positions follow the same branch priority.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mBean.getModuleNum()) {
            return mBean.getModuleList().get(position).getType();
        } else {
            if (mBean.getFlowNum() > 0) {//feed流数据
                if (position == mBean.getModuleNum()) {
                    // The flow title row is counted even when empty, as a hidden row, so entry
                    // indices from getRealFlowPosition keep their one-row offset.
                    if (mBean.isFlowTitleEmpty()) {
                        return VIEW_TYPE_FLOW_TITLE_HIDE;
                    } else {
                        return VIEW_TYPE_FLOW_TITLE;
                    }
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    int realPos = getRealFlowPosition(position);
                    HomeItemBean flowBean = mBean.getInfoFlowList().getItems().get(realPos);
                    switch (flowBean.getAdvShowType()) {
                        case 1:
                            return VIEW_TYPE_FLOW_LARGE;
                        case 2:
                            return VIEW_TYPE_FLOW_THREE;
                        case 3:
                            return VIEW_TYPE_FLOW_RIGHT;
                        case 5:
                            // advShowType 5 becomes either an ad row or a single goods row,
                            // depending on the entry's ad flag.
                            if (flowBean.isAdData()) {
                                return VIEW_TYPE_FLOW_AD;
                            } else {
                                return VIEW_TYPE_FLOW_GOODS_ONE;
                            }

                        case 6:
                            return VIEW_TYPE_FLOW_GOODS_TWO;

                        default:
                            // Any other advShowType gets an empty placeholder view.
                            return VIEW_TYPE_FLOW_TITLE_HIDE;
                    }
                }

            } else if (mTagList != null) { //文章资讯部分
                if (position == mBean.getModuleNum()) {
                    return VIEW_TYPE_ARTICLE_TAB;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    // Every row between the tag bar and the footer is an article row when articles
                    // exist, otherwise the no-data row.
                    if (mArticleBean != null && mArticleBean.getFlowNum() > 0) {
                        return VIEW_TYPE_ARTICLE_ITEM;
                    } else {
                        return VIEW_TYPE_ARTICLE_NO_DATA;
                    }
                }
            } else if (mClassifyTagList != null) {//传奇分类feed数据
                //加分类tab布局时
                if (position == mBean.getModuleNum()) {
                    // Tabs 1000 and 8 fall through without a tag bar; every other tab shows the
                    // tag bar at this row.
                    if (1000 == mTabId || 8 == mTabId) {
                    } else {
                        return VIEW_TYPE_ARTICLE_TAB;
                    }

                    // Tab 8 shows a single title image; tab 1000 shows the flow title, or a hidden
                    // row when the classify title is empty.
                    if (8 == mTabId) {
                        return VIEW_TYPE_SINGLE_IMAGE;
                    } else {
                        if (mBean.isClassifyTitleEmpty()) {
                            return VIEW_TYPE_FLOW_TITLE_HIDE;
                        } else {
                            return VIEW_TYPE_FLOW_TITLE;
                        }
                    }

                } else if (position == mBean.getModuleNum() + 1) {
                    // With no return-red list this position falls through and becomes an ordinary
                    // flow row.
                    if (mRebateRedpacksList != null && (mRebateRedpacksList.size() > 0)) {
                        return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
                    }
                }

                if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0) {
                        // The entry type is tested in a fixed order: red envelope, position
                        // module, ad module, then two-column or single goods.
                        ClassifyInfosBean classifyInfosBean = mClassifyFlowBean.getInfosBeanList().get(getRealFlowPosition(position));
                        if (classifyInfosBean.isOneRedEnvelope()) {
                            return VIEW_TYPE_FLOW_ONE_RED_ENVELOPE;
                        }

                        // Position modules of type 66 and 67 get their own rows; any other type
                        // gets VIEW_TYPE_FLOW_INSERT_MODULE, which onCreateViewHolder turns into a
                        // blank row.
                        if (classifyInfosBean.isShowPositionModuleBean()) {
                            ShowPositionModuleBean showPositionModuleBean = classifyInfosBean.getShowPositionModuleBean();
                            //底部猜你喜欢&品类分类排行榜
                            if (showPositionModuleBean.getType() == 66) {
                                return VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE;
                            }else if (showPositionModuleBean.getType() == 67) {
                                return VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC;
                            }
                            return VIEW_TYPE_FLOW_INSERT_MODULE;
                        } else if (classifyInfosBean.isADModuleBean()) {
                            return VIEW_TYPE_FLOW_INSERT_AD;
                        } else if (mClassifyFlowBean.isFlowGoodsTwo()) {
                            return VIEW_TYPE_FLOW_GOODS_TWO;
                        } else {
                            return VIEW_TYPE_FLOW_GOODS_ONE;
                        }
                    } else {
                        // The classify flow is not loaded or is empty, so the row shows no data.
                        return VIEW_TYPE_ARTICLE_NO_DATA;
                    }
                }
            }
            else if (mHotSellFlowList !=null){

                // The three-line row comes first and the footer last, with two-column rows between
                // them.
                if (position == mBean.getModuleNum()) {
                    return VIEW_TYPE_FLOW_GOODS_THREE_LINE;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    return VIEW_TYPE_FLOW_GOODS_TWO;
                }
            }

            // Reached when no feed is set, where the only row after the modules is the footer.
            return VIEW_TYPE_FLOW_LOAD;
        }

    }

    /**
     * Maps an adapter position to an index in the active feed list by removing the module rows,
     * the header row after them, and the return-red row when present; with 4 modules and a
     * return-red list, position 6 maps to index 0.
     */
    public int getRealFlowPosition(int position) {
        int index = position - mBean.getModuleNum() - 1;//Reduce one because of the flow title
        if (mRebateRedpacksList != null && mRebateRedpacksList.size() > 0)
            index--;
        return index;
    }


    /**
     * 设置当前状态
     *
     * @param state 状态
     * @see #LOAD_STATE_HIDE
     * @see #LOAD_STATE_NORMAL
     * @see #LOAD_STATE_LOADING
     * @see #LOAD_STATE_NO_MORE
     */
    public void setLoadState(int state) {
        // Only a real change notifies, and a change to or from LOAD_STATE_HIDE adds or removes the
        // footer row.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    /**
     * Asks the legendary header to play its number animation on its next bind.
     */
    public void startLHAnimator() {
        mDoLHAnimator = true;
        notifyDataSetChanged();
    }

    /**
     * The flag stays set after binding, so every later bind of the icon row receives true.
     */
    public void startPieChartAnimator() {
        mDoPieChartAnimator = true;
        notifyDataSetChanged();
    }

    /**
     * Read by onBindViewHolder for the top-margin rule; does not notify.
     */
    public void setIsLegendarySecondPage(boolean isLegendarySecondPage) {
        this.mIsLegendarySecondPage = isLegendarySecondPage;
    }

    public boolean checkIsSecondPage() {
        return mIsLegendarySecondPage;
    }

    /**
     * 正在加载下一页时为 true：宿主此时不再翻页
     */
    public boolean getIsRefreshStatus() {
        // Both methods report true only for LOAD_STATE_LOADING; every other state, including
        // errors, reads as false.
        return isLoading();
    }

    public boolean checkIsRefreshState() {
        return isLoading();
    }

    /**
     * 领返利红包的弹窗已弹出
     */
    public void setIsShowReceiveRedpackPopup(boolean isShowReceiveRedpackPopup) {
        mIsShowReceiveRedpackPopup = isShowReceiveRedpackPopup;
    }

    /**
     * The footer row exists whenever this is false.
     */
    private boolean isLoadHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration follows RecyclerView attachment and detaching unregisters, so balance
        // events reach the adapter only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Gives holders built on BaseViewHolder a hook when their view is recycled.
        if(holder instanceof BaseViewHolder){
            ((BaseViewHolder)holder).onViewRecycled();
        }
    }

    /**
     * Last red-envelope entry bound, kept with the list it came from, so the balance event can
     * remove it from that list.
     */
    private ClassifyInfosBean oneRedEnvelope;
    private List<ClassifyInfosBean> oneRedEnvelopeParentList;

    /**
     * Runs on the main thread, where RecyclerView notifications belong. Removes the red-envelope
     * entry remembered from the last bind, or else the first one found in a single-row classify
     * flow, then repeats the search in the backup bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendRedEnvelopeToBalanceEvent(SendRedEnvelopeToBalanceEvent event) {
        if (event == null) {
            return;
        }
        try {
            //本地刷新数据
            if (oneRedEnvelopeParentList != null && oneRedEnvelope != null) {
                // remove(Object) finds the entry by equals; the list is rebound whether or not it
                // was found.
                oneRedEnvelopeParentList.remove(oneRedEnvelope);
                notifyDataSetChanged();
            } else if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0 && !mClassifyFlowBean.isFlowGoodsTwo()) {
                List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
                for (ClassifyInfosBean classifyInfosBean : infosBeanList) {
                    if (classifyInfosBean.isOneRedEnvelope()) {
                        // Breaking right after the removal stops the for-each iterator from
                        // advancing over the changed list.
                        infosBeanList.remove(classifyInfosBean);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
            //处理备份List
            if (mClassifyFlowBeanOrigin != null && mClassifyFlowBeanOrigin.getFlowNum() > 0 && !mClassifyFlowBeanOrigin.isFlowGoodsTwo()) {
                // setClassifyData makes this the same bean as mClassifyFlowBean, so this search
                // runs on the same list as the one above.
                List<ClassifyInfosBean> infosBeanList = mClassifyFlowBeanOrigin.getInfosBeanList();
                for (ClassifyInfosBean classifyInfosBean : infosBeanList) {
                    if (classifyInfosBean.isOneRedEnvelope()) {
                        infosBeanList.remove(classifyInfosBean);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during removal is printed and swallowed, leaving the lists as they
            // were at that point.
            e.printStackTrace();
        }
    }
}
