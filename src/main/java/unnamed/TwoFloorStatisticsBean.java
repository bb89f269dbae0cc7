package unnamed;

/**
 * 二楼的一次统计：活动状态和它的序号
 */
public class TwoFloorStatisticsBean {

    public String activity_state;
    public int activity_state_order;
}
