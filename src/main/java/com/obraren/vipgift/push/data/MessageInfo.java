package com.obraren.vipgift.push.data;

/**
 * One pushed message: the server's id and texts, how it is shown ({@code notifyType}: 1 bar only,
 * 2 message box only, 3 both) and the business params ({@code responseParams}, JSON with
 * {@code noticeBarUrl}, {@code msgCenterUrl}, {@code businessParams}). {@code id} is its row in
 * {@link MessageDatabase}.
 */
public class MessageInfo {

    /** The user id of a message meant for every user. */
    public static final String USERID_FOR_ALL = "all";

    private long id;
    private String serverId;
    private String userId;
    private String title;
    private String content;
    private String titleNew;
    private String contentNew;
    private String responseParams;
    private int clientStat;
    private int passThrough;
    private int notifyType;
    private int msgStyle;
    private String iconUrl;
    private int arriveVoice;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getTitleNew() {
        return titleNew;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public String getContentNew() {
        return contentNew;
    }

    public void setContentNew(String contentNew) {
        this.contentNew = contentNew;
    }

    public String getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(String responseParams) {
        this.responseParams = responseParams;
    }

    public int getClientStat() {
        return clientStat;
    }

    public void setClientStat(int clientStat) {
        this.clientStat = clientStat;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getMsgStyle() {
        return msgStyle;
    }

    public void setMsgStyle(int msgStyle) {
        this.msgStyle = msgStyle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getArriveVoice() {
        return arriveVoice;
    }

    public void setArriveVoice(int arriveVoice) {
        this.arriveVoice = arriveVoice;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "MessageInfo{id=" + id + ", serverId=" + serverId + ", title=" + title + ", content=" + content
                + ", notifyType=" + notifyType + ", responseParams=" + responseParams + "}";
    }
}
