package com.obraren.vipgift.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * MustCheckPermissionActivity's permission dispatcher, in the form PermissionsDispatcher generates
 * for its {@code @RuntimePermissions} annotations: each request checks, asks with a rationale or
 * requests, and the result reaches the annotated method for granted, denied or never ask again.
 */
final class PermissionHelper {

    private static final int REQUEST_CHECKSTORAGENEEDPERMISSION = 0;
    private static final String[] PERMISSION_CHECKSTORAGENEEDPERMISSION = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CHECKREADPHONESTATENEEDPERMISSION = 1;
    private static final String[] PERMISSION_CHECKREADPHONESTATENEEDPERMISSION = new String[]{
            "android.permission.READ_PHONE_STATE"};

    private PermissionHelper() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKSTORAGENEEDPERMISSION)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKSTORAGENEEDPERMISSION)) {
            target.onStorageShowRationale(new MustCheckPermissionActivityCheckStorageNeedPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKSTORAGENEEDPERMISSION, REQUEST_CHECKSTORAGENEEDPERMISSION);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADPHONESTATENEEDPERMISSION)) {
            target.checkReadPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONESTATENEEDPERMISSION)) {
            target.onReadPhoneStateShowRationale(new MustCheckPermissionActivityCheckReadPhoneStateNeedPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONESTATENEEDPERMISSION, REQUEST_CHECKREADPHONESTATENEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKSTORAGENEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKSTORAGENEEDPERMISSION)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case REQUEST_CHECKREADPHONESTATENEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkReadPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKREADPHONESTATENEEDPERMISSION)) {
                    target.onReadPhoneStateNeverAskAgain();
                } else {
                    target.onReadPhoneStateDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class MustCheckPermissionActivityCheckStorageNeedPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private MustCheckPermissionActivityCheckStorageNeedPermissionPermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKSTORAGENEEDPERMISSION, REQUEST_CHECKSTORAGENEEDPERMISSION);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }

    private static final class MustCheckPermissionActivityCheckReadPhoneStateNeedPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private MustCheckPermissionActivityCheckReadPhoneStateNeedPermissionPermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADPHONESTATENEEDPERMISSION, REQUEST_CHECKREADPHONESTATENEEDPERMISSION);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) return;
            target.onReadPhoneStateDenied();
        }
    }
}
