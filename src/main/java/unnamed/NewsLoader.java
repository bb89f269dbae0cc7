package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the news home page's data from the server; a page without news counts as a failure.
 */
public class NewsLoader extends ApiRequestBase {

    private static NewsLoader instance;

    private NewsLoader(Context context) {
        super(context);
    }

    public static synchronized NewsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NewsLoader(context);
        }
        return instance;
    }

    public void loadNews(NewsLoadCallback callback) {
        request("tool-appbase-service/api/news/home", defaultMode, new JSONObject(), response -> {
            JSONObject data = response.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("list");
            if (list == null || list.length() == 0) {
                callback.onFail("no news");
            } else {
                callback.onSuccess(new NewsHomeDataBean());
            }
        }, error -> callback.onFail(String.valueOf(error.getMessage())));
    }
}
