package com.obraren.sceneadsdk.wx;

/**
 * Stand-in for the ad SDK's WeChat user of its web pages' login bridge.
 */
public class WxUserInfo {

    private String unionId;
    private String openId;
    private String nickName;
    private String iconUrl;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
