package com.obraren.vipgift.business.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.web.WebViewHelper;
import com.obraren.vipgift.business.web.actionbarbutton.data.ActionBarButtonList;

/**
 * 把网页设置的按钮放进标题栏的菜单区
 */
public class ActionBarMenuController {

    private final Context mContext;
    private ViewGroup mContainer;

    public ActionBarMenuController(Context context) {
        mContext = context;
    }

    public void setButtons(ActionBarButtonList list, ViewGroup container, WebView webView) {
        clean();
        mContainer = container;
        if (list == null || list.getButtons() == null || container == null) {
            return;
        }
        for (ActionBarButtonList.Button button : list.getButtons()) {
            TextView view = new TextView(container.getContext());
            view.setText(button.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(mContext.getResources().getColor(R.color.vipgift_title_text));
            view.setGravity(Gravity.CENTER);
            view.setPadding(20, 0, 20, 0);
            view.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(button.getCallback())) {
                    WebViewHelper.evaluateJavascript(webView, "javascript:" + button.getCallback() + "()");
                } else if (!TextUtils.isEmpty(button.getAction())) {
                    NavigationUtils.navigation(button.getAction(), v.getContext());
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void clean() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }
    }
}
