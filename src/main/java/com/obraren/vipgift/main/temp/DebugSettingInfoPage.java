package com.obraren.vipgift.main.temp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.debugtools.DebugToolsActivity;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.vipgift.business.net.AccountTokenHelper;

/**
 * The debug information page, opened in test mode from the settings' debug row: the information
 * items, the switches and copies, then the simulated installs, jump tests, route builder and ad
 * test on pages of their own.
 */
@Route(path = "/debug/settingInfoPage")
public class DebugSettingInfoPage extends DebugToolsActivity {

    @Override
    protected DebugModel debugModel() {
        return InformationEdit.appendItems(DebugModel.newDebugModel("调试信息"), this)
                .appendItem(new DebugModelItemSwitchFac().initializeItem(new CloseGameModuleSwitch()))
                .appendItem(new DebugModelItemSwitchFac().initializeItem(new CopyRouteSwitch()))
                .appendItem(new DebugModelItemSwitchFac().initializeItem(new NotificationSwitch(this)))
                .appendItem(new DebugModelItemSwitchFac().initializeItem(new ToastInfoSwitch()))
                .appendItem(new DebugModelItemCopyFac().initializeItem(new FixedCopy(AccountTokenHelper.getPhoneId(this), "设备ID")))
                .appendItem(new DebugModelItemCopyFac().initializeItem(new StepCountCopy()))
                .appendItem(page("模拟安装", TempCamouflage.getDebugModel()))
                .appendItem(page("跳转测试", jumpTests()))
                .appendItem(page("商城支付", mallPayTests()))
                .appendItem(page("创建路由", new DebugCreateRoute().getDebugModel(this)))
                .appendItem(page("广告测试", new DebugCreateJumpAd().getDebugModel(this)));
    }

    private DebugModel jumpTests() {
        return DebugModel.newDebugModel("跳转测试")
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpTestUrlEdit("", "H5跳转", "输入url", "测试url")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestHistoryButton("H5跳转历史")))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpTestRouteUrlEdit("", "路由跳转", "输入路由", "路由url")))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpTestMiniProgramEdit("", "小程序跳转", "输入路径", "小程序路径")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestLoginButton("登录页")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestUserUvLoginButton("高价值用户登录弹窗")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestSignInLaunchButton("签到弹窗")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestStartInterfaceButton("启动页", this)))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestDialogButton("底部弹窗")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpTestEntranceCloseButton("关闭入口")));
    }

    private DebugModel mallPayTests() {
        return DebugModel.newDebugModel("商城支付")
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpMallPayAliPayEdit("", "支付宝支付", "输入订单", "支付宝订单串", this)))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpMallPayWxPayEdit("", "微信支付", "输入订单", "微信支付参数JSON", this)))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpMallPayTaobaoLinkEdit("", "淘宝链接", "输入链接", "淘宝链接", this)))
                .appendItem(DebugModelItemEditFac.getDebugModelItemEdit(new JumpMallPayYouzanUrlEdit("", "有赞链接", "输入链接", "有赞url")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpMallPayTaobaoAuthorizeButton("淘宝授权页")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpMallPayMyCartButton("淘宝购物车")))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpMallPayOrdersCaptureButton("抓取淘宝订单", this)))
                .appendItem(DebugModelItemButtonFac.getDebugModelItemButton(new JumpMallPayFootprintCaptureButton("抓取淘宝足迹", this)));
    }

    private static DebugModelItem page(String title, DebugModel model) {
        return DebugModelItemButtonFac.getDebugModelItemButton(new DebugModelItemButtonFac.MISettingButton2(title, model));
    }
}
