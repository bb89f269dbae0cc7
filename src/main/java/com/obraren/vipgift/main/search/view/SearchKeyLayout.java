/*
 * Drives the keyword-entry side of a search page. Typed text, clicks on history and hot-word
 * chips, hint rows and event-bus word clicks all lead to handleSearch or the callback's
 * startSearch. The data manager is created in init, then started from bindViews once the views
 * exist, and it reports back through the SearchView update methods. Those methods hand their
 * results to the message handler. The view switches between edit mode (edit box and search button)
 * and a title bar that shows the searched keyword; handleSearch enters title-bar mode and
 * backToKeyLayout leaves it. Detaching unregisters from the event bus and nulls the handler and
 * data manager, so late callbacks are dropped.
 */
package com.obraren.vipgift.main.search.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.KeyboardUtils;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.adapter.RelevanceAdapter;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.SearchDataManager;
import unnamed.WordClickEvent;

public class SearchKeyLayout extends RelativeLayout implements SearchView {

    /**
     * These message codes go to the handler and are also matched against WordClickEvent.getWhat()
     * in handleSearchEvent. Because they are final and set from constants, they can serve as
     * switch case labels.
     */
    private final int hotMessageWhat = 1;
    private final int relevanceMessageWhat = 2;
    private final int hintMessageWhat = 3;

    EditText searchEdit;
    ScrollView recommendScroll;
    ListView relevanceList;
    KeyLayout historyLayout;
    KeyLayout hotLayout;
    TextView hotTipText;
    FrameLayout historyTipLayout;
    private TextView historyMoreText;

    private ImageView backButton;
    private FrameLayout searchButton;
    ImageView clearSearchButton;
    private ImageView clearHistoryButton;

    private LinearLayout hotContainer;

    LinearLayout searchTitleBar;
    private TextView searchKeyText;
    private ImageView clearSearchButton2;
    private FrameLayout searchGuideLayout;
    private ImageView searchVideoButton;
    private LinearLayout videoTutorialLayout;

    SearchDataManager dataManager;
    List<KeyBean> hotKeys;
    List<String> historyKeys;
    private PreferenceHelper preferences;

    /**
     * Clipboard contents captured once in init, used to label a search as copied rather than
     * typed.
     */
    private String clipboardText;

    /**
     * Read in init but not used by the code shown here.
     */
    private int touchSlop;

    List<KeyBean> relevanceKeys;

    RelevanceAdapter relevanceAdapter;

    private String currentHint;
    private String defaultHint;
    private TextView copyTipText;
    private ImageView searchStepImage;
    private ImageView searchVideoImage;
    /**
     * Records a keyboard-open request so that bindViews can repeat it when autoOpenKeyBoard ran
     * before the edit box was inflated.
     */
    private boolean autoOpenPending = false;

    SearchKeyCallback searchKeyCallback;
    private boolean detached;

    String searchEntrance;

    /**
     * Set once any broadcast text arrives and never cleared here.
     */
    private boolean hasBroadcast;

    boolean surpriseRedDialogVisible;

    public void setSurpriseRedDialogVisible(boolean surpriseRedDialogVisible) {
        this.surpriseRedDialogVisible = surpriseRedDialogVisible;
    }

    /**
     * Runs on the main thread while the view is attached, because registration happens in
     * onAttachedToWindow. Event types other than 2 and 3 are ignored. searchKeyCallback is called
     * without a null check, so an event that arrives before setSearchKeyCallback would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchEvent(WordClickEvent wordClickEvent) {
        switch (wordClickEvent.getWhat()) {
            // Relevance word: searches it with a fixed source, adds it to history and shows it in
            // the title bar.
            case relevanceMessageWhat:
                String clickWord = (String) wordClickEvent.getData();
                searchKeyCallback.startSearch(clickWord, "relevance_horizontal");
                dataManager.addHistory(clickWord);
                searchKeyText.setText(clickWord);
                break;
            case hintMessageWhat:
                RecommendKeyBean recommendKeyBean = wordClickEvent.recommendKeyBean;
                String recommendWord = wordClickEvent.getData().toString().trim();
                // When the recommendation is marked as connecting (isConnect == 1), it is appended
                // to the word already in the title bar. For example, a previous word "shoes" and a
                // recommendation "red" produce "shoes red". An empty or blank title-bar text
                // leaves the recommendation on its own.
                if (recommendKeyBean.isConnect == 1 && !TextUtils.isEmpty(searchKeyText.getText())) {
                    String previousWord = searchKeyText.getText().toString().trim();
                    if (!TextUtils.isEmpty(previousWord)) {
                        recommendWord = String.format("%s %s", previousWord, recommendWord);
                    }
                }
                searchKeyCallback.startSearch(recommendKeyBean.recommendId, recommendWord, "大家都在搜");
                dataManager.addHistory(recommendWord);
                searchKeyText.setText(recommendWord);
                break;
        }
    }

    public SearchKeyLayout(Context context) {
        this(context, null);
    }

    public SearchKeyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchKeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Registration is paired with the unregister in onDetachedFromWindow, so events only arrive
     * while the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Tears down the state that the data manager and handler could use after detach. handler is
     * nulled, so the update methods' null checks discard late results. Pending hint messages are
     * not removed here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        detached = true;
        searchKeyCallback = null;
        dataManager.destroy();
        dataManager = null;
        handler.removeMessages(relevanceMessageWhat);
        handler.removeMessages(hotMessageWhat);
        handler = null;
        hotKeys = null;
        historyKeys = null;
        relevanceList = null;
    }

    /**
     * Views only exist after inflation, so all lookups, listeners and the first data load wait
     * until this point rather than running in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Called from the constructor, before inflation, so it touches no child views.
     */
    private void init() {
        ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only clipboard text of at least 15 characters is kept; for example, a 10-character
        // string becomes null and can never mark a search as "handcopy".
        if (manager.getText() != null) {
            clipboardText = manager.getText().toString();
            if (clipboardText.length() < 15) {
                clipboardText = null;
            }
        }
        dataManager = new SearchDataManager(getContext(), this);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        this.preferences = PreferenceHelper.getDefaultSharedPreference(getContext());

        // The channel check can replace the default hint. currentHint starts equal to it, and
        // performSearch compares the two to decide whether an empty search is allowed.
        defaultHint = getContext().getString(R.string.search_page_default_hint);
        if (ChannelUtils.isPddVipgift()) {
            defaultHint = getContext().getString(R.string.search_page_default_hint_pdd);
        }
        currentHint = defaultHint;
    }

    private void bindViews() {
        // Reset because inflation can follow an earlier detach, which set this flag to true.
        detached = false;
        searchEdit = findViewById(R.id.edittext_search);
        searchEdit.setHint(currentHint);
        // Repeats a keyboard request made before searchEdit existed, when autoOpenKeyBoard could
        // only set the flag.
        if(autoOpenPending) {
            autoOpenKeyBoard();
        }
        recommendScroll = findViewById(R.id.layout_recommend);
        relevanceList = findViewById(R.id.layout_relevance);
        historyLayout = findViewById(R.id.layout_history);
        hotLayout = findViewById(R.id.layout_hot);
        // History starts limited to three lines; the "more" button raises this to 20 and clearing
        // history brings it back to 3.
        historyLayout.setLimitLineNum(3);
        backButton = findViewById(R.id.btn_back);
        searchButton = findViewById(R.id.btn_search);
        clearSearchButton = findViewById(R.id.btn_clear_search);
        clearHistoryButton = findViewById(R.id.btn_clear_history);
        hotTipText = findViewById(R.id.tip_hot);
        historyTipLayout = findViewById(R.id.tip_history);
        historyMoreText = findViewById(R.id.layout_history_more);
        hotContainer = findViewById(R.id.ll_hot);
        searchKeyText = findViewById(R.id.tv_key_search);
        searchTitleBar = findViewById(R.id.title_bar_2);
        clearSearchButton2 = findViewById(R.id.btn_clear_search_2);
        searchGuideLayout = findViewById(R.id.layout_search_guide);
        searchVideoButton = findViewById(R.id.btn_search_video);
        searchStepImage = (ImageView) findViewById(R.id.iv_search_step);
        videoTutorialLayout = findViewById(R.id.tv_jump_video_tutorial);
        copyTipText = (TextView) findViewById(R.id.tv_title_copy_tip);
        searchVideoImage = findViewById(R.id.iv_search_video);

        // The adapter must be set before bindListeners attaches the item click listener, and
        // before initData can deliver relevance results.
        relevanceAdapter = new RelevanceAdapter();
        relevanceList.setAdapter(relevanceAdapter);

        bindListeners();

        // Runs last, after every view and listener is ready, because the data manager answers
        // through the update methods that touch these views.
        dataManager.initData();
    }

    private void bindListeners() {

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back is layered: it first leaves title-bar mode, then closes an open relevance
                // list, and only then closes the page. With no callback set, the last step does
                // nothing.
                if (searchTitleBar.isShown()) {
                    backToKeyLayout(true);
                } else if (isRelevanceListShown()) {
                    hideRelevanceList();
                } else if (searchKeyCallback != null) {
                    KeyboardUtils.hideKeyBoard(getContext(), searchEdit);
                    searchKeyCallback.close();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        searchTitleBar.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                backToKeyLayout(false);
            }
        });

        clearSearchButton2.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                backToKeyLayout(true);
            }
        });

        searchButton.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // A search already shown in the title bar blocks another search until the user
                // returns to edit mode.
                if (searchTitleBar.isShown()) {
                    return;
                }
                performSearch();
            }
        });

        clearSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchEdit.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        clearHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing history resets the expanded limit. The click is tracked under the same
                // element content as "see more history".
                historyLayout.setLimitLineNum(3);
                dataManager.clearHistory();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$title", "搜索页");
                    jsonObject.put("$element_content", "查看更多历史");
                    SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        historyMoreText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                historyLayout.setLimitLineNum(20);
                dataManager.seeMoreHistory();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Text, editor-action, relevance and chip listeners each receive this layout, so their
        // work comes back through its public methods.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        relevanceList.setOnItemClickListener(new RelevanceItemClickListener(this));

        hotLayout.setOnItemSelect(new HotItemSelectListener(this));

        historyLayout.setOnItemSelect(new HistoryItemSelectListener(this));
    }

    /**
     * The 100 ms post gives the edit box time to be laid out before the keyboard task runs. The
     * flag stays set, so a later bindViews would open the keyboard again.
     */
    public void autoOpenKeyBoard(){
        autoOpenPending = true;
        if(searchEdit != null) {
            searchEdit.postDelayed(new AutoOpenKeyboardTask(this),100);
        }
    }

    /**
     * Drops results for a stale query: if the user has typed "ab" when results for "a" arrive, the
     * trimmed text no longer matches and the list is ignored.
     */
    @Override
    public void updateRelevanceView(String key, List<KeyBean> relevanceKeys) {
        if (handler == null) {
            return;
        }
        if (!searchEdit.getText().toString().trim().equals(key)) {
            return;
        }
        this.relevanceKeys = relevanceKeys;
        handler.sendEmptyMessage(relevanceMessageWhat);
    }

    @Override
    public void updateHintTextView(String titleHot) {
        if (handler == null) {
            return;
        }
        // obtainMessage already sets what to the hint code, so the assignment below repeats it.
        // The hint text travels in obj.
        Message message = handler.obtainMessage(hintMessageWhat);
        message.what = hintMessageWhat;
        message.obj = titleHot;
        handler.sendMessage(message);
    }

    /**
     * Only records that broadcast text arrived; neither the key nor the text is stored.
     */
    @Override
    public void updateBroadcastText(String key, String broadCastText) {
        hasBroadcast = true;
    }

    public void updateBroadcastView() {
        if (!hasBroadcast) {
            return;
        }
    }


    /**
     * Stores the list in a field and lets the handler apply it on its own turn. Nothing is posted
     * after detach.
     */
    @Override
    public void updateHotView(List<KeyBean> hotKeys) {
        if (handler == null) {
            return;
        }
        this.hotKeys = hotKeys;
        handler.sendEmptyMessage(hotMessageWhat);
    }

    public void setSearchEntrance(String searchEntrance) {
        this.searchEntrance = searchEntrance;
    }

    /**
     * Unlike the other update methods, this one touches views directly and has no handler or
     * detach check. A null list would throw on size().
     */
    @Override
    public void updateHistoryView(List<String> historyKeys) {
        this.historyKeys = historyKeys;
        if (historyKeys.size() > 0) {
            historyTipLayout.setVisibility(View.VISIBLE);
            historyLayout.setHistoryList(historyKeys);
            historyLayout.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(VISIBLE);
            //历史词条数量超过显示数量时显示"更多"
            if ((historyKeys.size() - historyLayout.getItemRectCount()) > 0) {
                historyMoreText.setVisibility(VISIBLE);
            } else {
                historyMoreText.setVisibility(GONE);
            }
            searchGuideLayout.setVisibility(View.GONE);
            videoTutorialLayout.setVisibility(VISIBLE);
        } else {
            historyTipLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            historyMoreText.setVisibility(GONE);
            clearHistoryButton.setVisibility(View.INVISIBLE);
            // With no history, the search guide takes the history block's place and the video
            // tutorial link is hidden.
            searchGuideLayout.setVisibility(View.VISIBLE);
            videoTutorialLayout.setVisibility(GONE);
        }
        // This channel-specific copy text and guide image are applied whether or not history
        // exists.
        if (ChannelUtils.isPddVipgift()) {
            copyTipText.setText("复制「拼多多标题」查找内部优惠券");
            searchStepImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.search_step_guide_pdd));
            searchVideoImage.setVisibility(GONE);
            searchVideoButton.setVisibility(GONE);
        }
    }

    /**
     * Implemented by the host page: startSearch runs a query with a source label, back is told
     * when edit mode returns, and close ends the page.
     */
    public interface SearchKeyCallback {
        void refreshSearch(String keyword);

        void startSearch(String recommendId, String keyword, String hintHot);

        void startSearch(String keyword, String source);

        void back();

        void close();

    }


    public void setSearchKeyCallback(SearchKeyCallback searchKeyCallback) {
        this.searchKeyCallback = searchKeyCallback;
    }

    /**
     * Order matters: the callback starts the query and history records it before the view switches
     * to title-bar mode. A DelayedSearchTask is then posted 100 ms later. searchKeyCallback and
     * dataManager must be non-null, so this must not run after detach.
     */
    public void handleSearch(String keyword, String source) {
        searchKeyCallback.startSearch(keyword, source);
        dataManager.addHistory(keyword);
        searchEdit.setVisibility(INVISIBLE);
        searchButton.setVisibility(INVISIBLE);
        searchTitleBar.setVisibility(VISIBLE);
        searchKeyText.setText(keyword);

        postDelayed(new DelayedSearchTask(this), 100);
    }

    /**
     * true clears the edit box. false copies the title-bar keyword back into it with the cursor at
     * the end, so the user can refine it. Either way the keyboard reopens and the callback's
     * back() runs, which must not be null.
     */
    public void backToKeyLayout(boolean isDefaultClickBack) {
        if (isDefaultClickBack) {
            searchEdit.setText("");
        } else {
            String defaultSearch = searchKeyText.getText().toString();
            searchEdit.setText(defaultSearch);
            searchEdit.setSelection(defaultSearch.length());
        }
        searchTitleBar.setVisibility(INVISIBLE);
        searchButton.setVisibility(VISIBLE);
        searchEdit.setVisibility(VISIBLE);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchKeyCallback.back();
        KeyboardUtils.showKeyBoard(getContext(), searchEdit);
    }
    public void hiddenKeyBoard() {
        KeyboardUtils.hideKeyBoard(getContext(), searchEdit);
    }

    /**
     * Clearing the text is what closes the relevance list here; the method itself changes no
     * visibility.
     */
    public void hideRelevanceList() {
        searchEdit.setText("");
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        KeyboardUtils.showKeyBoard(getContext(), searchEdit);
    }

    /**
     * Hints arrive as one '|'-separated string; the pipe is escaped because split takes a regex.
     * For "a|b|c", the edit box hint becomes "a" and all three, "a" included, are built as
     * clickable rows. A single hint only sets the edit box hint and hides the row container.
     * hotContainer is used unguarded, so this needs bindViews to have run, while the searchEdit
     * null check covers the case where it has not.
     */
    public void setSearchHint(String searchHint) {
        if (TextUtils.isEmpty(searchHint)) {
            return;
        }
        String[] hintArray = searchHint.split("\\|");
        if (hintArray.length > 1) {
            hotContainer.setVisibility(View.VISIBLE);
            currentHint = hintArray[0];
            buildHintViews(hintArray);
        } else {
            hotContainer.setVisibility(View.GONE);
            currentHint = searchHint;
        }
        if (searchEdit != null) {
            searchEdit.setHint(currentHint);
        }
    }

    /**
     * Lays out hints two per row. An even index starts a new row, and every row after the first
     * gets a 6dp top margin. A row is added when it holds two items or the last hint is reached.
     * With 3 hints: row one gets hints 0 and 1 and is added at index 1; row two gets hint 2 and is
     * added at index 2. Rows are added to whatever hotContainer already holds.
     */
    private void buildHintViews(String[] hintArray) {
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hlp.topMargin = getResources().getDimensionPixelSize(R.dimen.cpt_6dp);
        // Weight 1 splits each row's width equally between its hints. The same params object is
        // shared by every TextView.
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        tlp.rightMargin = getResources().getDimensionPixelSize(R.dimen.cpt_12dp);


        LinearLayout hll = null;
        for (int i = 0; i < hintArray.length; i++) {
            int num = i % 2;
            if (num == 0) {
                hll = new LinearLayout(getContext());
                if (i != 0) {
                    hll.setLayoutParams(hlp);
                }
            }

            TextView textView = new TextView(getContext());
            final String hint = hintArray[i].trim();
            textView.setText(hint);
            textView.setTextColor(getResources().getColor(R.color.color_222222));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView.setLayoutParams(tlp);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    trackDefaultSearchClick();
                    trackHotTitleClick(hint);
                    handleSearch(hint, "titleHot");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            hll.addView(textView);
            // A show event fires for each hint each time the rows are built.
            trackHotTitleShow(hint);

            if (num == 1 || i == (hintArray.length - 1)) {
                hotContainer.addView(hll);
            }

        }
    }


    /**
     * Shared by hint-row clicks, but not by performSearch's empty-input path.
     */
    final void trackDefaultSearchClick() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$title", "搜索页");
            jsonObject.put("$element_content", "点击默认搜索词");
            SensorsDataAPI.sharedInstance().track("$AppClick", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void trackHotTitleClick(String hotTitle) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("search_hottitle", hotTitle);
            SensorsDataAPI.sharedInstance().track("search_hottitle_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void trackHotTitleShow(String hotTitle) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("search_hottitle", hotTitle);
            SensorsDataAPI.sharedInstance().track("search_hottitle_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isShown also requires every ancestor to be visible, so a hidden parent makes this false.
     */
    public boolean isRelevanceListShown() {
        return relevanceList.isShown();
    }

    /**
     * Typed text that matches the saved clipboard text is labelled "handcopy"; other text is
     * "handinput". Since only the keyword is trimmed, clipboard text with surrounding spaces never
     * matches. With empty input, a custom hint is searched as "titleHot". While the hint is still
     * the default, the user gets a prompt instead.
     */
    final void performSearch() {
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.length() > 0) {
            String source = "handinput";
            if (null != clipboardText && clipboardText.equals(keyword)) {
                source = "handcopy";
            }
            handleSearch(keyword, source);
        } else {
            if (currentHint.equals(defaultHint)) {
                ToastUtils.makeText(getContext(), "请先输入搜索关键字", Toast.LENGTH_SHORT).show();
            } else {
                handleSearch(currentHint, "titleHot");
                trackHotTitleClick(currentHint);
            }
        }
    }

    /**
     * Created by the field initializer when the instance is constructed, before init runs. Detach
     * sets it to null, which is the signal the update methods check.
     */
    Handler handler = new SearchMessageHandler(this);

}
