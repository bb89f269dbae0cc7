package com.obraren.vipgift.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.personal.ChooseSexDialogActivity;
import com.obraren.vipgift.main.setting.dialog.SaveDialog;
import com.obraren.vipgift.main.setting.dialog.SettingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import unnamed.AccountManager;
import unnamed.AccountService;
import unnamed.PendingRequests;

/** Settings, profile, account deletion, contact and the sex chooser, each opened at its route against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private StandInServer server;
    private Application app;
    private AccountService account;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        account = AccountManager.getInstance().getAccountProvider();
        // FileProvider keeps each authority's roots in a static map; every test has its own data dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        PendingRequests.finish();
        server.stop();
    }

    @Test
    public void settingsShowTheAccountAndClearTheMeasuredCache() throws Exception {
        logIn(1001, "13800001001");
        try (FileOutputStream junk = new FileOutputStream(new File(app.getCacheDir(), "junk.bin"))) {
            junk.write(new byte[200 * 1024]);
        }
        SettingActivity page = open("/main/setting/SettingActivity", SettingActivity.class);
        TextView cache = page.findViewById(R.id.cache_size_tv);
        assertEquals("0.20MB", cache.getText().toString());
        assertEquals("138****1001", ((TextView) page.findViewById(R.id.phone_tv)).getText().toString());
        assertEquals("退出登录", ((TextView) page.findViewById(R.id.tv_logout)).getText().toString());

        click(page.findViewById(R.id.rl_setting_clear_cache));
        assertEquals("0MB", cache.getText().toString());
        assertFalse(new File(app.getCacheDir(), "junk.bin").exists());

        click(page.findViewById(R.id.logout_layout));
        assertFalse(account.isLogined(app));
    }

    @Test
    public void theConfigsLockScreenRowOpensTheLockScreenSettings() throws Exception {
        com.obraren.vipgift.FreshSingletons.reset(com.obraren.vipgift.business.utils.AppConfigManager.class);
        boolean[] configured = {false};
        com.obraren.vipgift.business.utils.AppConfigManager.getInstance().requestConfig(config -> configured[0] = true);
        assertTrue(waitFor(() -> configured[0]));
        SettingActivity page = open("/main/setting/SettingActivity", SettingActivity.class);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rl_setting_lock_screen).getVisibility());
        click(page.findViewById(R.id.rl_setting_lock_screen));
        assertEquals("com.obraren.sceneadsdk.lockscreen.ui.activity.LockScreenSettingsActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSexChosenInSettingsIsKeptAndShown() throws Exception {
        logIn(1001, "");
        SettingActivity page = open("/main/setting/SettingActivity", SettingActivity.class);
        assertEquals("添加手机号", ((TextView) page.findViewById(R.id.phone_tv)).getText().toString());
        click(page.findViewById(R.id.rl_setting_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_choose_male));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonalUtils.PERSONAL_MALE, PersonalUtils.getPersonal(app));
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void theProfileUploadsANewAvatarAndSavesItWithNicknameAndSex() throws Exception {
        logIn(1001, "13800001001");
        PersonalProfileActivity page = open("/main/setting/PersonalProfileActivity", PersonalProfileActivity.class);
        // No avatar yet: nothing can be saved.
        click(page.findViewById(R.id.title_bar).findViewById(R.id.actionbar_right_layout));
        assertEquals("请重新选择头像", ShadowToast.getTextOfLatestToast());

        // A photo from the gallery, cropped (the crop app writes the picture where it is told).
        click(page.findViewById(R.id.user_photo_layout));
        click(page.findViewById(R.id.pic_mode_gallery));
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        android.net.Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream picture = app.getContentResolver().openOutputStream(output)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, picture);
        }
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);

        click(page.findViewById(R.id.sex_layout));
        click(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.select_grid)).getChildAt(0));
        assertEquals("男", ((TextView) page.findViewById(R.id.sex_tv)).getText().toString());

        // The upload goes through, then an empty nickname is refused.
        ((EditText) page.findViewById(R.id.edit_nick_name)).setText("");
        click(page.findViewById(R.id.title_bar).findViewById(R.id.actionbar_right_layout));
        assertTrue(waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) page.findViewById(R.id.edit_nick_name)).setText("新昵称");
        page.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_confirm));
        PersonalProfileActivity saving = page;
        assertTrue(waitFor(saving::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        UserInfoBean saved = account.getUserInfo(app);
        assertEquals("新昵称", saved.getNickName());
        assertEquals(Integer.valueOf(PersonalUtils.PERSONAL_MALE), saved.getSex());
        // the server keeps the stored file's address as the avatar
        assertTrue(saved.getHeadImgUrl(), saved.getHeadImgUrl().matches("file:/.*/user_head_1001_\\d{14}"));
        assertTrue(new File(saved.getHeadImgUrl().substring(5)).length() > 0);
        assertTrue(account.isLogined(app));

        // with that avatar, a later save needs no new photo
        PersonalProfileActivity again = open("/main/setting/PersonalProfileActivity", PersonalProfileActivity.class);
        ((EditText) again.findViewById(R.id.edit_nick_name)).setText("再改");
        click(again.findViewById(R.id.title_bar).findViewById(R.id.actionbar_right_layout));
        assertTrue(waitFor(again::isFinishing));
        assertEquals("再改", account.getUserInfo(app).getNickName());
        assertEquals(saved.getHeadImgUrl(), account.getUserInfo(app).getHeadImgUrl());
    }

    @Test
    public void theCameraIsOpenedOnlyOnceItsPermissionIsGranted() throws Exception {
        logIn(1001, "");
        PersonalProfileActivity page = open("/main/setting/PersonalProfileActivity", PersonalProfileActivity.class);
        click(page.findViewById(R.id.user_photo_layout));
        click(page.findViewById(R.id.pic_mode_take_photo));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("开启相机权限"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(page.findViewById(R.id.pic_mode_take_photo));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theAccountIsDeletedOnlyAfterConsentThenTheMineTabOpens() throws Exception {
        logIn(1002, "");
        LogOutAccountActivity page = open("/main/setting/LogOutAccountActivity", LogOutAccountActivity.class);
        click(page.findViewById(R.id.v_cancellation));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(account.isLogined(app));

        click(page.findViewById(R.id.iv_check));
        click(page.findViewById(R.id.v_cancellation));
        assertTrue(waitFor(() -> !account.isLogined(app)));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1002, main.getIntExtra("tabValue", 0));

        logIn(1002, "");
        click(page.findViewById(R.id.v_cancellation));
        assertTrue(waitFor(() -> "注销账户失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void contactUsDialsTheServicePhone() {
        ContactUsActivity page = open("/main/setting/ContactUsActivity", ContactUsActivity.class);
        click(page.findViewById(R.id.rl_contact_phone));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact_call));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void theSexChooserPageKeepsTheTappedSex() {
        ChooseSexDialogActivity page = open("/main/personal/ChooseSexDialogActivity?isSelectAfterRefreshClassify=true", ChooseSexDialogActivity.class);
        click(page.findViewById(R.id.layout_choose_female));
        assertEquals(PersonalUtils.PERSONAL_FEMALE, PersonalUtils.getPersonal(app));
        assertTrue(page.findViewById(R.id.iv_choose_female).isSelected());
        click(page.findViewById(R.id.layout_bg));
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsAboutRowOpensAboutWhosePrivacyRowOpensTheWebPage() {
        SettingActivity settings = open("/main/setting/SettingActivity", SettingActivity.class);
        click(settings.findViewById(R.id.rl_setting_about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUSActivity.class.getName(), about.getComponent().getClassName());

        AboutUSActivity page = Robolectric.buildActivity(AboutUSActivity.class, about).setup().get();
        click(page.findViewById(R.id.rl_setting_privacy_policy));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(com.obraren.vipgift.web.CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /** ButterKnife's bound clicks are taken again once the main looper has run. */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void logIn(int id, String phone) {
        UserInfoBean user = new UserInfoBean();
        user.setId(id);
        user.setPhone(phone);
        user.setAccessToken("token-" + id);
        account.saveUserInfo(user);
    }

    private <T extends Activity> T open(String route, Class<T> type) {
        NavigationUtils.navigation(route, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
