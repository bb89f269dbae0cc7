package com.obraren.vipgift.main.mine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MineNetModel;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面的数据：页面模块（35000）、用户数据（14000）、推荐商品流（35001）和 0 元购商品流，
 * 经 {@link MineNetModel} 拉取后交给 {@link MineView}
 */
public class MinePresenter {

    private final MineView mView;
    private final MineNetModel mNetModel;
    private int mTabId = 1002;
    private int mSubModuleNum;

    public MinePresenter(Context context, MineView view) {
        mView = view;
        mNetModel = new MineNetModel(context);
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    /**
     * 最近一次页面数据里后加载的子模块个数
     */
    public int getSubModuleNum() {
        return mSubModuleNum;
    }

    public void getMineData() {
        try {
            mNetModel.getMineData(response -> {
                mSubModuleNum = response.optInt("subModuleNum");
                HomeDataBean data = JSON.parseObject(response.toString(), HomeDataBean.class);
                data.setTabId(mTabId);
                mView.updateMineDataView(data);
            }, error -> error.printStackTrace());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMineUserInfo() {
        try {
            mNetModel.getMineUserInfo(response -> {
                MinePageDataBean page = JSON.parseObject(response.toString(), MinePageDataBean.class);
                JSONObject userInfo = response.optJSONObject("userInfo");
                if (userInfo != null) {
                    page.setAccount(JSON.parseObject(userInfo.toString(), UserInfoBean.class));
                }
                mView.updateMineUserInfoView(page);
            }, error -> mView.updateMineUserInfoView(null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMineFlowData(int pageNo, int pageSize) {
        try {
            mNetModel.getMineFlowData(pageNo, pageSize, response -> {
                JSONArray list = response.optJSONArray("productList");
                List<ClassifyInfosBean> data = list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), ClassifyInfosBean.class);
                mView.updateFlowData(data, pageNo, response.optBoolean("productHasNextPage"));
            }, error -> error.printStackTrace());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 元购商品流：第一段是商品，其后是插入的专题
     */
    public void getMineFlowDataByZero(String topicId, int pageNo, int pageSize) {
        try {
            mNetModel.getMineFlowDataByZero(topicId, pageNo, pageSize, response -> {
                JSONArray list = response.optJSONArray("list");
                List<MineFlowDataByZeroBean> data = list == null ? new ArrayList<>() : JSON.parseArray(list.toString(), MineFlowDataByZeroBean.class);
                if (!data.isEmpty()) {
                    mView.updateFlowDataByZero(data, pageNo, response.optBoolean("hasNextPage"));
                }
            }, error -> error.printStackTrace());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
