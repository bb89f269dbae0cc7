package unnamed;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.legendary.bean.LegendaryClassityFlowDataBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 首页专题商品流的分页：记着选中的子分类（标签），标签被点（ArticleEvent 2 "id:tabId"、3
 * "id:排序&tabId"）时从第一页重新加载，把加载到的各页商品连同标签交给列表
 */
public class PageLoader {

    public int mCurrentClassifyTagId;

    private final LegendaryCouponFragment mFragment;
    private final List<ClassifyInfosBean> mItems = new ArrayList<>();

    public PageLoader(LegendaryCouponFragment fragment) {
        mFragment = fragment;
    }

    /**
     * 页面第一次显示时开始听标签的点击
     */
    public void loadPower() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null || mFragment.isDestroy || mFragment.mPresenter == null || mFragment.mAdModuleDto == null
                || (event.getWhat() != 2 && event.getWhat() != 3)) {
            return;
        }
        String[] parts = String.valueOf(event.getData()).split("[:&]");
        if (parts.length < 2 || Integer.parseInt(parts[parts.length - 1]) != mFragment.mTabId) {
            return;
        }
        int order = event.getWhat() == 3 && parts.length > 2 ? Integer.parseInt(parts[1]) : 0;
        mCurrentClassifyTagId = Integer.parseInt(parts[0]);
        mFragment.mNextPage = 1;
        mFragment.showLoading();
        mFragment.mPresenter.loadClassifyDataByOrder(mCurrentClassifyTagId, 1, order, mFragment.mAdModuleDto.getTopicStyle() != 1);
    }

    /**
     * @param list null 为请求失败
     */
    public void updateClassifyData(int tagId, int page, List<ClassifyInfosBean> list, boolean waterfall) {
        if (mFragment.isDestroy || mFragment.mAdapter == null || tagId != mCurrentClassifyTagId) {
            return;
        }
        mFragment.hideLoading();
        mFragment.mIsRefresh = false;
        if (list == null) {
            mFragment.mAdapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_NORMAL);
            return;
        }
        if (page == 1) {
            mItems.clear();
        }
        mItems.addAll(list);
        if (!waterfall) {
            insertShowPositionModules();
        }
        LegendaryClassityFlowDataBean data = new LegendaryClassityFlowDataBean();
        data.getInfosBeanList().addAll(mItems);
        List<ArticleTagBean> tags = new ArrayList<>();
        if (mFragment.mAdModuleDto != null) {
            for (TopicInfoBean topic : mFragment.mAdModuleDto.getTopicInfoList()) {
                tags.add(new ArticleTagBean(topic.getId(), topic.getTitle()));
            }
        }
        data.getTagTabList().addAll(tags);
        data.setFlowGoodsTwo(waterfall);
        mFragment.mAdapter.setClassifyData(data, page == 1);
        mFragment.mAdapter.setLoadState(list.isEmpty() ? HomeRecycleAdapter.LOAD_STATE_NO_MORE : HomeRecycleAdapter.LOAD_STATE_NORMAL);
        mFragment.mAdapter.notifyDataSetChanged();
        if (!list.isEmpty()) {
            mFragment.mNextPage = page + 1;
        }
        mFragment.mTopTagTabLayout.bindData(tags, false);
        mFragment.classifyPageIsLoadFinish = true;
    }

    /**
     * 页面的运营位模块（猜你喜欢 66、分类专题 67）按 showPosition 插进普通列表的商品流（瀑布流一行两个，
     * 列表按行取不到单个模块），商品流够长时才插；分类专题按 readyPreloadCategoryList 的顺序，列表预加载下一个
     */
    private void insertShowPositionModules() {
        HomeDataBean bean = mFragment.mHomeDataBean;
        if (bean == null) {
            return;
        }
        if (bean.readyPreloadCategoryList == null) {
            bean.readyPreloadCategoryList = new ArrayList<>();
            if (bean.showPositionCategoryDtoList != null) {
                for (CategoryTopicModuleBean.ShowPositionCategoryDto dto : bean.showPositionCategoryDtoList) {
                    bean.readyPreloadCategoryList.addAll(CategoryTopicModuleBean.dealToCategoryTopicModuleBean(dto));
                }
            }
        }
        List<ShowPositionModuleBean> modules = new ArrayList<>(bean.readyPreloadCategoryList);
        if (bean.showPositionModuleDtoList != null) {
            modules.addAll(bean.showPositionModuleDtoList);
        }
        modules.sort(Comparator.comparingInt(module -> module.showPosition));
        for (ShowPositionModuleBean module : modules) {
            if (module.showPosition <= mItems.size() && !isInserted(module)) {
                ClassifyInfosBean item = new ClassifyInfosBean();
                item.setShowPositionModuleBean(module);
                mItems.add(module.showPosition, item);
            }
        }
    }

    private boolean isInserted(ShowPositionModuleBean module) {
        for (ClassifyInfosBean item : mItems) {
            if (item.getShowPositionModuleBean() == module) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
