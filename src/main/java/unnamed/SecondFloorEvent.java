package unnamed;

/**
 * 请求首页打开二楼（EventBus）
 */
public class SecondFloorEvent {
}
