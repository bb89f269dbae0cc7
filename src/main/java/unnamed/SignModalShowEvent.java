package unnamed;

/**
 * 让网页 tab 弹出签到弹窗（页面的 signModalShow()）
 */
public class SignModalShowEvent {
}
