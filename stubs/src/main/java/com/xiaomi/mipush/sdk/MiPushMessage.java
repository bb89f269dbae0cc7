package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push SDK's message (a vendor push service no registry serves): its text
 * and the topic or alias it was sent to.
 */
public class MiPushMessage {

    private final String content;
    private final String topic;
    private final String alias;

    public MiPushMessage(String content, String topic, String alias) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + "}";
    }
}
