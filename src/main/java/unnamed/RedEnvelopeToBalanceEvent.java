package unnamed;

/**
 * 一元红包行被点（已登录）：首页把红包转入余额
 */
public class RedEnvelopeToBalanceEvent {
}
