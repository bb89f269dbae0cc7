package com.obraren.vipgift.main.search.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obraren.vipgift.main.R;

/**
 * 在主线程刷新热词（1）、联想词（2）和默认提示词（3，页面没给提示词时）
 */
class SearchMessageHandler extends Handler {
    final SearchKeyLayout layout;

    SearchMessageHandler(SearchKeyLayout layout) {
        super(Looper.getMainLooper());
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (layout.relevanceList == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                boolean hasHot = layout.hotKeys != null && !layout.hotKeys.isEmpty();
                if (hasHot) {
                    layout.hotLayout.setHotList(layout.hotKeys);
                }
                layout.hotLayout.setVisibility(hasHot ? View.VISIBLE : View.GONE);
                layout.hotTipText.setVisibility(hasHot ? View.VISIBLE : View.GONE);
                break;
            case 2:
                boolean hasKeys = layout.relevanceKeys != null && !layout.relevanceKeys.isEmpty();
                layout.relevanceAdapter.setData(layout.relevanceKeys);
                layout.relevanceList.setVisibility(hasKeys ? View.VISIBLE : View.GONE);
                layout.recommendScroll.setVisibility(hasKeys ? View.GONE : View.VISIBLE);
                break;
            case 3:
                CharSequence hint = layout.searchEdit.getHint();
                if (hint == null || hint.toString().equals(layout.getContext().getString(R.string.search_page_default_hint))) {
                    layout.setSearchHint((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
