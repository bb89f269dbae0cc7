package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's pass-through message (a vendor push service no registry
 * serves): its ids and payload bytes.
 */
public class GTTransmitMessage {

    private final String messageId;
    private final String payloadId;
    private final String taskId;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, String payloadId, String taskId, byte[] payload) {
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.taskId = taskId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public String getTaskId() {
        return taskId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
