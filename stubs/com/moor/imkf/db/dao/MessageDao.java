// Stand-in for 7moor IM's MessageDao (not served by any registry): keeps the messages handed to it
// in memory.
package com.moor.imkf.db.dao;

import com.moor.imkf.model.entity.FromToMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    private static final MessageDao instance = new MessageDao();
    private final List<FromToMessage> messages = new ArrayList<>();

    public static MessageDao getInstance() {
        return instance;
    }

    /** Stores the message, or keeps the stored one, which is the same object, as it now is. */
    public synchronized void updateMsgToDao(FromToMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public synchronized List<FromToMessage> getMessages() {
        return new ArrayList<>(messages);
    }
}
