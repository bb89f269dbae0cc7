package com.obraren.vipgift.main.mine;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import java.util.List;

/**
 * 我的页面展示 {@link MinePresenter} 拉到的数据；回调可能不在主线程
 */
public interface MineView {

    void updateMineDataView(HomeDataBean homeDataBean);

    /**
     * @param minePageDataBean 未登录或失败时为 null
     */
    void updateMineUserInfoView(MinePageDataBean minePageDataBean);

    void updateFlowData(List<ClassifyInfosBean> data, int pageNo, boolean hasMoreData);

    void updateFlowDataByZero(List<MineFlowDataByZeroBean> data, int pageNo, boolean hasMoreData);
}
