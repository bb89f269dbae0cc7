package unnamed;

import android.content.Context;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.statistics.StatisticsEvents;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方（DSP）广告的曝光
 */
public class AdExposureReporter {

    private static AdExposureReporter sInstance;

    public static synchronized AdExposureReporter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdExposureReporter();
        }
        return sInstance;
    }

    public static void expoSureStatics(Context context, DspInfo dspInfo) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.MOD_CLICK_AD_NAME, dspInfo.getTitle());
            properties.put(StatisticsKeys.EXPOSURE_PAGE, dspInfo.getAd_source_mark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StatisticsEvents.KEY_EXPOSURE_VIEW, properties);
    }
}
