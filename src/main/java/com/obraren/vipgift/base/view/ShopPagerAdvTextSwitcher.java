package com.obraren.vipgift.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A headline that rolls through its lines: every few seconds the next line slides in, in its own
 * colour, and the listener hears which line shows.
 */
public class ShopPagerAdvTextSwitcher extends TextSwitcher {

    private static final long INTERVAL = 3000;

    public interface OnItemChangeListener {
        void onItemChange(int index);
    }

    /** one line: its id, text and colour */
    public static class TextItem {
        private int id;
        private String title;
        private int color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<TextItem> mDataList = new ArrayList<>();
    private OnItemChangeListener mListener;
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mDataList.size() > 1) {
                show((mIndex + 1) % mDataList.size());
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public ShopPagerAdvTextSwitcher(Context context) {
        this(context, null);
    }

    public ShopPagerAdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mListener = listener;
    }

    public List<TextItem> getDataList() {
        return mDataList;
    }

    public void setData(List<TextItem> dataList) {
        mHandler.removeCallbacks(mNext);
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        if (!mDataList.isEmpty()) {
            show(0);
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    private void show(int index) {
        mIndex = index;
        TextItem item = mDataList.get(index);
        ((TextView) getNextView()).setTextColor(item.getColor());
        setText(item.getTitle());
        if (mListener != null) {
            mListener.onItemChange(index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        if (mDataList.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }
}
