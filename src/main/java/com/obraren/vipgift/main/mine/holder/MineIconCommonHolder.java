/*
 * Generic icon module on the Mine page: an optional title bar with a more link, above a grid of
 * HomeItemBean icons drawn by MineIconCommonAdapter. Column count, spacing and style are fixed
 * when the holder is built. setData tags each item for statistics, sets the title and more link,
 * and chooses the icon size. A null or empty item list hides the whole module.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineIconCommonAdapter;

import java.util.List;

/**
 * 个人页--图标类型通用Holder
 *
 */

public class MineIconCommonHolder extends RecyclerView.ViewHolder {
    /** 标题布局 */
    private FrameLayout mFlTitleLayout;
    /** 标题 */
    private TextView mTvTitle;
    /** 更多 */
    private TextView mTvLittleTitle;

    private RecyclerView mRlvItem;
    private MineIconCommonAdapter mAdapter;

    /**
     * column sets the grid span, style selects the adapter variant, and verticalSpace goes to the
     * adapter's setSize; none of these can change after construction.
     */
    public MineIconCommonHolder(View view, int verticalSpace, int column, int style) {
        super(view);
        mFlTitleLayout = view.findViewById(R.id.fl_title_layout);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvLittleTitle = view.findViewById(R.id.tv_little_title);

        mRlvItem = (RecyclerView) view.findViewById(R.id.rlv_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), column);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRlvItem.setLayoutManager(gridLayoutManager);
        mAdapter = new MineIconCommonAdapter(style);
        mAdapter.setSize(verticalSpace);
        mRlvItem.setAdapter(mAdapter);
    }

    /**
     * Runs before updateMoreInfo, which may override the visibility this sets.
     */
    private void updateTitle(String title){
        if (TextUtils.isEmpty(title)){
            mFlTitleLayout.setVisibility(View.GONE);
        }else{
            mFlTitleLayout.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    /**
     * The title layout follows the more action. An empty action hides the layout even when a title
     * was set, and a non-empty action shows it even without a title. The listener captures this
     * bean, so each rebind replaces it with the new one.
     */
    private void updateMoreInfo(HomeModuleBean bean){
        if (TextUtils.isEmpty(bean.getMoreAction())) {
            mFlTitleLayout.setVisibility(View.GONE);
            mTvLittleTitle.setVisibility(View.GONE);
        }else {
            mFlTitleLayout.setVisibility(View.VISIBLE);
            mTvLittleTitle.setVisibility(View.VISIBLE);
            mTvLittleTitle.setText(getMoreTitle(bean.getType()));
            mTvLittleTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.navigation(bean.getMoreAction(), itemView.getContext());
                }
            });
        }
    }

    public void setData(HomeModuleBean bean) {

        List<HomeItemBean> data = bean.getItems();
        if (data != null && data.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            // Items are changed in place before reaching the adapter. Each gets page 1002, the
            // page name, the module name and id, and a one-based position; for example, the third
            // icon gets position 3.
            for (int i = 0; i < data.size(); i++) {
                HomeItemBean item = data.get(i);
                item.setPageId(1002);
                item.setPageName("我的");
                item.setModuleName(bean.getTitle());
                item.setModuleId(bean.getModuleId());
                item.setPosition(i + 1);
            }


            //更新标题
            updateTitle(bean.getDescription());
            //是否要展示更多
            if (bean.isMore()) {
                updateMoreInfo(bean);
            } else {
                // The listener is cleared so a reused holder cannot open a previous module's more
                // action.
                mTvLittleTitle.setVisibility(View.GONE);
                mTvLittleTitle.setOnClickListener(null);
            }

            // A positive childIconSize is passed through ScreenUtils2.dip2px to the adapter. Zero
            // or a negative value uses the adapter's own size.
            int childIconSize = bean.getChildIconSize();
            if (childIconSize > 0) {
                mAdapter.setData(data, ScreenUtils2.dip2px(childIconSize));
            }else{
                mAdapter.setData(data);
            }

        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Type 70 gets the all-orders label; every other type gets the generic more label.
     */
    private String getMoreTitle(int type){
        switch (type) {
            case 70:
                return "查看全部订单";
            default:
                return "查看更多";
        }
    }
}
