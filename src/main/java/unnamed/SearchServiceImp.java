package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.view.SearchRecommendDialog;
import com.obraren.vipgift.main.search.view.SearchResultView;

import java.util.List;

/**
 * Offers copied text as a search: text of at least {@link #MIN_LENGTH} characters (a product
 * title) that was not already on the clipboard when the app last paused is searched, and its best
 * match is offered in {@link SearchRecommendDialog} (or the search page opens when nothing matches).
 */
@Route(path = "/search/provider/SearchServiceImp")
public class SearchServiceImp implements ISearchService {

    static final int MIN_LENGTH = 15;

    private Context mContext;
    private boolean mCheck = true;
    private String mLastText;

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private String clipboardText() {
        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = manager == null ? null : manager.getText();
        return text == null ? null : text.toString().trim();
    }

    @Override
    public void checkClipboardText(Activity activity) {
        String text = clipboardText();
        if (!mCheck || text == null || text.length() < MIN_LENGTH || text.equals(mLastText)) {
            return;
        }
        mLastText = text;
        // The copied title is searched first: its best match is offered in the recommend dialog,
        // whose button opens the full search; without a match the search page opens at once.
        new SearchResultPresenter(activity, new SearchResultView() {
            @Override
            public void updateListView(List<ProductInfo> productInfoList) {
                if (activity.isFinishing()) {
                    return;
                }
                if (productInfoList != null && !productInfoList.isEmpty()) {
                    SearchRecommendDialog dialog = new SearchRecommendDialog(activity);
                    dialog.setData(text, productInfoList.get(0));
                    dialog.show();
                } else {
                    ARouter.getInstance().build("/search/SearchActivity")
                            .withString("keyWord", text)
                            .withString("searchEntrance", "剪切板")
                            .navigation(activity);
                }
            }

            @Override
            public void setRecommenList(List<ProductInfo> productInfoList) {
            }

            @Override
            public void updateRecommendKeyList(List<RecommendKeyBean> recommendKeyBeans) {
            }

            @Override
            public void updateRecommendData(List<ProductInfo> productInfoList) {
            }

            @Override
            public void updateRelevanceView(List<KeyBean> keyBeans) {
            }

            @Override
            public void updateTotalCount(int totalCount) {
            }

            @Override
            public void close() {
            }
        }).getProductDataByAll(998, text, 0, 1, 1, -1, -1, -1, 0);
    }

    @Override
    public void setCheckSearchRecommend(boolean check) {
        mCheck = check;
    }

    @Override
    public void onPause() {
        mLastText = clipboardText();
    }
}
