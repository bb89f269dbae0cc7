package com.obraren.vipgift.main.financing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;

import unnamed.ThreadUtils;

/**
 * 在工作线程取出选好的图片（相册的地址，或把拍的照片存成文件），再在主线程交给网页
 */
class ActivityResultTask implements Runnable {
    final DefaultFragment fragment;
    final int requestCode;
    final Intent data;

    ActivityResultTask(DefaultFragment fragment, int requestCode, Intent data) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        Uri uri = null;
        if (requestCode == DefaultFragment.REQUEST_CODE_PICK_IMAGE) {
            uri = data == null ? null : data.getData();
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap
                && fragment.outPutImageFile != null) {
            try (FileOutputStream out = new FileOutputStream(fragment.outPutImageFile)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = Uri.fromFile(fragment.outPutImageFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri result = uri;
        ThreadUtils.runInUIThread(() -> deliver(fragment, result));
    }

    /** 把图片（null 为取消）交给等待中的网页回调 */
    static void deliver(DefaultFragment fragment, Uri uri) {
        if (fragment.mUploadMsg5Plus != null) {
            fragment.mUploadMsg5Plus.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fragment.mUploadMsg5Plus = null;
        }
        if (fragment.mUploadMsg != null) {
            fragment.mUploadMsg.onReceiveValue(uri);
            fragment.mUploadMsg = null;
        }
    }
}
