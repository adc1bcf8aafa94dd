/*
 * Handles the chat SDK's new-message broadcast. It clears the previous message notification,
 * rebroadcasts the arrival, stores a flag and posts a StateBean for MineFragment's
 * new-service-message state. Unless the chat screen is at the top of the task, it then posts a
 * notification that opens ChatActivity. When the app is also not in the foreground, it stores a
 * second flag first. isChatOnTop and isAppInForeground supply those two checks.
 */
package com.galravik.xfuli.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.moor.imkf.IMChatManager;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.chat.ChatActivity;
import com.galravik.xfuli.ui.fragment.MineFragment;
import com.galravik.xfuli.utils.PreferenceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMsgReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(IMChatManager.NEW_MSG_ACTION)) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 2 is the id the notification below is posted under, so an earlier message
            // notification is removed before any new one appears.
            notificationManager.cancel(2);
            context.sendBroadcast(new Intent("com.m7.imkfsdk.msgreceiver")); //广播收到新消息
            // Written before the top-of-task check, so the flag is set even while the chat screen
            // is showing.
            PreferenceUtils.getInstance().putBoolean(AppConstants.SP_HAS_SERVICE_MESSAGE, true);
            EventBus.getDefault().post(new StateBean(MineFragment.STATE_NEW_SERVICE_MESSAGE));

            /**
             * 如果聊天页面未置于顶部，就显示消息通知栏
             */
            if (!isChatOnTop(context)) {
                //设置意图
                Intent targenIntent = new Intent(MyApplicaiton.getAppContext(), ChatActivity.class);
                //检测当前应用是否位于前台
                if (!isAppInForeground()) {
                    PreferenceUtils.getInstance().putBoolean(AppConstants.SP_SERVICE_MESSAGE_BACK_HOME, true);
                }

                // NEW_TASK is required when starting from the application context, and CLEAR_TASK
                // leaves ChatActivity alone in its task when the notification is tapped.
                targenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//设置标志位
                // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes
                // its intent on each message.
                PendingIntent pendingIntent = PendingIntent.getActivity(MyApplicaiton.getAppContext(), 0, targenIntent, PendingIntent.FLAG_UPDATE_CURRENT);//创建一个待办意图
                Notification notification = new NotificationCompat.Builder(MyApplicaiton.getAppContext(), "im")//创建一个通知类(需要上下文，和一个channelid)
                        .setTicker("您有新的消息")//给它一个滚动消息
                        .setDefaults(Notification.DEFAULT_ALL)//设置默认属性
                        .setSmallIcon(R.mipmap.logo)//设置小图标
                        .setWhen(System.currentTimeMillis())//设置事件发生的时间
                        .setContentIntent(pendingIntent)//设置该通知的内容意图
                        .setContentTitle("新消息")//设置点下拉后面的标题
                        .setContentText("您有新的消息")//设置点下拉后面的正文
                        .setAutoCancel(true)//设置是否点一下就自己取消了这个通知
                        .build();
                // Android 8 and later drop a notification whose channel was never created.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id matches the one given to the builder above; repeating the
                    // call for an existing id does not create a second channel.
                    notificationManager.createNotificationChannel(new NotificationChannel("im", "新消息", NotificationManager.IMPORTANCE_DEFAULT));
                }
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(2, notification);
                }
            }
        }
    }

    public boolean isChatOnTop(Context context) {//是否在顶部？
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is examined; an empty list counts as chat on top, so no notification
        // is posted then.
        List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(1);
        return info.isEmpty() || info.get(0).topActivity.getClassName().equals(ChatActivity.class.getName());
    }

    public boolean isAppInForeground() { //是否位于前台
        ActivityManager activityManager = (ActivityManager) MyApplicaiton.getAppContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = MyApplicaiton.getAppContext().getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Foreground means a process named like the package with IMPORTANCE_FOREGROUND; a null
            // process list is treated as background.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
