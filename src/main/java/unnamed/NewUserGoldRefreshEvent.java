package unnamed;

/**
 * 新人现金豆已领取或领取失败，需要刷新金币显示（EventBus）
 */
public class NewUserGoldRefreshEvent {
}
