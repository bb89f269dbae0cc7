/*
 * A debug button that starts the orders loader for three pages and shows a toast summary each time
 * a page ends. The loader is configured in a chain: setPageCount and setCallBack are called before
 * loadData, which receives the activity held from construction. Only onPageEnd does any work; the
 * other callback methods are left empty.
 */
package com.obraren.vipgift.main.temp;

import android.app.Activity;
import android.content.Context;

import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.vipgift.base.utils.ToastUtils;
import com.obraren.vipgift.main.mall.taobao.AnalysisTbOrdersManager;
import com.obraren.vipgift.main.mall.taobao.TbOrdersEntity;

import java.util.List;

final class JumpMallPayOrdersCaptureButton extends DebugModelItemButtonFac.MISettingButton {
    private final Activity activity;

    public JumpMallPayOrdersCaptureButton(String nameAndTips, Activity activity) {
        super(nameAndTips);
        this.activity = activity;
    }

    @Override
    public void onClick(Context context) {
        ToastUtils.showSingleToast(activity, "开始抓取");
        // The callback must be set before loadData so that page results reach it.
        AnalysisTbOrdersManager.getInstance(context).setPageCount(3).setCallBack(new AnalysisTbOrdersManager.CallBack() {
            @Override
            public void onPageEnd(List<TbOrdersEntity> ordersList) {
                StringBuilder sb = new StringBuilder();
                // Only the first three orders of a page are listed, one line each; an empty list
                // gives an empty toast.
                for (int i=0;i<ordersList.size() && i < 3;++i) {
                    TbOrdersEntity orders = ordersList.get(i);
                    sb.append("单号：").append(orders.orderId).append("  ")
                            .append("状态：").append(orders.status).append("  ")
                            .append("结算：").append(orders.getLastSettleTimeStr()).append("  ")
                            .append("预估：").append(orders.getEstimateEarningMoneyStr()).append("\n");
                }
                // The toast uses the click context, not the stored activity.
                ToastUtils.showSingleToast(context, sb.toString());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCarryOn() {

            }

            @Override
            public void onEnd(List<TbOrdersEntity> ordersList) {

            }

            @Override
            public void onRestoreEnd(List<TbOrdersEntity> ordersList) {

            }
        }).loadData(activity);
    }
}
