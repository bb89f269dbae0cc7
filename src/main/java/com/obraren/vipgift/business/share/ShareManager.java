/*
 * Configures and starts social shares through the Umeng share SDK and reports each attempt to
 * SensorsData. Callers chain setters on the single shared instance: updateContext, then
 * setShareContent or setShareBean, setShareType and setSourceTitle, and then call share, shareText
 * or sharePic. Every share path builds a ShareAction on the stored Activity and lets
 * configurePlatform pick the target from shareType. It then calls doShare and tracks a SHARE_CLICK
 * event whose platform label comes from getPlatformName. The context stays on the static instance
 * until releaseContext clears it.
 */
package com.obraren.vipgift.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppContextHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Created on the first getInstance call. Each setter returns it so calls can be chained.
     */
    private static ShareManager instance;

    /**
     * Every share method casts this to Activity, so updateContext must be given an Activity before
     * sharing.
     */
    private Context context;

    /**
     * Kept only so that shareText can require that raw share JSON was supplied.
     */
    private String shareContentStr;

    private ShareBean shareBean;

    /**
     * Defaults to WECHAT and drives both configurePlatform and getPlatformName.
     */
    private @ShareType int shareType = WECHAT;
    /**
     * Sent as the "$title" property of the statistics event.
     */
    private String sourceTitle;

    private ShareManager() {}

    /**
     * 更新上下文
     *
     * @param context 上下文
     */
    public ShareManager updateContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (null == instance) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 传递分享内容
     *
     * @param shareContentStr 分享内容
     */
    public ShareManager setShareContent(String shareContentStr) {
        this.shareContentStr = shareContentStr;
        // A null or empty string leaves the earlier shareBean in place. For example, after a JSON
        // call, setShareContent("") clears shareContentStr but keeps the old bean.
        if (!TextUtils.isEmpty(shareContentStr)) {
            shareBean = JSON.parseObject(shareContentStr, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
        return getInstance();
    }

    /**
     * 进行分享
     *
     * @param shareListener 分享监听器
     */
    public void share(UMShareListener shareListener) {

        // Without a context or bean, the method only logs and returns, and the listener is never
        // called.
        if (context == null || shareBean == null) {
            Log.e("cpt", "mContext为空或者mShareBean为空");
            return;
        }

        // 创建分享的action，用于配置分享的平台，分享的图片，内容以及标题
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);

        ShareBean shareBean = this.shareBean;

        // Picks the platform first and then fills the web card built from the bean into the
        // ShareContent already attached to the action.
        configurePlatform(shareAction);
        loadContent(shareContent, shareBean);

        // 执行分享
        UMShareAPI.get(this.context).doShare((Activity) context, shareAction, shareListener);

        // 发送统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_PLATFORM, getPlatformName());
            jsonObject.put("$title", sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.SHARE_CLICK, jsonObject);

    }

    /**
     * 只进行文字分享
     *
     * @param shareListener 分享监听器
     */
    public void shareText(UMShareListener shareListener) {

        // Also requires shareContentStr, so a bean given only through setShareBean is refused
        // here, even though the text itself comes from shareBean.getContent().
        if (context == null || shareBean == null || TextUtils.isEmpty(shareContentStr)) {
            Log.e("cpt", "mContext为空或者mShareBean为空或者mShareContentStr为空");
            return;
        }

        // 创建分享的action，用于配置分享的平台和文字内容
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());


        configurePlatform(shareAction);

        // 执行分享
        UMShareAPI.get(this.context).doShare((Activity) context, shareAction, shareListener);

        // 发送统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_PLATFORM, getPlatformName());
            jsonObject.put("$title", sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.SHARE_CLICK, jsonObject);

    }


    /**
     * 分享图片
     *
     * @param bitmap        分享的图片
     * @param shareListener 分享监听器
     */
    public void sharePic(Bitmap bitmap, UMShareListener shareListener) {
        // 创建分享的action，用于配置分享的平台，分享的图片
        if (context == null) {
            Log.e("cpt", "mContext为空");
            return;
        }
        // Unlike share, this path needs no shareBean; only the context is checked.
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent shareContent = new ShareContent();
        shareAction.setShareContent(shareContent);

        configurePlatform(shareAction);
        loadPicContent(shareContent, bitmap);
        // 执行分享
        UMShareAPI.get(this.context).doShare((Activity) context, shareAction, shareListener);

        // 发送统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.SHARE_PLATFORM, getPlatformName());
            jsonObject.put("$title", sourceTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.SHARE_CLICK, jsonObject);

    }


    public void loadPicContent(ShareContent shareContent, Bitmap bitmap) {
        shareContent.mMedia = new UMImage(this.context, bitmap);
    }

    /**
     * 装载內容进行分享
     *
     * @param shareContent 分享内容管理类
     * @param shareBean    分享内容实体类
     */
    public void loadContent(ShareContent shareContent, ShareBean shareBean) {
        String shareUrl = null;
        try {
            // The stored URL is percent-decoded as UTF-8, so "%2F" becomes "/". If decoding fails,
            // the trace is printed and shareUrl stays null.
            shareUrl = URLDecoder.decode(shareBean.getWebUrl(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        // A thumbnail is attached only when the bean carries a non-empty icon URL.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(this.context, shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * 配置分享平台参数
     *
     * @param shareAction shareAction
     */
    private void configurePlatform(ShareAction shareAction) {
        // Each case first checks that the matching client app is installed. If it is missing, only
        // a toast is shown and no platform is set on the action. DEFAULT and unknown values set
        // nothing.
        switch (shareType) {
            case WECHAT:
                if (AppContextHolder.isWeixinInstall(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);

                } else {
                    ToastUtils.showSingleToast(context, "微信客户端没有安装");
                }
                break;
            case WECHAT_FRIEND:
                if (AppContextHolder.isWeixinInstall(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

                } else {
                    ToastUtils.showSingleToast(context, "微信客户端没有安装");
                }
                break;
            case QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);

                } else {
                    ToastUtils.showSingleToast(context, "QQ客户端没有安装");
                }
                break;
            case QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showSingleToast(context, "QQ客户端没有安装");
                }
                break;
            case SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showSingleToast(context, "微博客户端没有安装");
                }
                break;
            default:
                break;
        }
    }

    private String getPlatformName() {
        String platformName = "";
        // QZONE, DEFAULT and any other value all get the "QQ空间" label.
        switch (shareType) {
            case WECHAT:
                platformName = "微信";
                break;
            case WECHAT_FRIEND:
                platformName = "朋友圈";
                break;
            case QQ:
                platformName = "QQ";
                break;
            case SINA:
                platformName = "微博";
                break;
            case QZONE:
            default:
                platformName = "QQ空间";
                break;
        }
        return platformName;
    }

    /**
     * 释放上下文引用
     */
    public void releaseContext() {
        // After this call, share, shareText and sharePic all return early until updateContext
        // supplies a new context.
        context = null;
    }


    /**
     * SOURCE retention makes this a compile-time marker only; the field and setter accept any int
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {}

    /**
     * DEFAULT has no case in configurePlatform, so it leaves the share without a platform.
     */
    public static final int DEFAULT = 0;
    public static final int WECHAT = 1;
    public static final int WECHAT_FRIEND = 2;
    public static final int QQ = 3;
    public static final int QZONE = 4;
    public static final int SINA = 5;

}
