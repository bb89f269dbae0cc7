package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Offers copied text as a search: text of at least {@link #MIN_LENGTH} characters (a product
 * title) that was not already on the clipboard when the app last paused opens the search page.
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
        ARouter.getInstance().build("/search/SearchActivity")
                .withString("keyWord", text)
                .withString("searchEntrance", "剪切板")
                .navigation(activity);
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
