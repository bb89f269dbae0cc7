package unnamed;

/**
 * 底部 tab 栏遮罩（EventBus）：showMask 时只有 tabId 为当前 tab 才盖上 color 颜色的遮罩
 */
public class TabLayoutEvent {

    public boolean showMask;
    public int tabId;
    public String color;
}
