package com.obraren.sceneadsdk.util;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.web.CommonWebViewActivity;

/**
 * Stand-in for the ad SDK's withdraw entry (the SDK's withdraw page belongs to its service, not
 * part of this build): opens the SDK's plain web page titled for withdrawing.
 */
public class WithdrawUtils {

    public static void launchWithdraw(Context context) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.KEY_TITLE, "提现");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
