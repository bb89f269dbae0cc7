package unnamed;

import com.obraren.vipgift.business.utils.AppInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉起电商下单的统计数据：从哪一页进入的下单
 */
public class TuneUpHelper {

    public static JSONObject newTuneUp() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("last_page_title", AppInfoManager.getInstance().getLastTitle());
            properties.put("last_page_url", AppInfoManager.getInstance().getLastPageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
