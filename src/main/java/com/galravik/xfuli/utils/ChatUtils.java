/*
 * Opens the in-app customer chat. openChat starts ChatActivity at once. openChatDefault first
 * initialises the chat SDK for the logged-in user and opens the chat only after initialisation
 * reports success. MyApplicaiton.initialized keeps the result of the last attempt.
 */
package com.galravik.xfuli.utils;

import android.app.Activity;
import android.content.Intent;

import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.bean.User;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;

/**
 * 在线客服（七陌）
 */
public class ChatUtils {

    /**
     * 只初始化客服 SDK，同 MainActivity.initImChat
     */
    public static void initChat(Activity activity) {
        MainActivity.initImChat();
    }

    /**
     * SDK 已初始化时直接进入聊天页
     */
    public static void openChat(Activity activity) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }

    /**
     * SDK 未初始化时：先初始化，成功后进入聊天页。没有登录用户时什么也不做。
     */
    public static void openChatDefault(final Activity activity) {
        final User user = UserUtils.getUser();
        if (user == null) {
            return;
        }
        // init runs on a new thread. The listener is set before init is called, so it is already
        // in place when init reports back.
        new Thread() {
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        MyApplicaiton.initialized = true;
                        // The success callback may arrive off the main thread, so starting the
                        // activity is posted with runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openChat(activity);
                            }
                        });
                    }

                    @Override
                    public void onInitFailed() {
                        // A failure only clears the flag, so the user sees no chat screen and no
                        // message.
                        MyApplicaiton.initialized = false;
                    }
                });
                // The logged-in user's username and numeric id are the chat identity. The id
                // becomes a string through concatenation with "".
                IMChatManager.getInstance().init(MyApplicaiton.getAppContext(), "com.galravik.KEFU_NEW_MSG", "YOUR_ACCESS_ID", user.getUserinfo().getUsername(), "" + user.getUserinfo().getId());
            }
        }.start();
    }
}
