package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Taps and shows of home items and products: opens the item's action with its path id and list
 * order, and sends the module click, module show and product exposure events. Also the image and
 * text helpers the holders share.
 */
public class ActionPathUtils {

    /** The debug page's switch: a tap on a home item also toasts its module and action. */
    public static boolean sToastInfo;

    public static void handleClick(Context context, HomeItemBean item) {
        if (context == null || item == null) {
            return;
        }
        trackItemClick(item);
        NavigationUtils.navigation(item.getAction(), context);
    }

    /**
     * An ad's click link may carry the touch-point macros __DOWN_X__, __DOWN_Y__, __UP_X__ and
     * __UP_Y__; they are filled in with where the finger went down and up.
     */
    public static void handleClick(Context context, HomeItemBean item, int downX, int downY, int upX, int upY) {
        if (context == null || item == null) {
            return;
        }
        trackItemClick(item);
        String action = item.getAction();
        if (action != null) {
            action = action.replace("__DOWN_X__", String.valueOf(downX)).replace("__DOWN_Y__", String.valueOf(downY))
                    .replace("__UP_X__", String.valueOf(upX)).replace("__UP_Y__", String.valueOf(upY));
        }
        NavigationUtils.navigation(action, context);
    }

    public static void handleClick(Context context, String action) {
        if (context == null) {
            return;
        }
        NavigationUtils.navigation(action, context);
    }

    public static void handleClick(Context context, ProductInfo product) {
        handleClick(context, product, null, null, false);
    }

    public static void handleClick(Context context, ProductInfo product, HomeModuleBean module) {
        handleClick(context, product, module, null, false);
    }

    /**
     * Opens the product's detail: the path id names the module's tab and the product's source id,
     * the list order is the product's position, and with addFatherSource the father source rides
     * along too.
     */
    public static void handleClick(Context context, ProductInfo product, HomeModuleBean module,
                                   String proFatherSource, boolean addFatherSource) {
        if (context == null || product == null) {
            return;
        }
        String action = product.getAction();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.CLICK_PRODUCE_ID, String.valueOf(product.getId()));
            if (module != null) {
                properties.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(module.getModuleId()));
                properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, module.getTitle());
                properties.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(module.getTabId()));
                action = setPathId(action, "T" + module.getTabId() + "_G" + product.getSourceId());
            }
            if (proFatherSource != null) {
                properties.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_CLICK_PRODUCE_DETAIL, properties);
        action = setSouceListOrder(action, product.getPosition());
        if (addFatherSource && !TextUtils.isEmpty(proFatherSource) && action != null) {
            action = action + (action.contains("?") ? "&" : "?") + "proFatherSource=" + proFatherSource;
        }
        NavigationUtils.navigation(action, context);
    }

    /**
     * The module click event alone; handleClickNavigation opens the module's "more" link.
     */
    public static void handleClick(Context context, HomeModuleBean module) {
        if (context == null || module == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(module.getModuleId()));
            properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, module.getTitle());
            properties.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(module.getTabId()));
            properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, module.getTabTitle());
            properties.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
    }

    public static void handleClickNavigation(Context context, HomeModuleBean module) {
        if (context == null || module == null) {
            return;
        }
        NavigationUtils.navigation(module.getMoreAction(), context);
    }

    public static void handleMoreClick(Context context, HomeModuleBean module) {
        handleClick(context, module);
        handleClickNavigation(context, module);
    }

    private static void trackItemClick(HomeItemBean item) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_CLICK_ID, String.valueOf(item.getModuleId()));
            properties.put(StatisticsKeys.MOD_CLICK_MOD_NAME, item.getModuleName());
            properties.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(item.getId()));
            properties.put(StatisticsKeys.MOD_CLICK_AD_NAME, item.getTitle());
            properties.put(StatisticsKeys.MOD_CLICK_TABID, String.valueOf(item.getPageId()));
            properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, item.getPageName());
            properties.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, item.getPosition());
            properties.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_CLICK, properties);
        if (sToastInfo) {
            ToastUtils.showSingleToast(AppContextHolder.getApplicationContext(), item.getModuleName() + "：" + item.getAction());
        }
    }

    /**
     * The item's show event, once per item.
     */
    public static void uploadShowStatistics(Context context, HomeItemBean item) {
        if (context == null || item == null || item.isHasShow()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_SHOW_ID, String.valueOf(item.getModuleId()));
            properties.put(StatisticsKeys.MOD_SHOW_MOD_NAME, item.getModuleName());
            properties.put(StatisticsKeys.MOD_SHOW_TABID, String.valueOf(item.getPageId()));
            properties.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, item.getPageName());
            properties.put(StatisticsKeys.MOD_CLICK_ADID, String.valueOf(item.getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.NEW_MOD_SHOW, properties);
        item.setHasShow(true);
    }

    /**
     * A product's exposure, once per product; module may be null.
     */
    public static void uploadShowStatistics(Context context, ProductInfo product, HomeModuleBean module, String uploadFrom) {
        String moduleName = module != null ? module.getTitle() : product == null ? null : product.getModuleName();
        uploadKeyExposureViewStatistics(context, product, moduleName, uploadFrom, product == null ? null : product.getSourcePath(), null);
    }

    public static void uploadKeyExposureViewStatistics(Context context, ProductInfo product, String moduleName) {
        uploadKeyExposureViewStatistics(context, product, moduleName, null, null, null);
    }

    public static void uploadKeyExposureViewStatistics(Context context, ProductInfo product, String moduleName,
                                                       String pageTitle, String proFatherSource, String searchWay) {
        if (context == null || product == null || product.isHasShow()) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.VIEW_PRODUCE_ID, String.valueOf(product.getId()));
            properties.put(StatisticsKeys.MOD_SHOW_MOD_NAME, moduleName);
            properties.put(StatisticsKeys.EXPOSURE_PAGE, pageTitle);
            properties.put(StatisticsKeys.PRO_FATHER_SOURCE, proFatherSource);
            properties.put(StatisticsKeys.SEARCH_WAY, searchWay);
            properties.put(StatisticsKeys.SOURCE_SHOP, product.getSourceShop());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, properties);
        product.setHasShow(true);
    }

    public static void uploadShowStatisticsSearch(Context context, ProductInfo product, String proFatherSource,
                                                  String searchWay, String searchKeyword) {
        if (product != null && !product.isHasShow()) {
            uploadKeyExposureViewStatistics(context, product, searchKeyword, "搜索结果", proFatherSource, searchWay);
        }
    }

    /**
     * Appends pathId to the action, or extends a pathId it has already with a comma:
     * "a?x=1" gives "a?x=1&pathId=T2", "a?pathId=P" gives "a?pathId=P,T2".
     */
    public static String setPathId(String action, String pathId) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(pathId)) {
            return action;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([?&]pathId=)([^&]*)").matcher(action);
        if (m.find()) {
            return action.substring(0, m.end()) + "," + pathId + action.substring(m.end());
        }
        return action + (action.contains("?") ? "&" : "?") + "pathId=" + pathId;
    }

    /**
     * Adds the item's place in its list as souceListOrder, which the product pages read.
     */
    public static String setSouceListOrder(String action, int position) {
        if (TextUtils.isEmpty(action)) {
            return action;
        }
        return action + (action.contains("?") ? "&" : "?") + "souceListOrder=" + position;
    }

    /**
     * Shows text in the server's colour ("#RRGGBB"), or in defaultColor when it gives none or a bad one.
     */
    public static void setTextStyle(TextView textView, String color, int defaultColor, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        int textColor = defaultColor;
        if (!TextUtils.isEmpty(color)) {
            try {
                textColor = Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                textColor = defaultColor;
            }
        }
        textView.setTextColor(textColor);
    }

    public static void updateImg(Context context, ImageView view, String url) {
        updateImg(context, view, url, 0, 0, false, null, 0, false, 0, null);
    }

    public static void updateImg(Context context, ImageView view, String url, int placeholderRes) {
        updateImg(context, view, url, 0, 0, false, null, placeholderRes, false, 0, null);
    }

    public static void updateImg(Context context, ImageView view, String url, int radius,
                                 RoundedCornersTransformation.CornerType cornerType) {
        updateImg(context, view, url, 0, 0, true, null, 0, false, radius, cornerType);
    }

    public static void updateImg(Context context, ImageView view, String url, int width, int height, boolean centerCrop) {
        updateImg(context, view, url, width, height, centerCrop, null, 0, false, 0, null);
    }

    public static void updateImg(Context context, ImageView view, String url, int width, int height, boolean centerCrop,
                                 String thumbUrl, int placeholderRes, boolean asBitmap) {
        updateImg(context, view, url, width, height, centerCrop, thumbUrl, placeholderRes, asBitmap, 0, null);
    }

    /**
     * Loads url into view: sized width x height when both are given, cropped to the view, with a
     * placeholder drawable, a thumbnail url loaded first, as a still image (no GIF) and with
     * rounded corners when asked.
     */
    public static void updateImg(Context context, ImageView view, String url, int width, int height, boolean centerCrop,
                                 String thumbUrl, int placeholderRes, boolean asBitmap, int radius,
                                 RoundedCornersTransformation.CornerType cornerType) {
        if (context == null || view == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        if (radius > 0 && cornerType != null) {
            options = centerCrop
                    ? options.transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType))
                    : options.transform(new RoundedCornersTransformation(radius, 0, cornerType));
        } else if (centerCrop) {
            options = options.centerCrop();
        }
        RequestBuilder<?> request = asBitmap
                ? Glide.with(context).asBitmap().load(url)
                : Glide.with(context).load(url);
        if (!TextUtils.isEmpty(thumbUrl)) {
            request = asBitmap
                    ? Glide.with(context).asBitmap().load(url).thumbnail(Glide.with(context).asBitmap().load(thumbUrl))
                    : Glide.with(context).load(url).thumbnail(Glide.with(context).load(thumbUrl));
        }
        request.apply(options).into(view);
    }

    /**
     * A product picture in a one-column row.
     */
    public static void updateImgSingle(ImageView view, String url, String sourceId) {
        if (view != null) {
            updateImg(view.getContext(), view, url, 0, 0, true);
        }
    }

    /**
     * A product picture in a two-column grid, sized to its cell.
     */
    public static void updateImgDouble(ImageView view, String url, int width, int height, String sourceId) {
        if (view != null) {
            updateImg(view.getContext(), view, url, width, height, true);
        }
    }
}
