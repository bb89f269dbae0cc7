package com.obraren.vipgift.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.utils.AppContextHolder;

import java.net.URLDecoder;

@Route(path = "/business/share/ShareActivity")
public class ShareActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This default JSON is used only while the field is not overwritten. Injection replaces it
     * with the "sharecontent" extra, which is null when the extra is missing.
     */
    @Autowired
    String sharecontent = "{\n" +
            "        \"iconUrl\": \"https://mobile.umeng.com/images/pic/home/social/img-1.png\", \n" +
            "        \"title\": \"默认分享标题\", \n" +
            "        \"content\": \"默认分享内容\", \n" +
            "        \"webUrl\": \"http://www.baidu.com\"\n" +
            "}";

    /**
     * onResult reports success. onError and onCancel report authorization failure or cancel, with
     * the platform name from getShareName.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showSingleToast(ShareActivity.this,getShareName(share_media) + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showSingleToast(ShareActivity.this,getShareName(share_media) + "授权失败");
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showSingleToast(ShareActivity.this,getShareName(share_media)+"授权取消");
        }
    };

    private ShareBean mShareBean;

    private View bgLayout;
    private View shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    private void initView(){
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareLayout = findViewById(R.id.shareLayout);
        try {
            // A null or unparsable extra finishes the page. Listeners are still bound below, but
            // mShareBean stays null, so taps then only record the click.
            if (sharecontent != null){
                mShareBean = JSON.parseObject(sharecontent,ShareBean.class);
            }else {
                finish();
            }
        }catch (Exception e){
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        ShareAction action = new ShareAction(this);
        ShareContent content = new ShareContent();
        // If the client is not installed, only a toast is shown and no platform is set on the
        // action.
        if(mShareBean != null){
            if(id==R.id.wechatLayout){
                if (AppContextHolder.isWeixinInstall(ShareActivity.this)){
                    action.setPlatform(SHARE_MEDIA.WEIXIN);
                }else {
                    ToastUtils.showSingleToast(ShareActivity.this,"微信客户端没有安装");
                }
            }else if(id==R.id.wechatcircleLayout){
                if (AppContextHolder.isWeixinInstall(ShareActivity.this)){
                    action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else {
                    ToastUtils.showSingleToast(ShareActivity.this,"微信客户端没有安装");
                }
            }else if(id==R.id.qqLayout){
                if(UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QQ)){
                    action.setPlatform(SHARE_MEDIA.QQ);
                }else {
                    ToastUtils.showSingleToast(ShareActivity.this,"QQ客户端没有安装");
                }
            }else if(id==R.id.qqzoneLayout){
                if(UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.QZONE)){
                    action.setPlatform(SHARE_MEDIA.QZONE);
                }else {
                    ToastUtils.showSingleToast(ShareActivity.this,"QQ客户端没有安装");
                }
            }else if(id==R.id.sinaLayout){
                if(UMShareAPI.get(ShareActivity.this).isInstall(ShareActivity.this, SHARE_MEDIA.SINA)){
                    action.setPlatform(SHARE_MEDIA.SINA);
                }else {
                    ToastUtils.showSingleToast(ShareActivity.this,"微博客户端没有安装");
                }
            }
            action.setShareContent(content);
            // Fills the same content object that was passed to setShareContent just above.
            loadContent(content);
            // Share errors are swallowed, so a failed doShare leaves the page open without a
            // message.
            try{
                UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, action, umAuthListener);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets results of the external share screens through this call; without it
        // the listener above is not called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadContent(ShareContent content){
        ShareBean bean = mShareBean;
        String url = null;
        try {
            // The web URL is URL-decoded as UTF-8, e.g. "a%20b" becomes "a b". If decoding fails,
            // the method returns and no media is set.
            url = URLDecoder.decode(bean.getWebUrl(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb umweb =  new UMWeb(url);
        umweb.setDescription(bean.getContent());
        umweb.setTitle(bean.getTitle());
        // A thumbnail is attached only when an icon URL is given.
        if(!TextUtils.isEmpty(bean.getIconUrl())){
            umweb.setThumb(new UMImage(getApplicationContext(),bean.getIconUrl()));
        }
        content.mMedia = umweb;
    }

    final String getShareName(SHARE_MEDIA share_media){
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
            return "微信朋友圈";
        }else if (share_media == SHARE_MEDIA.WEIXIN){
            return "微信";
        }else if (share_media == SHARE_MEDIA.SINA){
            return "新浪微博";
        }else if (share_media == SHARE_MEDIA.QZONE){
            return "QQ空间";
        }else if (share_media == SHARE_MEDIA.QQ){
            return "QQ";
        }
        // Other platforms fall back to the enum's own name.
        return share_media.toString();
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the share SDK when the page is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
