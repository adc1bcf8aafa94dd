/*
 * Collects device identifiers as plain strings: IMEI, Android ID, IMSI, Wi-Fi MAC address and
 * build serial. IMEI and Android ID are delegated to DeviceUtils. The others are read straight
 * from system services or from Build.
 */
package com.galravik.xfuli.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备标识，拼设备唯一ID用（UserUtils.getDeviceId）
 */
public class DeviceInfo {

    public static String getImei(Context context) {
        return DeviceUtils.getImei(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getImsi(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getSerialNumber(Context context) {
        return Build.SERIAL;
    }
}
