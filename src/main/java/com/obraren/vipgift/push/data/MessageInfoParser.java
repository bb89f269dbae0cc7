package com.obraren.vipgift.push.data;

import org.json.JSONObject;

/**
 * Reads a pushed message from the JSON a push channel delivers. {@code responseParams} may come as
 * an object or as text and is kept as text.
 */
public class MessageInfoParser {

    /**
     * @return the message, or null when it has no {@code serverId} (it could not be told apart
     * from another one)
     */
    public static MessageInfo parseMessageInfoFromJSONObject(JSONObject json) {
        if (json == null || json.optString("serverId").isEmpty()) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setServerId(json.optString("serverId"));
        info.setUserId(json.has("userId") ? json.optString("userId") : null);
        info.setTitle(json.optString("title"));
        info.setContent(json.optString("content"));
        info.setTitleNew(json.optString("titleNew"));
        info.setContentNew(json.optString("contentNew"));
        Object params = json.opt("responseParams");
        info.setResponseParams(params == null ? null : params.toString());
        info.setClientStat(json.optInt("clientStat"));
        info.setPassThrough(json.optInt("passThrough"));
        info.setNotifyType(json.optInt("notifyType"));
        info.setMsgStyle(json.optInt("msgStyle"));
        info.setIconUrl(json.optString("iconUrl"));
        info.setArriveVoice(json.optInt("arriveVoice"));
        return info;
    }
}
