package unnamed;

/**
 * 首页“二楼”配置（quMall 31002）：二楼背景图、下拉按钮图、引导动画，点击按钮后是否隐藏，打开二楼去的地址
 */
public class TwoLevelConfig {

    public String img;
    public String subImg;
    public String movieImg;
    /** 0：点过下拉按钮后就隐藏它 */
    public int erlouImgDispalyCondition;
    public String action;

    /**
     * 二楼配置换了新的（EventBus）
     */
    public static class RefreshEvent {
    }
}
