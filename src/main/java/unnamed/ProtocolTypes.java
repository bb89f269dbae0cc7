package unnamed;

/**
 * 协议中type的类型
 */
public interface ProtocolTypes {
    /** 跳转协议 */
    String ownerJumpType = "ownerJumpProtocol";
    /** 渲染状态 */
    String componentMountType = "componentDidMount";
    /** 签到弹窗 */
    String signInDialogType = "signInDialog";
    /** 新版签到弹窗 */
    String newSignInDialogType = "NewSignInDialog";
    /** 显示自启动权限指导弹窗 */
    String autoPermissionDialogType = "showAutoPermissionDialog";
    /** 去设置壁纸 */
    String setWallpaperType = "gotoSetWallpaper";
    /** 去设置水果游戏壁纸 */
    String setFruitWallpaperType = "gotoSetFruitWallPaper";
    /** 切换虚拟充电 */
    String virtualChargeType = "switchVirtualCharge";
    /** 软件权限引导 */
    String freePermissionType = "freePermission";
}
