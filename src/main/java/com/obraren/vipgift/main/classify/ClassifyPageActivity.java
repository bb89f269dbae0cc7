/*
 * Shows one ClassifyPageFragment under a titled action bar and passes it the routed classify id,
 * path id and title. ARouter fills those fields from the launching intent. onCreate then sets the
 * title, makes the back image call finish, and on a fresh start adds the fragment with an argument
 * bundle.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

@Route(path = "/main/classify/ClassifyPageActivity")
public class ClassifyPageActivity extends BaseActivity {


    /**
     * Filled by ARouter autowiring; stays 0 if the intent lacks the extra.
     */
    @Autowired
    protected int classifyId;

    @Autowired
    protected String pathId;


    @Autowired
    protected String title;

    /**
     * A fixed id handed to the fragment under "sourcePageTabId".
     */
    private int mTabId = 9997;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslate(this,false);
        setContentView(R.layout.activity_classify_page);
        SuperCommonActionbar actionbar = ((SuperCommonActionbar)findViewById(R.id.title_bar));
        actionbar.setTitleText(title);
        actionbar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // would stack a duplicate over it.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ClassifyPageFragment fragment = new ClassifyPageFragment();
        // Keys in this bundle must match what ClassifyPageFragment reads; the title travels as
        // "pageTitle", not "title".
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId",classifyId);
        bundle.putInt("sourcePageTabId", mTabId);
        bundle.putBoolean("canLoadData", true);
        bundle.putString("pathId", pathId);
        bundle.putString("pageTitle", title);
        fragment.setArguments(bundle);
        transaction.add(R.id.root_layout,fragment);
        transaction.commit();
    }


    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
