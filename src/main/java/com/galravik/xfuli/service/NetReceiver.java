/*
 * Reads the Wi-Fi and mobile network states on each connectivity broadcast. It posts a
 * network-restored StateBean on EventBus when Wi-Fi is connected, or when mobile is connected and
 * Wi-Fi info exists but is not connected; otherwise it only logs or does nothing.
 */
package com.galravik.xfuli.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galravik.xfuli.bean.StateBean;
import com.galravik.xfuli.ui.activity.MainActivity;
import com.galravik.xfuli.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo=manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo=manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifiState= wifiInfo==null?null:wifiInfo.getState();
        NetworkInfo.State mobileState=mobileInfo==null?null:mobileInfo.getState();
        StateBean networkOk=new StateBean(MainActivity.STATE_NETWORK_RESTORED);
        // The first two branches need both states present. With Wi-Fi info missing nothing is
        // posted even if mobile is connected, while a missing mobile state still lets a connected
        // Wi-Fi reach the last branch.
        if(wifiState!=null&&mobileState!=null&&NetworkInfo.State.CONNECTED!=wifiState&&NetworkInfo.State.CONNECTED==mobileState){
            LogUtils.d("hehe","手机网络连接成功");
            EventBus.getDefault().post(networkOk);  //发布网络连接成功的消息
        }else if(wifiState!=null&&mobileState!=null&&NetworkInfo.State.CONNECTED!=wifiState&&NetworkInfo.State.CONNECTED!=mobileState){
            LogUtils.d("hehe","手机没有任何的网络");
        }else if(wifiState!=null&&NetworkInfo.State.CONNECTED==wifiState){
            LogUtils.d("hehe","无线网络连接成功");
            EventBus.getDefault().post(networkOk);  //发布网络连接成功的消息
        }
    }
}
