package unnamed;

import com.obraren.sceneadsdk.news.home.data.NewsHomeDataBean;

/**
 * Told the news that {@link NewsLoader} loaded, or why it failed.
 */
public interface NewsLoadCallback {

    void onSuccess(NewsHomeDataBean newsBean);

    void onFail(String errorMsg);
}
