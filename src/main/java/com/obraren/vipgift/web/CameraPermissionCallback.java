package com.obraren.vipgift.web;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PermissionUtils;
import com.obraren.vipgift.base.utils.ToastUtils;

import java.io.File;

/**
 * 有相机权限时拍照（照片存进 outPutImageFile），没有时取消这次选择
 */
class CameraPermissionCallback implements PermissionUtils.SimpleCallback {
    final CommonWebViewActivity activity;

    CameraPermissionCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.outPutImageFile = new File(activity.getCacheDir(), "web_camera_" + System.currentTimeMillis() + ".jpg");
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CommonWebViewActivity.REQUEST_CODE_CAPTURE_CAMERA);
    }

    @Override
    public void onDenied() {
        ToastUtils.showSingleToast(activity, "没有相机权限");
        ImageResultRunnable.deliver(activity, null);
    }
}
