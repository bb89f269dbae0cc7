/*
 * Full-screen dialog that decides whether a tab's cover layer may appear, binds the chosen
 * LayerItemBean to its image view and reports show and click events to Sensors. A host sets tabId,
 * pageTitle and justOnce, then calls start(). start() consults LayerManager, the mall service's
 * shared visibility flag and per-day preferences. On success it either loads the image or hands
 * off to the super red-packet dialog, stores the item as the view tag for AdClickListener, and
 * raises the shared flag. Static helpers append tracking parameters to action urls, and clean()
 * nulls both contexts so later start() calls fail at once.
 */
package com.obraren.vipgift.business.layer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.ImageLoader;
import com.obraren.vipgift.business.utils.AppConfigManager;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.DialogAnimationUtils;

/**
 * Full-screen cover-layer popup for a tab page. start() picks the item and records the show; the
 * dialog shows once its image has loaded.
 */
public class CommonCoverLayerDialog extends Dialog {
    private Context context;
    @BindView(R.id.adv_iv)
    LottieAnimationView mAdvIv;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    @BindView(R.id.common_dialog_layer)
    RelativeLayout mCommonDialogLayer;
    private final View rootView;
    /**
     * Application context used for LayerManager, preferences and navigation; only clean() clears
     * it.
     */
    Context appContext;
    private LayerItemBean currentBean;
    /**
     * Identifies the tab in LayerManager lookups, in preference keys and in the click path id.
     */
    int tabId;
    String pageTitle;
    /**
     * When set, start() refuses a tab already recorded as shown and records the tab once an item
     * is picked.
     */
    private boolean justOnce;

    public CommonCoverLayerDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        // Must come before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        // Zero decor padding, together with MATCH_PARENT width and height, stretches the window
        // over the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Outside taps do not close the dialog; the close button and the image click do.
        setCanceledOnTouchOutside(false);
        appContext = context.getApplicationContext();
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.common_cover_layer_layout, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        // Listeners are attached only after bind, because mCloseIv is null until then.
        mCloseIv.setOnClickListener(new CloseClickListener(this));
        setOnDismissListener(new CoverLayerDismissListener(this));
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the activity context once the dialog is detached. appContext is kept, so start()
        // still passes its first check.
        context = null;
    }

    /**
     * 神策统计弹窗展示和弹窗点击
     * @param isShow 判断弹窗是展示还是点击
     * @param isTabAdPop 为 true 时另外上报广告展示/点击事件
     */
    final void trackPopShow(String pop_id, String pop_title, String pop_belong_homepage_tab_title, boolean isShow, String ad_headline, String ad_position, boolean isTabAdPop) {
        // A JSONException while filling fields is only printed; the event is still sent with
        // whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pop_id", pop_id);
            jsonObject.put("pop_title", pop_title);
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, pop_belong_homepage_tab_title);
            jsonObject.put(StatisticsKeys.IS_TAB_AD_POP_SHOW, isTabAdPop);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isShow) {
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_SHOW, jsonObject);
        } else {
            SensorsDataAPI.sharedInstance().track(StatisticsEvents.POP_CLICK, jsonObject);
        }

        // The ad events describe the same pop as an ad: ad_id is the pop id, ad_headline is the
        // pop title, and ad_subheading is the description passed in as ad_headline.
        if (isTabAdPop) {

            JSONObject obj = new JSONObject();
            try {
                obj.put("$title", pop_belong_homepage_tab_title);
                obj.put("ad_position", ad_position);
                obj.put("ad_id", pop_id);
                obj.put("ad_headline", pop_title);
                obj.put("ad_subheading", ad_headline);

                if (isShow) {
                    SensorsDataAPI.sharedInstance().track("ad_show", obj);
                } else {
                    SensorsDataAPI.sharedInstance().track("ad_click", obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void isJustOnce(boolean justOnce) {
        this.justOnce = justOnce;
    }

    /**
     * Gates run in this order: cleared context, once per page, another layer already visible, the
     * tab's layers not yet loaded, then a per-day, per-tab interval. Returns true once an item is bound; it never calls show().
     */
    public boolean start(boolean addLook) {
        // After clean() this check fails on every call, so the dialog cannot start again.
        if (appContext == null) {
            return false;
        }
        LogUtils2.cptLog("开始展示浮窗:" + tabId + "   ");
        if (justOnce) {
            if (LayerManager.getInstance(appContext).getThisPageHasShow(tabId)) {
                return false;
            }
        }
        LogUtils2.cptLog("开始展示浮窗:" + tabId + "   111");
        // The flag is shared through the mall service and raised below when an item is bound, so a
        // second cover layer is refused while it stays set.
        if (AccountManager.getInstance().getMallService().isDialogLayerVisible()) {
            return false;
        }
        LogUtils2.cptLog("开始展示浮窗:" + tabId + "   222");
        // The tab's layers have not come from the server yet: nothing to show, the day's turn kept.
        if (LayerManager.getInstance(appContext).getDialogLayerList(tabId) == null) {
            return false;
        }
        PreferenceHelper sp = PreferenceHelper.getAdvertisementDialogPrivatePreference(appContext);
        // The key combines today's date string and the tab. Each day therefore starts with no
        // record (-1), and the first call of the day passes this check.
        long storedTime = sp.getLong("COVERLAYER" + DateUtils.getStringDateShort() + tabId, -1);
        if (storedTime != -1) {
            int interval = sp.getInt(LayerManager.TAB_SWITCH_TIME_TAB + tabId, LayerManager.TAB_SWITCH_TIME_DEFAULT);
            long currentTime = System.currentTimeMillis();
            // The elapsed time must exceed the interval. With a stored 1,000,000, an interval of
            // 60,000 and a current time of 1,050,000, the difference 50,000 fails. At 1,070,000
            // the timestamp is refreshed and the search goes on.
            if (!(currentTime - storedTime > interval)) {
                return false;
            } else {
                sp.putLong("COVERLAYER" + DateUtils.getStringDateShort() + tabId, System.currentTimeMillis());
            }
        } else {
            sp.putLong("COVERLAYER" + DateUtils.getStringDateShort() + tabId, System.currentTimeMillis());
        }
        // The timestamp is saved before any item is chosen, so the interval restarts even when no
        // item qualifies below.
        sp.commitImmediate();
        List<LayerItemBean> mAllLayerList = LayerManager.getInstance(appContext).getDialogLayerList(tabId);
        if (mAllLayerList != null && mAllLayerList.size() > 0) {
            // List order decides which item is bound. The first item whose activity check passes
            // and whose daily look count addTodayLookNum accepts wins, and addLook is passed
            // through unchanged.
            for (LayerItemBean item : mAllLayerList) {
                if (LayerManager.getInstance(appContext).checkIsJoinSomeActivity(item.getActivityId())) {
                    if (LayerManager.getInstance(appContext).addTodayLookNum(item.getId(), tabId, addLook)) {
                        LogUtils2.cptLog("弹窗 id=" + item.getId() + " tabId=" + tabId + "imgUrl=" + item.getImg());
                        currentBean = item;
                        if (justOnce) {
                            LayerManager.getInstance(appContext).putHasShowPageTabId(tabId);
                        }
                        // A type 8 item goes to the mall service's super red-packet dialog only
                        // when both the configured url and background are non-empty. Otherwise the
                        // image is loaded, and ImageLoadCallback takes over from there.
                        if (item.getType() != null && item.getType() == 8
                                && !"".equals(AppConfigManager.getInstance().getSuperRedpacketTaobaoUrl())
                                && !"".equals(AppConfigManager.getInstance().getSuperRedpacketTaobaoBg())) {
                            //超级红包弹窗
                            AccountManager.getInstance().getMallService().showSuperRedpacket11Dialog(context);
                        } else {
                            ImageLoader.autoLoadImageJson(mAdvIv, item.getJsonImg(), item.getImg(), new ImageLoadCallback(this));
                        }

                        // The item is stored in the tag for AdClickListener on both paths,
                        // including the red-packet one.
                        mAdvIv.setTag(R.id.adv_iv, item);
                        mAdvIv.setOnClickListener(new AdClickListener(this));

                        AccountManager.getInstance().getMallService().setDialogLayreVisible(true);
                        // isTabAdPop is true only for items of type 3.
                        trackPopShow(String.valueOf(item.getId()), item.getTitle(), pageTitle, true, item.getDescription(), String.valueOf(item.getmModuleId()), (item.getType() != null && item.getType().equals(3)));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private String formatJoinCount(Integer joinCount) {
        // Null gives fixed text. Counts of 10000 or more are shown in units of ten thousand with
        // one decimal, so 12345 gives "1.2万"; smaller counts are printed as they are.
        if (joinCount == null) {
            return "还没人成功开团";
        }
        if (joinCount >= 10000) {
            String format = String.format("%.1f万", joinCount / 10000.0);
            return format + "人成功开团";
        }
        return joinCount + "人成功开团";
    }

    public static String setPathId(String oldUrl, String pathId) {
        // An empty url or an empty path id returns the url unchanged.
        if (TextUtils.isEmpty(oldUrl) || TextUtils.isEmpty(pathId)) {
            return oldUrl;
        }
        StringBuffer result = new StringBuffer();
        if (oldUrl.contains("pathId")) {
            String[] split = oldUrl.split("\\?|&");
            for (String value : split) {
                if (value.startsWith("pathId")) {
                    String finValue = value.substring(7);
                    result.append(oldUrl.replace(finValue, finValue + "," + pathId));
                    break;
                }
            }
        } else {
            result.append(oldUrl);
            if (oldUrl.contains("?")) {
                result.append('&');
            } else {
                result.append('?');
            }
            result.append("pathId");
            result.append("=");
            result.append(pathId);
        }
        // If "pathId" occurs but no segment starts with it, nothing was appended and the url comes
        // back unchanged.
        return result.length() > 0 ? result.toString() : oldUrl;
    }
    /**
     * Works like setPathId for the proFatherSource parameter, except that only an empty url
     * returns early.
     */
    public static String setProFatherSource(String oldUrl, String pathId) {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }
        StringBuffer result = new StringBuffer();
        if (oldUrl.contains("proFatherSource")) {
            String[] split = oldUrl.split("\\?|&");
            for (String value : split) {
                if (value.startsWith("proFatherSource")) {
                    // The offset 16 skips "proFatherSource=".
                    String finValue = value.substring(16);
                    result.append(oldUrl.replace(finValue, finValue + "," + pathId));
                    break;
                }
            }
        } else {
            result.append(oldUrl);
            if (oldUrl.contains("?")) {
                result.append('&');
            } else {
                result.append('?');
            }
            result.append("proFatherSource");
            result.append("=");
            result.append(pathId);
        }
        return result.length() > 0 ? result.toString() : oldUrl;
    }

    final boolean isActivityDestroyed() {
        // A context with no activity behind it is reported as destroyed.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            return activity.isDestroyed();
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the scale-in animation on the root view each time the dialog starts.
        rootView.startAnimation(DialogAnimationUtils.getCenterScaleInAnimation(getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        rootView.startAnimation(DialogAnimationUtils.getCenterScaleOutAnimation(getContext()));
    }

    /**
     * After this call start() returns false at its first check, and nothing here restores the
     * contexts.
     */
    public void clean() {
        appContext = null;
        context = null;
    }
}
