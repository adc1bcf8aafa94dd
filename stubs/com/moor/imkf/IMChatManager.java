// Stand-in for 7moor IM's IMChatManager (not served by any registry). There is no chat service
// here: init always succeeds and makes NEW_MSG_ACTION the receiver action it was given, the action
// under which new-message broadcasts are sent to the app.
package com.moor.imkf;

import android.content.Context;

public class IMChatManager {
    public static String NEW_MSG_ACTION;

    private static final IMChatManager instance = new IMChatManager();
    private InitListener initListener;

    public static IMChatManager getInstance() {
        return instance;
    }

    public void setOnInitListener(InitListener listener) {
        initListener = listener;
    }

    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        NEW_MSG_ACTION = receiverAction;
        if (initListener != null) {
            initListener.oninitSuccess();
        }
    }
}
