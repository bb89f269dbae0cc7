package com.obraren.vipgift.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.obraren.vipgift.main.R;

import java.util.List;

/**
 * 底部的单选弹窗：选项排成 columns 列，当前值标红；点一项回调后关掉
 */
public class SelectDialog extends AppCompatDialog {

    public interface OnSelectListener {
        void onSelect(int position, String value);
    }

    private List<String> mData;
    private String mSelected;
    private int mColumns = 1;
    private OnSelectListener mListener;

    public SelectDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setData(List<String> data, String selected, int columns, OnSelectListener listener) {
        mData = data;
        mSelected = selected;
        mColumns = Math.max(1, columns);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_select_dialog);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        GridLayout grid = findViewById(R.id.select_grid);
        grid.setColumnCount(mColumns);
        for (int i = 0; i < mData.size(); i++) {
            String value = mData.get(i);
            TextView item = new TextView(getContext());
            item.setText(value);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(value.equals(mSelected) ? 0xFFFF4338 : 0xFF333333);
            item.setMinHeight((int) (50 * getContext().getResources().getDisplayMetrics().density));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            final int position = i;
            item.setOnClickListener(v -> {
                mSelected = value;
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, value);
                }
            });
            grid.addView(item, params);
        }
        findViewById(R.id.select_cancel).setOnClickListener(v -> dismiss());
    }
}
