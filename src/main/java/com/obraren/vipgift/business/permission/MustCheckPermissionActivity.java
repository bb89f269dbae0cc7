package com.obraren.vipgift.business.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.vipgift.business.utils.AppContextHolder;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AccountService;

/**
 * @Description: 强制检查权限的Activity
 */
@RuntimePermissions
public class MustCheckPermissionActivity extends AppCompatActivity {

    /** 存储空间 **/
    private static final String STORAGE_CHECK_MODE = "存储空间权限";
    /** 设备信息 **/
    private static final String READ_PHONE_STATE_CHECK_MODE = "手机信息权限";

    /**
     * 检查模式（决定检查哪个权限）
     * {@link #STORAGE_CHECK_MODE}/{@link #READ_PHONE_STATE_CHECK_MODE}
     */
    private String[] checkMode = new String[]{READ_PHONE_STATE_CHECK_MODE, STORAGE_CHECK_MODE };
    /**
     * 当前检查模式下标
     */
    private int currentModeIndex = 0;
    /**
     * 记录已被拒绝的权限
     */
    private Set<String> reject = new TreeSet<>();

    /**
     * Skips the launch when the activity is already in the stack, so repeated calls open one
     * screen. NEW_TASK is required because the application context starts it.
     */
    public static void checkPermission(boolean isSpreadMode) {
        if (!ActivityUtils.isActivityExistsInStack(MustCheckPermissionActivity.class)) {
            Context context = AppContextHolder.getApplicationContext();
            Intent intent = new Intent(context, MustCheckPermissionActivity.class);
            intent.putExtra("spreadMode", isSpreadMode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //spreadMode下检查手机信息权限、存储权限；否则只检查手机信息权限
        boolean isSpreadMode = getIntent().getBooleanExtra("spreadMode", true);
        if(isSpreadMode){
            checkMode = new String[]{READ_PHONE_STATE_CHECK_MODE, STORAGE_CHECK_MODE };
        }else{
            checkMode = new String[]{READ_PHONE_STATE_CHECK_MODE };
        }
        // Posting defers the first request until onCreate has returned.
        new Handler().post(() -> autoCheck(false));
    }

    /**
     * 自动检查要求的权限
     * @param isCheckNext 是否是检查下一项权限
     */
    private void autoCheck(boolean isCheckNext) {
        // Past the last mode, all checks are done. The index only grows, so each mode is requested
        // once.
        if (checkMode.length <= currentModeIndex) {
            autoShowRejectHintDialog(isCheckNext);
            return;
        }
        String checkItem = checkMode[currentModeIndex];
        switch (checkItem) {
            case STORAGE_CHECK_MODE:
                PermissionHelper.requestStoragePermission(this);
                break;
            case READ_PHONE_STATE_CHECK_MODE:
                PermissionHelper.requestPhoneStatePermission(this);
                break;
            default:
                break;
        }
    }

    /**
     * 当前权限检查完毕检查下一项权限
     */
    private void autoCheckNext() {
        // The index must advance before autoCheck, otherwise the same permission is requested
        // again.
        currentModeIndex++;
        autoCheck(true);
    }

    /**
     * 所有权限检查完毕后的处理
     * @param isShow 无被拒绝的权限时，为true则关闭页面
     */
    private void autoShowRejectHintDialog(boolean isShow) {
        // Only never-ask-again outcomes add to reject; a plain denial does not. No hint is shown
        // for them, so the page closes once all checks are done either way.
        if (!reject.isEmpty()) {
            // The index moves past the end once more. With two modes it goes 0 → 1 → 2 through the
            // checks, then 3 here.
            currentModeIndex++;
            if (currentModeIndex >= checkMode.length) {
                StringBuilder stringBuilder = new StringBuilder();
                // Entries are joined with "/" in TreeSet order; a single entry gives no separator.
                Iterator<String> iterator = reject.iterator();
                while (iterator.hasNext()) {
                    stringBuilder.append(iterator.next());
                    if (iterator.hasNext()) {
                        stringBuilder.append("/");
                    }
                }
                String rejectString = stringBuilder.toString();

                if (!rejectString.isEmpty()) {
                    //拒绝权限不做提示引导了
                }
                finish();
            }
        } else {
            // isShow is false only for the first call from onCreate, so finishing requires at
            // least one check to have run.
            if(isShow){
                //检查完毕，销毁
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper takes the results from here; without this call none of the annotated
        // callbacks below run and the sequence stops.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void checkStorageNeedPermission() {
        autoCheckNext();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageDenied() {
        autoCheckNext();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageShowRationale(final PermissionRequest request) {
        // Continues at once without showing any explanation first.
        request.proceed();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        reject.add(STORAGE_CHECK_MODE);
        autoCheckNext();
    }


    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void checkReadPhoneStateNeedPermission() {
        // Device activation is uploaded whether the phone state permission is granted, denied or
        // never-ask-again, so each check reports once.
        autoCheckNext();
        // 权限通过，上报设备激活
        uploadDeviceActivate();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onReadPhoneStateDenied() {
        autoCheckNext();
        // 权限没有，上报设备激活
        uploadDeviceActivate();
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void onReadPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onReadPhoneStateNeverAskAgain() {
        reject.add(READ_PHONE_STATE_CHECK_MODE);
        autoCheckNext();
        // 权限没有，上报设备激活
        uploadDeviceActivate();
    }
    
    private void uploadDeviceActivate() {
        // Looked up by route path and cast; the path must match the account provider's route.
        AccountService accountService = (AccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
        accountService.uploadDeviceActivate();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the page close without a transition.
        overridePendingTransition(0, 0);
    }

}
