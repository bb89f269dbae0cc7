package unnamed;

/**
 * 请求主页检查必需权限（EventBus）
 */
public class PermissionRequestEvent {
}
