/*
 * Use-button listener: it builds a MallNetModel with the view's context and asks it to use the
 * coupon. The request carries the product source id, coupon id, order and path ids, coupon
 * identify code, success and failure callbacks, and the debug flag. Whether or not that call
 * throws, the listener then opens the order success route and finishes the activity.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils;

import unnamed.DebugFlags;

class UseRedPacketActivity$2 implements View.OnClickListener {
    final UseRedPacketActivity activity;

    UseRedPacketActivity$2(UseRedPacketActivity redPacketActivity) {
        activity = redPacketActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MallNetModel mallNetModel = new MallNetModel(view.getContext());

        try {
            // The activity's injected fields are read directly here, so mProductBean and
            // mCouponInfo must be set. Any exception thrown while the request is built or sent is
            // caught below and shown as a toast.
            mallNetModel.useRedpacketCoupon(
                    activity.mProductBean.getSourceId(),
                    activity.mCouponInfo.getId(),
                    activity.orderId,
                    activity.pathId,
                    activity.mCouponInfo.getIdentifyCode(),
                    new UseRedpacketSuccessCallback(this, view),
                    new UseRedpacketFailureCallback(this, view),
                    DebugFlags.isDebug()
            );

        } catch (Exception e) {
            e.printStackTrace();

            ToastUtils.showSingleToast(view.getContext(), "使用红包失败 " + e.getMessage());
        }

        ARouter.getInstance().build("/mall/OrderSuccessActivity").navigation();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
