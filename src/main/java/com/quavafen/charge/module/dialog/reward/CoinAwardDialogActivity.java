package com.quavafen.charge.module.dialog.reward;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Coin award dialog: the award of its config, shown as the reward result dialog shows its own
 * (the same config extra, injected by that dialog's injector).
 */
@Route(path = "/main/Dialog/CoinAwardDialog")
public class CoinAwardDialogActivity extends AutoOpenAdDialogActivity {
}
