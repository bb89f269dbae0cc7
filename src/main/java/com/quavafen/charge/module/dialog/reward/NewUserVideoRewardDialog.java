package com.quavafen.charge.module.dialog.reward;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.WinningDialog.GeneralWinningDialog;

/**
 * New-user video reward dialog (launch protocol showNewUserVideoRewardDialog, versions other than
 * 1): the reward of its "configString", shown as version 1's GeneralWinningDialog shows the same.
 */
@Route(path = "/main/Dialog/NewUserVideoRewardDialog")
public class NewUserVideoRewardDialog extends GeneralWinningDialog {
}
