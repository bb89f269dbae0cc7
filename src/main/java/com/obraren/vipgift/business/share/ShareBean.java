package com.obraren.vipgift.business.share;

/**
 * 分享内容：图标、标题、描述、链接（由 fastjson 从 sharecontent 解析）
 */
public class ShareBean {

    private String iconUrl;
    private String title;
    private String content;
    private String webUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
