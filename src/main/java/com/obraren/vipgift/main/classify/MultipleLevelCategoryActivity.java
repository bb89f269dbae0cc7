/*
 * Hosts a ClassifyFragment set up for multi-level category browsing beneath a title bar. Fields
 * marked for routing injection supply the title text, plus the category id and title image that
 * are passed on to the fragment.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

@Route(path = "/main/classify/MultipleLevelCategoryActivity")
public class MultipleLevelCategoryActivity extends BaseActivity {

    @Autowired
    protected String title;

    @Autowired
    protected int categoryId;

    @Autowired
    protected String pathId;

    @Autowired
    protected String topicTitleImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this, false);
        setContentView(R.layout.activity_classify_page);
        SuperCommonActionbar mTitleBar = (SuperCommonActionbar) findViewById(R.id.title_bar);
        mTitleBar.setTitleText(title);
        mTitleBar.getBackImage().setOnClickListener(new MultipleLevelCategoryActivity$1(this));
        // On recreation, the fragment manager restores the fragment that was already added, so
        // adding another would stack a duplicate in root_layout.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ClassifyFragment classifyFragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        // Besides the routed category id and title image, the fragment receives a fixed tab value,
        // a fixed title and isMultipleLevel set to true.
        bundle.putInt("key_tab_value", 9989);
        bundle.putString("title", "多级分类页面");
        bundle.putString("topicTitleImg", topicTitleImg);
        bundle.putBoolean("isMultipleLevel", true);
        classifyFragment.setArguments(bundle);
        ft.add(R.id.root_layout, classifyFragment);
        ft.commit();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
