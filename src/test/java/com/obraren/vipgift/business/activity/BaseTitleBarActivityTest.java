package com.obraren.vipgift.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.dialog.BaseLoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shopping base screen: title bar from the page's options, the page's layout below it, the loading dialog on demand. */
@RunWith(RobolectricTestRunner.class)
public class BaseTitleBarActivityTest {

    public static class OrderPage extends BaseTitleBarActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.vipgift_theme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int layoutResID() {
            return R.layout.common_icon_layout;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected TitleBarOptions titleBarOptions() {
            return TitleBarOptions.newTitleBar("我的订单");
        }
    }

    public static class FullScreenPage extends BaseTransparentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.vipgift_theme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int layoutResID() {
            return R.layout.common_icon_layout;
        }

        @Override
        protected void initView() {
        }
    }

    @Before
    public void setUp() {
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensWithTitleBarContentAndLoadingDialog() {
        OrderPage page = Robolectric.buildActivity(OrderPage.class).setup().get();

        assertEquals(View.VISIBLE, page.titleBar.getVisibility());
        assertEquals("我的订单", page.titleBar.getTitleTextView().getText().toString());
        FrameLayout content = page.findViewById(R.id.base_fl_main);
        assertNotNull(content.findViewById(R.id.left_icon_iv));

        page.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaseLoadingDialog);
        assertTrue(dialog.isShowing());
        page.hideLoadingDialog();
        assertFalse(dialog.isShowing());

        page.titleBar.getBackImage().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aClosedPageShowsNoLoadingDialog() {
        ActivityController<OrderPage> controller = Robolectric.buildActivity(OrderPage.class).setup();
        OrderPage page = controller.get();
        controller.pause().stop().destroy();

        assertTrue(page.isPause);
        assertTrue(page.isDestroy);
        page.showLoadingDialog();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutTitleBarOptionsTheTitleBarIsHidden() {
        FullScreenPage page = Robolectric.buildActivity(FullScreenPage.class).setup().get();

        assertEquals(View.GONE, page.titleBar.getVisibility());
    }
}
