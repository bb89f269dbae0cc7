package com.obraren.vipgift.push.data;

import java.util.ArrayList;

/**
 * The messages last loaded from {@link MessageDatabase}, so that the message box can be shown
 * again without a query.
 */
public class MessageCache {

    private final ArrayList<MessageInfo> messages = new ArrayList<>();

    public synchronized void init(ArrayList<MessageInfo> loaded) {
        messages.clear();
        if (loaded != null) {
            messages.addAll(loaded);
        }
    }

    public synchronized ArrayList<MessageInfo> cloneAllMessageInfo() {
        return new ArrayList<>(messages);
    }

    /** Replaces the cached message that has the same row id. */
    public synchronized void update(MessageInfo messageInfo) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == messageInfo.getId()) {
                messages.set(i, messageInfo);
            }
        }
    }
}
