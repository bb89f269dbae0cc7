/*
 * Shows the search-box header at the top of a tab, with a default keyword and a savings-guide
 * link. bindData stores the tab id and the box text. ButterKnife wires click to three views: the
 * search box and search button open the search activity with a path id taken from the stored tab
 * id, and the guide link opens the guide URL.
 */
package com.obraren.vipgift.main.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

import unnamed.AgreementUrlProvider;

public class SearchTopHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.tv_search_content)
    TextView mTvSearchContent;
    /**
     * Set only by bindData. It stays 0 until the first bind, so a click before then sends pathId
     * "T0".
     */
    private int mTabId;

    public SearchTopHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        TextView titleLeft = itemView.findViewById(R.id.title_left);
        TextView titleRight = itemView.findViewById(R.id.title_right);
        TextStyleUtils.setTextRegular(titleLeft);
        TextStyleUtils.setTextRegular(titleRight);

    }

    public void bindData(String defaultKeyword, int tabId) {
        this.mTabId = tabId;
        // A null or empty keyword shows the fixed prompt text instead.
        mTvSearchContent.setText(TextUtils.isEmpty(defaultKeyword) ? "粘贴标题搜宝贝，领券拿返利" : defaultKeyword);
    }

    @OnClick({R2.id.search_content_layout, R2.id.search_product_btn,R2.id.tv_save_money_course})
    public void click(View v) {
        int i = v.getId();
        if (i == R.id.search_content_layout || i == R.id.search_product_btn) {
            // The path id is "T" plus the tab id, so tab 5 gives "T5", and the entrance is always
            // 首页搜索.
            ARouter.getInstance().build("/search/SearchActivity")
                    .withString("pathId", "T" + mTabId)
                    .withString("searchEntrance", "首页搜索").navigation();

        }
        else if (i == R.id.tv_save_money_course) {//省钱攻略
            NavigationUtils.navigation(AgreementUrlProvider.getNewSearchGuideUrl(),v.getContext());
        }
    }
}
