/*
 * Renders the "tasks to win rewards" card on the mine page and prepares a rewarded video ad for
 * one special task. The constructor insets the card, creates a loading dialog, an ad dialog view
 * and a VideoAdWorker on the host activity, then wires the inner list's item-child clicks. A click
 * on the item whose id equals COIN_TASK_ACTIVITY_ID plays the video while remaining times are
 * positive; any other item navigates through its action. Every click is tracked with Sensors
 * analytics. bindData fills the title and list, resets clickShow and preloads the video, so the
 * list has items to click only after it runs.
 */
package com.obraren.vipgift.main.mine.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.business.bean.AdDialogBean;
import com.obraren.vipgift.business.dialog.BaseLoadingDialog;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppContextHolder;
import com.obraren.vipgift.business.utils.NavigationUtils;
import com.obraren.vipgift.business.view.AdDialogView;
import com.obraren.vipgift.business.web.VideoAdWorker;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineTasksToWinRewardsAdapter;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionPathUtils;
import unnamed.AppInfoLoader;

public class MineTasksToWinRewardsHolder extends BaseViewHolder {
    /**
     * Compared against item.getId() in the click handler to pick the video-ad branch instead of
     * navigation.
     */
    public static final int COIN_TASK_ACTIVITY_ID = 268940;

    private TextView tvTitle;
    private ImageView ivTitleIcon;
    private RecyclerView recyclerContent;
    private RecyclerView.LayoutParams layoutParams;
    private int dp12;
    private MineTasksToWinRewardsAdapter mineTasksToWinRewardsAdapter;
    MinePageDataBean mUserInfo;

    private final Context context;
    private VideoAdWorker adWorker;
    private static final String AD_POSITION = "16";
    AppInfoLoader activitiyNetModel;
    Dialog dialog;
    /**
     * Set true just before adWorker.show() and reset to false on every bindData; like
     * coinTaskActivityName it is package-visible, next to the holder reference handed to
     * TaskAdCallback.
     */
    boolean clickShow;
    String coinTaskActivityName;

    public MineTasksToWinRewardsHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        // The dp12 value comes from a dimension resource and is used as the top, left and right
        // margin, with no bottom margin.
        dp12 = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        if (this.layoutParams == null) {
            this.layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            this.layoutParams.topMargin = dp12;
            this.layoutParams.leftMargin = dp12;
            this.layoutParams.rightMargin = dp12;
        }
        this.itemView.setLayoutParams(this.layoutParams);
        activitiyNetModel = new AppInfoLoader(AppContextHolder.getApplicationContext());
        // The loading dialog, the ad dialog view and the ad worker all attach to the activity
        // resolved from the item view's context.
        Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
        dialog = new BaseLoadingDialog(activity);
        final AdDialogView adDialogView = new AdDialogView(activity);
        adDialogView.addToActivity(activity);
        // This bean is passed with adDialogView and this holder into TaskAdCallback: logo
        // animation on, not closable (0), no delayed close (0), plus the button text and gradient
        // colour.
        AdDialogBean adDialogBean = new AdDialogBean();
        adDialogBean.setTitleLogoAnim(1);
        adDialogBean.setTitleLogo("https://cdn.example/task/walk-money/coin_success.png");
        adDialogBean.setCanClose(0);
        adDialogBean.setTitleLogoAnim(1);
        adDialogBean.setDelayCloseSecond(0);
        adDialogBean.setBtnTopText("我知道了");
        adDialogBean.setBtnTopColor("#FF4219-#FB6D13");
        // AD_POSITION selects the ad slot, and the second argument is passed as null.
        adWorker = new VideoAdWorker(activity, AD_POSITION, null, new TaskAdCallback(this, adDialogBean, adDialogView));
        String adTip = "观看完整视频可领取金币奖励";
        adWorker.openADTip(adTip, "https://cdn.example/idiom/coin.png");

        tvTitle = itemView.findViewById(R.id.tv_title);
        ivTitleIcon = itemView.findViewById(R.id.iv_title_icon);
        recyclerContent = itemView.findViewById(R.id.recycler_content);

        // The layout manager is built with a reference to this holder as well as the context.
        recyclerContent.setLayoutManager(new TaskLayoutManager(this,
                itemView.getContext()));
        mineTasksToWinRewardsAdapter = new MineTasksToWinRewardsAdapter();
        recyclerContent.setAdapter(mineTasksToWinRewardsAdapter);
        mineTasksToWinRewardsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which bindData replaces through
            // setNewData.
            HomeItemBean item = mineTasksToWinRewardsAdapter.getData().get(position);

            long id = item.getId();
            // The title is stored before the ad plays; remainTimes 2 shows the hint toast and
            // plays the video, while 0 only shows the "come back tomorrow" toast.
            if (id == COIN_TASK_ACTIVITY_ID) {
                coinTaskActivityName = item.getTitle();
                int remainTimes = item.getRemainTimes();
                if (remainTimes > 0) {
                    ToastUtils.showSingleToast(view.getContext(), "视频播放结束后领取大额奖励");
                    clickShow = true;
                    adWorker.show();
                } else {
                    ToastUtils.showSingleToast(view.getContext(), "明天再来");
                }
            } else {
                // Every item other than the coin task opens its action string through
                // NavigationUtils.
                NavigationUtils.navigation(item.getAction(), view.getContext());
            }

            // Tracking runs after either branch, including an exhausted coin task; a JSONException
            // is only printed, so the event is still sent with the fields put before it.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.ACTIVITY_STATE, "点击");
                jsonObject.put(StatisticsKeys.ACTIVITY_STATE_ORDER, 2);
                jsonObject.put(StatisticsKeys.TITLE_BAR_POSITION, 3);
                jsonObject.put(StatisticsKeys.TASK_NAME, item.getTitle());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("tasklist", jsonObject);
        });
    }


    public void bindData(MinePageDataBean data, HomeModuleBean homeModuleBean) {
        mUserInfo = data;
        String title = homeModuleBean.getTitle();
        tvTitle.setText(title);

        String titleImg = homeModuleBean.getTitleImg();
        ActionPathUtils.updateImg(context, ivTitleIcon, titleImg);
        mineTasksToWinRewardsAdapter.setNewData(homeModuleBean.getItems());
        clickShow = false;
        // The video is preloaded on every bind, after clickShow has been cleared.
        adWorker.preLoad();
    }
}
