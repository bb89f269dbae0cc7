package com.quavafen.charge.module.mine.view;

import com.quavafen.stepaward.business.activity.PageLifecycleCallback;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * The view-side contract a caller drives to update the mine page with progress counts, dialogs,
 * alerts, toasts, loading state, user info and the withdrawal config. It also inherits the
 * lifecycle hooks of PageLifecycleCallback.
 */
public interface MineView extends PageLifecycleCallback {
	void updateProgress(float progress, int count, int waitCount);

	void showDialog(String title, String info);

	void showUserInfo(UserInfo userInfo);

	void setLoading(boolean isLoading);

	void refreshPage();

	void showAlert(String code, String msg);

	void showToast(String msg);

	void showWithdrawConfig(WithdrawConfig withdrawConfig);
}
