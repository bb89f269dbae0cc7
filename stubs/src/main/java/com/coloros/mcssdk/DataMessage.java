package com.coloros.mcssdk;

/**
 * Stand-in for the OPPO (ColorOS) push SDK's data message (a vendor push service no registry
 * serves): the text it carries.
 */
public class DataMessage {

    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
