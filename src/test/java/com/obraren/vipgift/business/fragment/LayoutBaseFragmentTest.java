package com.obraren.vipgift.business.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pager page fetches its data once: the first time it is both created and shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBaseFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.vipgift_theme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Page extends LayoutBaseFragment {
        int fetches;

        @Override
        protected int layoutResID() {
            return R.layout.business_common_footer_layout;
        }

        @Override
        protected void lazyFetchData() {
            fetches++;
        }
    }

    @Test
    public void fetchesOnceWhenFirstShown() {
        ARouter.init(RuntimeEnvironment.getApplication());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Page page = new Page();
        page.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(0, page.fetches);

        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.fetches);
    }
}
