package unnamed;

/**
 * 启动页上是否盖着一层广告（粘性事件，启动页注册时收到）
 */
public class OverlayAdEvent {

    public boolean overlayAd;

    public OverlayAdEvent(boolean overlayAd) {
        this.overlayAd = overlayAd;
    }
}
