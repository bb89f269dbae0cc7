/*
 * Holds a jump configuration list mapped by fastjson, with each @JSONField name as the JSON key,
 * and can warm image caches for its entries. preloadImg hands a loop to ThreadUtils.runInUIThread
 * that sends each entry's animation file or plain image to a preloader, so later displays can come
 * from cache.
 */
package com.obraren.vipgift.business.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.ImageLoader;

import java.util.List;

import unnamed.ThreadUtils;

public class JumpConfigs {

    @JSONField(name = "hasDialogCount")
    public int hasDialogCount;

    @JSONField(name = "updateTime")
    public String updateTime;

    @JSONField(name = "jumpConfigs")
    public List<JumpConfig> jumpConfigs;

    public static class JumpConfig {

        @JSONField(name = "img")
        public String img;
        @JSONField(name = "jsonImg")
        public String jsonImg;
        @JSONField(name = "activityName")
        public String activityName;
        @JSONField(name = "hasLoad")
        public boolean hasLoad;
        @JSONField(name = "urlType")
        public String urlType;
        @JSONField(name = "action")
        public String action;
        @JSONField(name = "sdkUrl")
        public String sdkUrl;
        @JSONField(name = "sdkType")
        public String sdkType;

        public int index;

    }

    public void preloadImg() {
        if(jumpConfigs == null || jumpConfigs.isEmpty()){
            return;
        }
        // The list is read when the task runs, not at call time, so it preloads whatever the
        // entries hold then.
        ThreadUtils.runInUIThread(() -> {
            for (JumpConfig jumpConfig : jumpConfigs) {
                String img = jumpConfig.img;
                // jsonImg takes priority over img: an entry with both gets only the animation
                // preload, and an entry with neither is skipped.
                if (!TextUtils.isEmpty(jumpConfig.jsonImg)) {
                    ImageLoader.preloadLottieJsonORZip(jumpConfig.jsonImg);
                } else if (!TextUtils.isEmpty(img)) {
                    // The application context ties the load to the app rather than to a screen;
                    // preload() fills the cache without a view, and DATA keeps the original
                    // download on disk.
                    Glide.with(AppContextHolder.getApplicationContext()).load(img)
                            .apply(new RequestOptions().priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)).preload();
                }
            }
        });

    }

}
