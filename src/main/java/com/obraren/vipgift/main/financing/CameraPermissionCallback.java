package com.obraren.vipgift.main.financing;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;

/**
 * 有相机权限时拍照（照片存进 outPutImageFile），没有时取消这次选择
 */
class CameraPermissionCallback implements PermissionUtils.SimpleCallback {
    final DefaultFragment fragment;

    CameraPermissionCallback(DefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.outPutImageFile = new File(fragment.requireContext().getCacheDir(), "web_camera_" + System.currentTimeMillis() + ".jpg");
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), DefaultFragment.REQUEST_CODE_CAPTURE_CAMERA);
    }

    @Override
    public void onDenied() {
        ActivityResultTask.deliver(fragment, null);
    }
}
