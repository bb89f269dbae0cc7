/*
 * A settings-style "mine" page. onCreateView inflates the layout and binds it through ButterKnife,
 * which wires the annotated fields and the one click handler. init creates a SettingRepository
 * and, in debug mode, shows the environment switch title and the debug-info row. onViewClicked
 * routes each tapped row by its view id: most rows open an ARouter page, and the three web rows
 * pass a title and an htmlUrl to the common web view activity.
 */
package com.quavafen.charge.module.mine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.charge.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.NetRequestUtils;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.test.TestModeChecker;

import unnamed.H5Urls;
import unnamed.SettingRepository;

/**
 * 我的
 */
public class WishChargeMineFragment extends BaseFragment {

	/**
	 * These fields are filled in by WishChargeMineFragment_ViewBinding when ButterKnife.bind runs,
	 * and set to null again when it unbinds.
	 */
	@BindView(R.id.view)
	View headerView;
	@BindView(R.id.roundImageView)
	ImageView ivAvatar;
	@BindView(R.id.tv_mine_title)
	TextView tvMineTitle;
	@BindView(R.id.activity_setting_debug_info)
	RelativeLayout mActivitySettingDebugInfo;
	@BindView(R.id.rl_cancel)
	RelativeLayout rlCancel;

	private UserInfo userInfo;
	private SettingRepository dialog;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_wish_charge_mine, container, false);
		// Binding has to happen before initData, so the bound fields are set before any later code
		// touches them.
		ButterKnife.bind(this, rootView);

		// Records that the view hierarchy now exists. setUserVisibleHint checks this flag.
		viewCreated = true;

		initData();

		return rootView;
	}


	@Override
	public boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void init() {
		dialog = new SettingRepository(getContext());

		// Outside debug mode, the title and the debug-info row keep the visibility the layout
		// gives them.
		if (TestModeChecker.isDebugMode()) {
			// 开启测试模式
			tvMineTitle.setText(TestModeChecker.isTestEnvironment()
					? "测试 可切换"
					: "正式 可切换");
			tvMineTitle.setVisibility(View.VISIBLE);

			mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	boolean viewCreated = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility changes only count after onCreateView has run. This branch currently takes no
		// action.
		if (isVisibleToUser && viewCreated) {

		}
	}

	/**
	 * Set by the cancel row. Nothing in this class reads it.
	 */
	private boolean cancelClicked;

	@OnClick({
			R.id.tv_mine_title,
			R.id.activity_setting_debug_info,
			R.id.rl_about_us,
			R.id.rly_user_protocol,
			R.id.rly_privacy_policy,
			R.id.rly_user_feedback,
			R.id.rl_cancel
	})
	public void onViewClicked(View view) {
		// Each case maps one clicked row to its destination. An id not listed here does nothing.
		switch (view.getId()) {
			case R.id.tv_mine_title:
				//打开 可切换界面
				ARouter.getInstance().build("/debug/switchEnvironment").navigation();
				break;
			case R.id.activity_setting_debug_info:
				ARouter.getInstance().build("/debug/settingInfoPage").navigation();
				break;

			case R.id.rl_about_us:
				ARouter.getInstance().build("/main/AboutusPage").navigation();
				break;
			case R.id.rly_user_protocol:
				ARouter.getInstance().build("/web/CommonWebViewActivity")
						.withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
						.withString("htmlUrl", H5Urls.agreementUrl)
						.navigation();
				break;
			case R.id.rly_privacy_policy:
				ARouter.getInstance().build("/web/CommonWebViewActivity")
						.withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
						.withString("htmlUrl", H5Urls.policyUrl)
						.navigation();
				break;
			case R.id.rly_user_feedback:
				// Feedback loads a relative path expanded by NetRequestUtils into a full URL.
				String url = NetRequestUtils.getUrl("huyi_frontend_service/common?funid=11&appid=1");
				ARouter.getInstance().build("/web/CommonWebViewActivity")
						.withString("title", getString(R.string.setting_feedback))
						.withString("htmlUrl", url)
						.navigation();
				break;
			case R.id.rl_cancel:
				// Unlike the other rows, this one only sets a flag and opens nothing.
				cancelClicked = true;
				break;
			default:
		}
	}

}
