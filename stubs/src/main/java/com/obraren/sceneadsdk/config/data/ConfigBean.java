package com.obraren.sceneadsdk.config.data;

/**
 * Stand-in for the ad SDK's server config: the lock screen style and whether it shows articles
 * (1 = yes).
 */
public class ConfigBean {

    private int lockScreenStyle;
    private int lockScreenArticle;

    public int getLockScreenStyle() {
        return lockScreenStyle;
    }

    public void setLockScreenStyle(int lockScreenStyle) {
        this.lockScreenStyle = lockScreenStyle;
    }

    public int getLockScreenArticle() {
        return lockScreenArticle;
    }

    public void setLockScreenArticle(int lockScreenArticle) {
        this.lockScreenArticle = lockScreenArticle;
    }
}
