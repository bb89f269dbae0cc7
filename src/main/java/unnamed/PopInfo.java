package unnamed;

/**
 * 弹窗统计数据：弹窗标题、点击的按钮和跳转链接
 */
public class PopInfo {

    public String title;
    public String popButtonElement;
    public String action;
}
