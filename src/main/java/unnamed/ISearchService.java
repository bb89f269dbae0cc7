package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The search provider: offers the text the user copied outside the app as a search.
 */
public interface ISearchService extends IProvider {

    void checkClipboardText(Activity activity);

    void setCheckSearchRecommend(boolean check);

    void onPause();
}
