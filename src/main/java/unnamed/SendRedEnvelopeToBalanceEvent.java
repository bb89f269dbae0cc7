package unnamed;

/**
 * 一元红包已转入余额：首页信息流去掉红包行
 */
public class SendRedEnvelopeToBalanceEvent {
}
