/*
 * Builds the top header of a list: a status-bar-height spacer, a coupon counter animated from a
 * random start value to a per-day target, a default search hint and a single-line hot-word view.
 * The constructor sets everything up but does not start the counter. The owner calls
 * startNumberAnimation, and supplies the search hint and hot words through the two bindData
 * overloads.
 */
package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.utils.PreferenceHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.legendary.view.SingleLineTextView;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;
import java.util.Random;

public class LegendaryHeadViewHolder extends RecyclerView.ViewHolder {

    TextView mTvCouponCount;

    private View emptyView;
    private ValueAnimator mNumberAnimator;
    TextView mTvSearchDefault;
    private SingleLineTextView mTvSingleLineView;
    List<KeyBean> mKeys;
    Random mRandom;

    /**
     * These are the bounds for the random counter values; the min terms cancel out in both
     * formulas below.
     */
    int max = 26433203;
    int mid = 16433203;
    int min = 2230230;

    public LegendaryHeadViewHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.empty_view);
        emptyView.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(itemView.getContext());
        mTvCouponCount = itemView.findViewById(R.id.tv_coupon_count);
        mTvSearchDefault = itemView.findViewById(R.id.tv_search_default);
        mTvSingleLineView = itemView.findViewById(R.id.single_line_view);
        mRandom = new Random();
        // This equals nextInt(mid) + mid + 1, so the start lies in 16433204..32866406. A draw of 0
        // gives 16433204.
        int startNumber = mRandom.nextInt(mid) + mid - min + 1 + min;
        PreferenceHelper defaultSharedPreference = PreferenceHelper.getDefaultSharedPreference(itemView.getContext().getApplicationContext());
        // The target count is generated once per day and cached under a date-keyed preference
        int endNum = defaultSharedPreference.getInt("today_sb_number" + DateUtils.getStringDateShort(),0);
        // Zero is read as nothing stored under today's key. A new target lies in
        // 26433204..52866406 and is never 0, so the stored value is reused by later constructions
        // on the same day.
        if (endNum == 0) {
            endNum = mRandom.nextInt(max) + max - min + 1 + min;
            defaultSharedPreference.putInt("today_sb_number" + DateUtils.getStringDateShort(),endNum);
            defaultSharedPreference.commitImmediate();
        }
        Typeface tf= Typeface.createFromAsset(itemView.getContext().getAssets(), "DINPro-Bold.otf");
        mTvCouponCount.setTypeface(tf);
        mTvCouponCount.setText(String.valueOf(startNumber));
        // The animator runs from startNumber to endNum over 1000 ms, but only after
        // startNumberAnimation is called.
        mNumberAnimator = ValueAnimator.ofInt(startNumber, endNum);
        mNumberAnimator.addUpdateListener(new NumberAnimationUpdateListener(this));
        mNumberAnimator.setDuration(1000L);
        mTvSingleLineView.setOnItemSelect(new SingleLineItemSelectListener(this, itemView));
        itemView.findViewById(R.id.search_layout).setOnClickListener(new LegendaryHeadViewHolder$3(this));
        itemView.findViewById(R.id.tv_manual).setOnClickListener(new LegendaryHeadViewHolder$4(this, itemView));
    }

    public void startNumberAnimation() {
        mNumberAnimator.start();
    }

    public void bindData(String searchDefault) {
        // The hint is also kept as the view's tag, so code holding the view can read it back.
        mTvSearchDefault.setTag(searchDefault);
        mTvSearchDefault.setText(searchDefault);
    }

    public void bindData(List<KeyBean> keyBeanList) {
        mKeys = keyBeanList;
        mTvSingleLineView.setHotWordList(keyBeanList);
    }

}
