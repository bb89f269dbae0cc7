package unnamed;

/**
 * What a full-screen video ad page tells the loader that opened it.
 */
public interface LoadNativeAdListener {

    void onVideoFail(String msg);
}
