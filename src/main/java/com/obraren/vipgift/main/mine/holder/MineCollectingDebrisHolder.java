/*
 * Binds the collecting-fragments card of the personal page from the module's CollectingDebrisBean.
 * setData fills the progress bar, product image and texts, reports an exposure once per module
 * bean, and installs a click listener that records the click and then navigates to the button URL.
 * Both statistics calls hand a task to ThreadUtils.runInGlobalWorkThread rather than doing the
 * work inline.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.model.CollectingDebrisBean;
import com.obraren.vipgift.main.mine.view.DebrisProgressLayout;

import unnamed.ThreadUtils;

public class MineCollectingDebrisHolder extends RecyclerView.ViewHolder {
    /**
     * Kept as a field and read only when clicked, so a listener always uses the URL from the most
     * recent bind.
     */
    String mARouterUrl;
    private ImageView mIvProductImg;
    private TextView mTvMiddle;
    private TextView mTvDescription;
    private DebrisProgressLayout mFlProgressBar;
    private TextView mTvBtn;
    private TextView mTvProgress;


    public MineCollectingDebrisHolder(View itemView) {
        super(itemView);
        mIvProductImg = itemView.findViewById(R.id.iv_product_img);
        mTvMiddle = itemView.findViewById(R.id.tv_middle);
        mTvDescription = itemView.findViewById(R.id.tv_description);
        mFlProgressBar = itemView.findViewById(R.id.fl_Progress_bar);
        mTvBtn = itemView.findViewById(R.id.tv_btn);
        mTvProgress = itemView.findViewById(R.id.tv_progress);

        TextStyleUtils.setTextRegular(mTvBtn);
    }

    public void setData(final HomeModuleBean bean) {
        final CollectingDebrisBean turntableActivityVo = bean.getTurntableActivityVo();
        // Without activity data the card is hidden, and the method returns before any view is
        // touched.
        if (turntableActivityVo == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Progress is passed as current and total.
        mFlProgressBar.setData(turntableActivityVo.getCurrent(), turntableActivityVo.getTotal());

        // 使用glide加载图片
        Glide.with(itemView.getContext())
                .load(turntableActivityVo.getImageUrl())
                .error(R.drawable.dialog_login_guide_img)
                .fallback(R.drawable.dialog_login_guide_img)
                .into(mIvProductImg);
        mTvDescription.setText(turntableActivityVo.getSpreadhead());
        mTvMiddle.setText(turntableActivityVo.getSubheading());
        mTvBtn.setText(turntableActivityVo.getBtnMsg());
        // For example, current 3 and total 10 shows "3/10".
        mTvProgress.setText(turntableActivityVo.getCurrent() + "/" + turntableActivityVo.getTotal());
        mARouterUrl = turntableActivityVo.getBtnUrl();
        uploadShowStatistics(bean, turntableActivityVo);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(bean, turntableActivityVo);
                // With a null or empty URL the click is still recorded, but no navigation happens.
                if (!TextUtils.isEmpty(mARouterUrl)) {
                    NavigationUtils.navigation(mARouterUrl, itemView.getContext());
                }
            }
        });

    }

    //我的页面（个人中心）
    private void uploadShowStatistics(HomeModuleBean bean, CollectingDebrisBean turntableActivityVo) {
        // The hasShow flag lives on the module bean, so binding the same bean again after
        // scrolling does not report again, while a new bean reports once. The flag is set before
        // the task is posted.
        if (bean.isHasShow() == true) {
            return;
        }
        bean.setHasShow(true);
        ThreadUtils.runInGlobalWorkThread(new ShowStatisticsTask(this, bean, turntableActivityVo));
    }

    /**
     * The click task is built with this holder, the module bean and the activity bean.
     */
    final void handleClick(HomeModuleBean bean, CollectingDebrisBean collectingDebrisBean) {
        ThreadUtils.runInGlobalWorkThread(new NewComerSpikeView(this, bean, collectingDebrisBean));
    }


    /**
     * The label depends on type and progress. Type 0 always gives the new-player text. Otherwise
     * 5/5 gives the collected text and 3/5 gives the still-collecting text.
     */
    final String getBtnMsg(CollectingDebrisBean collectingDebrisBean) {
        String btnMsg;
        if (collectingDebrisBean.getType() == 0) {
            btnMsg = "新玩家去拿奖品";
        } else if (collectingDebrisBean.getCurrent() == collectingDebrisBean.getTotal()) {
            btnMsg = "老玩家集齐碎片";
        } else {
            btnMsg = "老玩家正在收集";
        }
        return btnMsg;
    }
}
