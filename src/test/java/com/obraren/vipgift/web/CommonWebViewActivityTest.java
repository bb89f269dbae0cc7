package com.obraren.vipgift.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.dialog.PhotoDialog;
import com.obraren.vipgift.business.utils.NavigationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The common web page opened by a vipgift:// link: its load, the page's bridge calls, the error page and the file chooser. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    private CommonWebViewActivity open(String query) {
        NavigationUtils.navigation("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?" + query, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.swipe_target);
    }

    @Test
    public void linkLoadsTheAddressWithTheHeadAndThePageDrivesTheHostThroughTheBridge() {
        CommonWebViewActivity page = open("title=%E6%B4%BB%E5%8A%A8&htmlUrl=https%3A%2F%2Fh5.example%2Fa");
        WebView web = webView(page);
        assertEquals("https://h5.example/a", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().get("phead").contains("phoneid"));
        assertEquals("活动", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());

        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/a");
        assertEquals(View.VISIBLE, web.getVisibility());

        page.webAppInterface.setActionButtons("{\"buttons\":[{\"title\":\"规则\",\"action\":\"/account/InputInviteCodeActivity\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = page.findViewById(R.id.actionbar_menu_container);
        assertEquals("规则", ((TextView) menu.getChildAt(0)).getText().toString());

        page.webAppInterface.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatDoesNotLoadInThirtySecondsShowsTheErrorViewAndRetryLoadsAgain() {
        CommonWebViewActivity page = open("htmlUrl=https%3A%2F%2Fh5.example%2Fslow");
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        View error = page.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, error.getVisibility());

        page.findViewById(R.id.error_refresh).performClick();
        assertEquals(View.GONE, error.getVisibility());
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/slow");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void theFileChooserOffersCameraOrAlbumAndHandsThePickedImageToThePage() throws Exception {
        CommonWebViewActivity page = open("htmlUrl=https%3A%2F%2Fh5.example%2Fupload");
        Uri[][] chosen = new Uri[1][];
        WebView web = webView(page);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        PhotoDialog dialog = (PhotoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(com.obraren.vipgift.business.R.id.photo_dialog_bottom).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri image = Uri.parse("content://media/external/images/media/5");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue(waitFor(() -> chosen[0] != null));
        assertEquals(image, chosen[0][0]);
        assertNull(page.mUploadMsg5Plus);
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
