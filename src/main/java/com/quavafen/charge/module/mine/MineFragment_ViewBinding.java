/*
 * Looks up the views that MineFragment needs from one inflated layout root, stores them in the
 * fragment's fields, and wires thirteen clickable views to the fragment's single onViewClicked
 * handler. The constructor does all of this in one pass on the UI thread. Later, unbind undoes it
 * by nulling the same fragment fields and detaching the same listeners. The class keeps its own
 * reference to the fragment and to each clickable view, because four click targets have no
 * fragment field yet their listeners must still be removed. Bind only once the layout exists, and
 * call unbind only once per instance.
 */
package com.quavafen.charge.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.charge.R;
import com.quavafen.charge.module.mine.view.ActivityEntranceConfigView;
import com.quavafen.charge.module.mine.view.DownloadProgressTextView;
import com.quavafen.charge.module.mine.view.MarqueeTextView;
import com.obraren.sceneadsdk.jindou_pendant.view.JindouFloatView;
import com.obraren.sceneadsdk.view.ticker.TickerView;

/**
 * Tied to the one source view given to the constructor: every stored reference points into that
 * view tree, so a newly inflated layout needs a new instance.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mark that the bindings are
     * already cleared.
     */
    private MineFragment target;

    /**
     * Each of these thirteen fields holds a view that received a click listener, kept only so
     * unbind can detach it. Nine of these views are also stored in the fragment; the last four are
     * held nowhere else.
     */
    private View viewTvGoSign;
    private View viewTvMineTitle;
    private View viewTvEnterInviteCode;
    private View viewAutoPermissionLayout;
    private View viewGuideWithdrawBtn;
    private View viewLuckyMoney;
    private View viewGuideWithdrawBtnDownload;
    private View viewGuideWithdrawBtnDownloadB;
    private View viewWithdrawComplaint;
    private View viewNewUserSign;
    private View viewSetting;
    private View viewWithdrawDetail;
    private View viewWithdrawProblem;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Stored so that unbind can reach the fragment later. The anonymous listeners below
        // capture the final parameter, not this field, so they keep pointing at the fragment until
        // unbind removes them.
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing from
        // source or the view is not of the given class. The quoted description is only used in
        // that error message. A failure partway through leaves earlier fields set and earlier
        // listeners attached, and no binding object is returned to clear them.
        target.llWithdrawContent = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_content, "field 'llWithdrawContent'", LinearLayout.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TickerView.class);
        target.rlNewUserWithdrawTips = Utils.findRequiredViewAsType(source, R.id.rl_new_user_withdraw_tips, "field 'rlNewUserWithdrawTips'", RelativeLayout.class);
        // A clickable view with a field takes two steps. findRequiredView finds it without
        // checking its type, then castView checks the type for the field, so one lookup serves
        // both the field and the listener.
        View view = Utils.findRequiredView(source, R.id.tv_go_sign, "field 'tvGoSign' and method 'onViewClicked'");
        target.tvGoSign = Utils.castView(view, R.id.tv_go_sign, "field 'tvGoSign'", TextView.class);
        // Kept separately so that unbind can still remove the listener after the fragment's field
        // has been nulled.
        viewTvGoSign = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main
        // thread has re-enabled clicks after an earlier debounced click. A fast double tap
        // therefore reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onViewClicked with the clicked view,
                // so the fragment must tell the thirteen sources apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        // Plain fields between the clickable views are found and type-checked in a single call,
        // since no listener needs the untyped view.
        target.tvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
        target.tvNewUserSignTips = Utils.findRequiredViewAsType(source, R.id.tv_new_user_sign_tips, "field 'tvNewUserSignTips'", TextView.class);
        target.ivRedPackage = Utils.findRequiredViewAsType(source, R.id.iv_red_package, "field 'ivRedPackage'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
        target.tvMineTitle = Utils.castView(view1, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
        viewTvMineTitle = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.ivGoldPigAward = Utils.findRequiredViewAsType(source, R.id.iv_gold_pig_award, "field 'ivGoldPigAward'", ImageView.class);
        target.llRedPackageBox = Utils.findRequiredViewAsType(source, R.id.ll_red_package_box, "field 'llRedPackageBox'", LinearLayout.class);
        // The class argument, not the field name, decides the check: the layout element at this id
        // must be an ActivityEntranceConfigView or a subclass of it.
        target.activityEntranceConfigView = Utils.findRequiredViewAsType(source, R.id.activity_entrance_config, "field 'activityEntranceConfigView'", ActivityEntranceConfigView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode' and method 'onViewClicked'");
        target.tvEnterInviteCode = Utils.castView(view2, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode'", TextView.class);
        viewTvEnterInviteCode = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookup goes by id alone, and this id differs from the field name. Renaming the field
        // leaves unchanged which view is found, but the description string would then name the old
        // field.
        View view3 = Utils.findRequiredView(source, R.id.auto_permission_layout, "field 'llAutoPermissionLayout' and method 'onViewClicked'");
        target.llAutoPermissionLayout = Utils.castView(view3, R.id.auto_permission_layout, "field 'llAutoPermissionLayout'", LinearLayout.class);
        viewAutoPermissionLayout = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAutoPermissionTips = Utils.findRequiredViewAsType(source, R.id.auto_permission_tips, "field 'tvAutoPermissionTips'", TextView.class);
        target.ivAutoPermissionTips = Utils.findRequiredViewAsType(source, R.id.auto_permission_tips_iv, "field 'ivAutoPermissionTips'", ImageView.class);
        target.rlGuideWithdraw = Utils.findRequiredViewAsType(source, R.id.rl_guide_withdraw, "field 'rlGuideWithdraw'", RelativeLayout.class);
        target.tvGuideWithdrawContent = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_content, "field 'tvGuideWithdrawContent'", TextView.class);
        target.tvGuideWithdrawProgressContent = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_progress_content, "field 'tvGuideWithdrawProgressContent'", TextView.class);
        // Stored as a ProgressBar, so the layout may use any ProgressBar subclass at this id and
        // the check still passes.
        target.progressBarGuideWithdraw = Utils.findRequiredViewAsType(source, R.id.progress_guide_withdraw, "field 'progressBarGuideWithdraw'", ProgressBar.class);
        View view4 = Utils.findRequiredView(source, R.id.ll_guide_withdraw_btn, "field 'llGuideWithdrawBtn' and method 'onViewClicked'");
        target.llGuideWithdrawBtn = Utils.castView(view4, R.id.ll_guide_withdraw_btn, "field 'llGuideWithdrawBtn'", LinearLayout.class);
        viewGuideWithdrawBtn = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuideWithdrawBtnContent = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_content, "field 'tvGuideWithdrawBtnContent'", TextView.class);
        target.tvGuideWithdrawBtnCountDown = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_count_down, "field 'tvGuideWithdrawBtnCountDown'", TextView.class);
        target.tvGuideWithdrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_title, "field 'tvGuideWithdrawTitle'", TextView.class);
        target.jindouFloatView = Utils.findRequiredViewAsType(source, R.id.fl_jindou, "field 'jindouFloatView'", JindouFloatView.class);
        View view5 = Utils.findRequiredView(source, R.id.rl_lucky_money, "field 'rlLuckyMoney' and method 'onViewClicked'");
        target.rlLuckyMoney = Utils.castView(view5, R.id.rl_lucky_money, "field 'rlLuckyMoney'", RelativeLayout.class);
        viewLuckyMoney = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPermissionType = Utils.findRequiredViewAsType(source, R.id.tv_permission_type, "field 'tvPermissionType'", TextView.class);
        target.rlGuideWithdrawWithDownload = Utils.findRequiredViewAsType(source, R.id.rl_guide_withdraw_with_download, "field 'rlGuideWithdrawWithDownload'", RelativeLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_guide_withdraw_btn_download, "field 'llGuideWithdrawBtnDownload' and method 'onViewClicked'");
        target.llGuideWithdrawBtnDownload = Utils.castView(view6, R.id.ll_guide_withdraw_btn_download, "field 'llGuideWithdrawBtnDownload'", LinearLayout.class);
        viewGuideWithdrawBtnDownload = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuideWithdrawBtnContentDownload = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_content_download, "field 'tvGuideWithdrawBtnContentDownload'", TextView.class);
        target.tvGuideWithdrawBtnCountDownDownload = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_count_down_download, "field 'tvGuideWithdrawBtnCountDownDownload'", TextView.class);
        target.tvDownloadAppNameTv = Utils.findRequiredViewAsType(source, R.id.download_app_name_tv, "field 'tvDownloadAppNameTv'", TextView.class);
        target.downloadCanWithdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.download_can_withdraw_money_tv, "field 'downloadCanWithdrawMoneyTv'", TextView.class);
        // Requires the custom DownloadProgressTextView; a plain TextView at this id fails the cast
        // check and stops the whole binding.
        target.downloadWithdrawTv = Utils.findRequiredViewAsType(source, R.id.download_withdraw_tv, "field 'downloadWithdrawTv'", DownloadProgressTextView.class);
        target.getTvGuideWithdrawContentDownload = Utils.findRequiredViewAsType(source, R.id.download_tv_guide_withdraw_content, "field 'getTvGuideWithdrawContentDownload'", TextView.class);
        target.downloadRegionCl = Utils.findRequiredViewAsType(source, R.id.download_region_cl, "field 'downloadRegionCl'", ConstraintLayout.class);
        target.downloadWithdrawMoneyTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'downloadWithdrawMoneyTv'", TextView.class);
        target.rlGuideWithdrawWithDownloadB = Utils.findRequiredViewAsType(source, R.id.rl_guide_withdraw_with_download_b, "field 'rlGuideWithdrawWithDownloadB'", RelativeLayout.class);
        View view7 = Utils.findRequiredView(source, R.id.ll_guide_withdraw_btn_download_b, "field 'llGuideWithdrawBtnDownloadB' and method 'onViewClicked'");
        target.llGuideWithdrawBtnDownloadB = Utils.castView(view7, R.id.ll_guide_withdraw_btn_download_b, "field 'llGuideWithdrawBtnDownloadB'", LinearLayout.class);
        viewGuideWithdrawBtnDownloadB = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGuideWithdrawBtnContentDownloadB = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_content_download_b, "field 'tvGuideWithdrawBtnContentDownloadB'", TextView.class);
        target.tvGuideWithdrawBtnCountDownDownloadB = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_btn_count_down_download_b, "field 'tvGuideWithdrawBtnCountDownDownloadB'", TextView.class);
        target.getTvGuideWithdrawContentDownloadB = Utils.findRequiredViewAsType(source, R.id.download_tv_guide_withdraw_content_b, "field 'getTvGuideWithdrawContentDownloadB'", TextView.class);
        target.downloadWithdrawMoneyTvB = Utils.findRequiredViewAsType(source, R.id.withdraw_money_tv_b, "field 'downloadWithdrawMoneyTvB'", TextView.class);
        // Whatever the prefix of the field name suggests, the check requires an ImageView at this
        // id.
        target.tvWithDrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'tvWithDrawType'", ImageView.class);
        target.tvGuideWithdrawTitleGroup = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_title_group, "field 'tvGuideWithdrawTitleGroup'", TextView.class);
        target.tvGuideWithdrawContentGroup = Utils.findRequiredViewAsType(source, R.id.tv_guide_withdraw_content_group, "field 'tvGuideWithdrawContentGroup'", TextView.class);
        target.llProgressGuideWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_progress_guide_withdraw, "field 'llProgressGuideWithdraw'", LinearLayout.class);
        // MarqueeTextView is required here as well, so the layout must declare that exact class or
        // a subclass of it.
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeTextView.class);
        View view8 = Utils.findRequiredView(source, R.id.ll_withdraw_complaint, "field 'llWithdrawComplaint' and method 'onViewClicked'");
        target.llWithdrawComplaint = Utils.castView(view8, R.id.ll_withdraw_complaint, "field 'llWithdrawComplaint'", LinearLayout.class);
        viewWithdrawComplaint = view8;
        // Last of the nine views that get both a field and a listener; the fragment's field and
        // viewWithdrawComplaint refer to the same object.
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here on, four views get a listener but no fragment field. A missing id still
        // throws, but no type is checked, so any View at these ids works.
        View view9 = Utils.findRequiredView(source, R.id.tv_new_user_sign, "method 'onViewClicked'");
        viewNewUserSign = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Its only link back from this class is viewSetting, so the listener can be detached in
        // unbind.
        View view10 = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewSetting = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Same pattern: the description mentions only the method, because no field receives this
        // view.
        View view11 = Utils.findRequiredView(source, R.id.tv_withdraw_detail, "method 'onViewClicked'");
        viewWithdrawDetail = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Last lookup. If it throws, every earlier listener stays attached to its view.
        View view12 = Utils.findRequiredView(source, R.id.iv_withdraw_problem, "method 'onViewClicked'");
        viewWithdrawProblem = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing so that the rest of the method can still reach the
        // fragment.
        MineFragment target = this.target;
        // A second call finds null here and throws, which also keeps the nulled listener fields
        // below from being dereferenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field work so that a repeated call sees the cleared state at once.
        this.target = null;

        // Nulls the same fragment fields that the constructor set, so the fragment holds no views
        // from a torn-down layout. Fragment code that reads these fields after unbind will get
        // null.
        target.llWithdrawContent = null;
        target.tvCoin = null;
        target.rlNewUserWithdrawTips = null;
        target.tvGoSign = null;
        target.tvTransferMoney = null;
        target.tvNewUserSignTips = null;
        target.ivRedPackage = null;
        target.tvMineTitle = null;
        target.flAdContainer = null;
        target.ivGoldPigAward = null;
        target.llRedPackageBox = null;
        target.activityEntranceConfigView = null;
        target.tvEnterInviteCode = null;
        target.llAutoPermissionLayout = null;
        target.tvAutoPermissionTips = null;
        target.ivAutoPermissionTips = null;
        target.rlGuideWithdraw = null;
        target.tvGuideWithdrawContent = null;
        target.tvGuideWithdrawProgressContent = null;
        target.progressBarGuideWithdraw = null;
        target.llGuideWithdrawBtn = null;
        target.tvGuideWithdrawBtnContent = null;
        target.tvGuideWithdrawBtnCountDown = null;
        target.tvGuideWithdrawTitle = null;
        target.jindouFloatView = null;
        target.rlLuckyMoney = null;
        target.tvPermissionType = null;
        target.rlGuideWithdrawWithDownload = null;
        target.llGuideWithdrawBtnDownload = null;
        target.tvGuideWithdrawBtnContentDownload = null;
        target.tvGuideWithdrawBtnCountDownDownload = null;
        target.tvDownloadAppNameTv = null;
        target.downloadCanWithdrawMoneyTv = null;
        target.downloadWithdrawTv = null;
        target.getTvGuideWithdrawContentDownload = null;
        target.downloadRegionCl = null;
        target.downloadWithdrawMoneyTv = null;
        target.rlGuideWithdrawWithDownloadB = null;
        target.llGuideWithdrawBtnDownloadB = null;
        target.tvGuideWithdrawBtnContentDownloadB = null;
        target.tvGuideWithdrawBtnCountDownDownloadB = null;
        target.getTvGuideWithdrawContentDownloadB = null;
        target.downloadWithdrawMoneyTvB = null;
        target.tvWithDrawType = null;
        target.tvGuideWithdrawTitleGroup = null;
        target.tvGuideWithdrawContentGroup = null;
        target.llProgressGuideWithdraw = null;
        target.tvMarquee = null;
        target.llWithdrawComplaint = null;

        // Detaching matters because each listener captures the fragment. While a view keeps its
        // listener, that view keeps the fragment reachable, and a click would still call
        // onViewClicked.
        viewTvGoSign.setOnClickListener(null);
        viewTvGoSign = null;
        viewTvMineTitle.setOnClickListener(null);
        viewTvMineTitle = null;
        viewTvEnterInviteCode.setOnClickListener(null);
        viewTvEnterInviteCode = null;
        viewAutoPermissionLayout.setOnClickListener(null);
        viewAutoPermissionLayout = null;
        viewGuideWithdrawBtn.setOnClickListener(null);
        viewGuideWithdrawBtn = null;
        viewLuckyMoney.setOnClickListener(null);
        viewLuckyMoney = null;
        viewGuideWithdrawBtnDownload.setOnClickListener(null);
        viewGuideWithdrawBtnDownload = null;
        viewGuideWithdrawBtnDownloadB.setOnClickListener(null);
        viewGuideWithdrawBtnDownloadB = null;
        viewWithdrawComplaint.setOnClickListener(null);
        viewWithdrawComplaint = null;
        // The four listener-only views can be reached only through these fields, so this is the
        // only place their listeners are removed.
        viewNewUserSign.setOnClickListener(null);
        viewNewUserSign = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewWithdrawDetail.setOnClickListener(null);
        viewWithdrawDetail = null;
        viewWithdrawProblem.setOnClickListener(null);
        viewWithdrawProblem = null;
    }
}
