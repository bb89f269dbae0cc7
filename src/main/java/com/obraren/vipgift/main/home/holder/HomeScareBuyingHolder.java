/*
 * Shows a timed-sale module: a title bar, a countdown with a status tip and a horizontal product
 * list. bindData keeps the bean in mModuleBean, sets the countdown phase from the
 * ServiceTimeHelper time against the sale's start and end, updates the title bar and feeds the
 * adapter. updateCountDownView re-runs itself from the countdown's finish listener. The view
 * therefore moves from counting to the start, to counting to the end, to the ended state without
 * another bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ServiceTimeHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeProductHorizontalAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.view.CountDownView;

import unnamed.ActionPathUtils;

/**
 * 限时秒杀，<br/>
 * 包含一个限时秒杀的标题块和一个水平滚动的列表
 *
 */
public class HomeScareBuyingHolder extends RecyclerView.ViewHolder {

    private HomeProductHorizontalAdapter mAdapter;
    /**
     * Bean of the latest bind. The more button's click reads this field, so it follows whichever
     * module the holder shows now.
     */
    HomeModuleBean mModuleBean;

    RelativeLayout mTitleBar;
    ImageView mTitleImg;
    private TextView mTitleText;
    private TextView mMoreBtn;
    private CountDownView mCountDownView;
    private TextView mCountDownTip;
    private RecyclerView mProductList;

    public HomeScareBuyingHolder(View convertView) {
        super(convertView);
        mTitleBar = convertView.findViewById(R.id.view_title_bar);
        mTitleImg = convertView.findViewById(R.id.iv_title);
        mTitleText = convertView.findViewById(R.id.tv_title);
        mMoreBtn = convertView.findViewById(R.id.btn_more);
        mCountDownView = convertView.findViewById(R.id.view_countdown);
        mCountDownTip = convertView.findViewById(R.id.tv_countdown_tip);
        mProductList = convertView.findViewById(R.id.layout_product);
        LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProductList.setLayoutManager(layoutManager);
        mAdapter = new HomeProductHorizontalAdapter(false);
        mProductList.setAdapter(mAdapter);
    }

    public void bindData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        updateCountDownView(moduleBean);
        updateTitleBar(moduleBean);
        // Type 46 fills the list from getProductInfoList and type 25 from getItems. Any other type
        // leaves the adapter's data from the previous bind.
        if (moduleBean.getType() == 46) {
            mAdapter.setProductData(moduleBean.getProductInfoList(), moduleBean);
        } else if (moduleBean.getType() == 25) {
            mAdapter.setHomeItemData(moduleBean.getItems(), moduleBean);
        }
    }

    /**
     * 刷新倒计时数据
     *
     * @param moduleBean 当前模块数据
     */
    final void updateCountDownView(final HomeModuleBean moduleBean) {
        long start = DateUtils.strToDate(moduleBean.getFlashSaleStartTime()).getTime();
        long end = DateUtils.strToDate(moduleBean.getFlashSaleEndTime()).getTime();
        // All three values are millisecond times compared below.
        long time = ServiceTimeHelper.getInstance().getServiceTime();

        // Three phases: with start 1000, end 5000 and time 500, the view counts down to the start
        // and shows the tip 即将开始. Time 3000 counts down to the end with the tip hidden. Time 6000
        // hides the countdown and shows 已结束. A time equal to start or end falls in the middle
        // branch.
        if (time < start) {
            mCountDownView.show(moduleBean.getFlashSaleStartTime());
            // When the countdown finishes, the phase is worked out again with the same bean, which
            // moves a not-yet-started sale into its running phase.
            mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    updateCountDownView(moduleBean);
                }
            });
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownTip.setText("即将开始");
            mCountDownTip.setVisibility(View.VISIBLE);
        } else if (time > end) {
            // The listener is cleared so an ended sale no longer triggers recomputation.
            mCountDownView.setFinishListener(null);
            mCountDownView.hide();
            mCountDownView.setVisibility(View.GONE);
            mCountDownTip.setText("已结束");
            mCountDownTip.setVisibility(View.VISIBLE);
        } else {
            mCountDownView.show(moduleBean.getFlashSaleEndTime());
            mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    updateCountDownView(moduleBean);
                }
            });
            mCountDownView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tip's space in the layout while the sale runs.
            mCountDownTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新顶部标题栏
     *
     * @param moduleBean 当前模块数据
     */
    private void updateTitleBar(HomeModuleBean moduleBean) {
        // A module without a title hides the whole bar and skips the image, text and more-button
        // updates.
        if (moduleBean.isTitleEmpty()) {
            mTitleBar.setVisibility(View.GONE);
            return;
        }
        mTitleBar.setVisibility(View.VISIBLE);

        // Missing and unparsable title background colors both fall back to white.
        if (!TextUtils.isEmpty(moduleBean.getTitleBgColor())) {
            try {
                mTitleBar.setBackgroundColor(Color.parseColor(moduleBean.getTitleBgColor()));
            } catch (IllegalArgumentException e) {
                mTitleBar.setBackgroundColor(0xFFFFFFFF);
            }
        } else {
            mTitleBar.setBackgroundColor(0xFFFFFFFF);
        }

        if (TextUtils.isEmpty(moduleBean.getTitleImg())) {
            // The bitmap is cleared so a reused holder does not show a previous module's title
            // image. If the title text is empty too, mTitleText is left as it was.
            mTitleImg.setVisibility(View.INVISIBLE);
            mTitleImg.setImageBitmap(null);
            if (!TextUtils.isEmpty(moduleBean.getTitle())) {
                mTitleText.setText(moduleBean.getTitle());
                mTitleText.setVisibility(View.VISIBLE);
            }
        } else {
            mTitleImg.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.INVISIBLE);
            Glide.with(mTitleImg.getContext())
                    .load(moduleBean.getTitleImg())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (resource != null) {
                                // Height is fixed at 81 px and width keeps the image's aspect
                                // ratio: an intrinsic size of 200 by 50 gives w = 81 * 200 / 50 =
                                // 324.
                                float h = 27 * 3;
                                float w = h * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                mTitleImg.getLayoutParams().width = (int) w;
                                mTitleImg.getLayoutParams().height = (int) h;
                                // The loaded drawable is shown as the view's background, not as
                                // its image content.
                                mTitleImg.setBackground(resource);
                            }
                        }
                    });
        }

        if (moduleBean.isMore()) {
            mMoreBtn.setVisibility(View.VISIBLE);
            mMoreBtn.setTag(moduleBean);
            mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads mModuleBean rather than this method's parameter, so the click uses the
                    // bean of the most recent bind.
                    ActionPathUtils.handleMoreClick(v.getContext(), mModuleBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // INVISIBLE keeps the button's place in the bar when there is no more link.
            mMoreBtn.setVisibility(View.INVISIBLE);
        }
    }
}
