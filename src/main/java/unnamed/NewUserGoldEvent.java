package unnamed;

/**
 * 新人现金豆数已更新（粘性 EventBus 事件），新人奖励弹窗据此刷新
 */
public class NewUserGoldEvent {
}
