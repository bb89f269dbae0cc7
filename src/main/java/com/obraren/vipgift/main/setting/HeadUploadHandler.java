package com.obraren.vipgift.main.setting;

import com.obraren.vipgift.base.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * 头像传到七牛后：成功就用存储的 key 作头像地址提交资料，失败提示重选
 */
class HeadUploadHandler implements UpCompletionHandler {

    final PersonalProfileActivity activity;

    HeadUploadHandler(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            activity.mHeadPicPath = key;
            activity.saveUserInfoForNet();
        } else {
            ToastUtils.showSingleToast(activity, "头像上传出错，请重新选择头像");
        }
    }
}
