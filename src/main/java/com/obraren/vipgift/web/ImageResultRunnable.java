package com.obraren.vipgift.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;

import unnamed.ThreadUtils;

/**
 * 在工作线程取出选好的图片（相册的地址，或把拍的照片存成文件），再在主线程交给网页
 */
class ImageResultRunnable implements Runnable {
    final CommonWebViewActivity activity;
    final int requestCode;
    final Intent data;

    ImageResultRunnable(CommonWebViewActivity activity, int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        Uri uri = null;
        if (requestCode == CommonWebViewActivity.REQUEST_CODE_PICK_IMAGE) {
            uri = data == null ? null : data.getData();
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap
                && activity.outPutImageFile != null) {
            try (FileOutputStream out = new FileOutputStream(activity.outPutImageFile)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                uri = Uri.fromFile(activity.outPutImageFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri result = uri;
        ThreadUtils.runInUIThread(() -> deliver(activity, result));
    }

    /** 把图片（null 为取消）交给等待中的网页回调 */
    static void deliver(CommonWebViewActivity activity, Uri uri) {
        if (activity.mUploadMsg5Plus != null) {
            activity.mUploadMsg5Plus.onReceiveValue(uri == null ? null : new Uri[]{uri});
            activity.mUploadMsg5Plus = null;
        }
        if (activity.mUploadMsg != null) {
            activity.mUploadMsg.onReceiveValue(uri);
            activity.mUploadMsg = null;
        }
    }
}
