/*
 * Reads device identifiers, hardware facts, storage figures and build properties, and turns phone
 * numbers and byte counts into display strings. getDeviceUuid computes an identifier once and
 * keeps it in the private "device_id" preferences file, so later calls return the same value;
 * getHardwareUuid is its fallback. getDeviceInfo gathers most of the other helpers into one map of
 * labelled strings. It reads identifiers from TelephonyManager, free space through
 * getSdCardAvailableSize and getDataAvailableSize formatted by formatSize, CPU text from
 * getCpuInfo, and the ROM label from getRomVersion, which calls getSystemProperty. Apart from that
 * stored id, every value is queried again on each call.
 */
package com.galravik.xfuli.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.galravik.xfuli.MyApplicaiton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * 硬件信息拼凑的返回唯一值
     * @param context
     * @return uuid
     */
    public static String getHardwareUuid(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null id into the text "null", so the hash calls below
        // never see null; the SIM serial and ANDROID_ID lines behave the same way.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
        // The device id hash is widened to a long and shifted into the upper 32 bits of the low
        // half of the UUID.
        long leastSigBits = tmDevice.hashCode();
        leastSigBits = leastSigBits << 32;
        // The mask keeps only the low 32 bits of the SIM serial hash; without it, a negative int
        // would sign-extend and overwrite the device id bits set above.
        leastSigBits = leastSigBits | (tmSerial.hashCode() & 0xffffffffL);
        // The ANDROID_ID hash is sign-extended to form the most significant 64 bits, so the same
        // three inputs always produce the same UUID string.
        UUID deviceUuid = new UUID(androidId.hashCode(), leastSigBits);
        return deviceUuid.toString();
    }

    /**
     * 获取设备识别码
     *
     * @param context
     * @return
     */
    public static String getDeviceUuid(Context context) {
        UUID uuid = null;
        if ( uuid == null ) {
            // The file and the key are both named device_id. Once a value is stored there, every
            // later call returns it unchanged, even if the underlying ids change.
            final SharedPreferences prefs = context.getSharedPreferences(
                    "device_id" , Context.MODE_PRIVATE);
            final String id = prefs.getString("device_id", null );

            if (id != null) {
                // Use the ids previously computed and stored in the
                // prefs file
                uuid = UUID.fromString(id);

            } else {
                final String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
                // Use the Android ID unless it's broken, in
                // which case fallback on deviceId,
                // unless it's not available, then fallback on a random
                // number which we store to a prefs file
                try {
                    // A missing ANDROID_ID, or this one value, is treated as unusable. The device
                    // id is used instead, or a random UUID when that is null.
                    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes builds a name-based (type 3) UUID, so the same
                        // ANDROID_ID always maps to the same UUID.
                        uuid = UUID.nameUUIDFromBytes(androidId
                                .getBytes("utf8"));
                    } else {
                        final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        // A null device id leads to a random UUID, which could not be recomputed;
                        // persisting the result below is what keeps it stable across calls.
                        uuid = deviceId != null ? UUID
                                .nameUUIDFromBytes(deviceId.getBytes("utf8"))
                                : UUID.randomUUID();
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 support is required of every JVM, so this only converts a checked
                    // exception that should not occur into an unchecked one.
                    throw new RuntimeException(e);
                }

                // Write the value out to the prefs file
                prefs.edit()
                        .putString("device_id", uuid.toString())
                        .commit();
            }
        }
        if(uuid == null || "".equals(uuid.toString())){
            return getHardwareUuid(context);
        }
        return uuid.toString();
    }

    /**
     * 获取手机IMEI
     *
     * @param context
     * @return
     */
    public static String getImei(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
        // Nothing is cached; each call asks TelephonyManager again.
        return tm.getDeviceId();
    }

    /**
     * 获取AndroidID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context){
        return android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取手机SIM信息
     *
     * @param context
     * @return
     */
    public static String getSimSerialNumber(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    /**
     * 获取设备型号信息
     *
     * @param context
     * @return
     */
    public static String getModel(Context context){
        // The context argument is not used; the value comes from the static Build fields.
        return Build.MODEL;
    }

    /**
     * 获取电话号码
     *
     * @param context
     * @return
     */
    public static String getPhoneNumber(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); // 手机号码，有的可得，有的不可得
        return tm.getLine1Number();
    }

    /**
     * 获取Sdk版本型号信息
     *
     * @param context
     * @return
     */
    public static String getSdkVersion(Context context){
        // Build.VERSION.SDK is the API level as a string.
        return Build.VERSION.SDK;
    }

    /**
     * 获取手机系统版本信息
     *
     * @return
     */
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取隐藏手机中间四位的号码
     *
     * @param phoneNum
     * @return
     */
    public static String maskPhoneNumber(String phoneNum) {
        if (phoneNum == null || phoneNum.equals("")) {
            return "";
        }
        // Expects at least 11 characters: the first three and characters 7 to 10 are kept, and the
        // middle four become "xxxx", so "13812345678" becomes "138xxxx5678". Shorter input throws
        // StringIndexOutOfBoundsException, and anything past the eleventh character is dropped.
        String top = phoneNum.substring(0, 3);
        String bottom = phoneNum.substring(7, 11);
        return top + "xxxx" + bottom;
    }

    /**
     * 去除国家标识
     *
     * @param phoneNum
     * @return
     */
    public static String stripCountryCode(String phoneNum) {
        if (phoneNum == null || phoneNum.equals("")) {
            return "";
        }

        String result = phoneNum;
        // The test finds "+86" anywhere, but the first three characters are what get removed, so
        // the code is assumed to lead, as in "+8613800000000" giving "13800000000".
        if (result.contains("+86")) {
            result = (String)result.subSequence(3, result.length());
        }
        return result;
    }

    /**
     * 获取手机信息
     *
     * @param context
     * @return
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> maps = new HashMap<String, String>();
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String imei = telephonyManager.getDeviceId();
        String imsi = telephonyManager.getSubscriberId();

        String provider = null;
        // The carrier is chosen from the first five IMSI digits (country and network code). A
        // missing IMSI or an unlisted prefix leaves provider null, and that null is stored in the
        // map.
        if (!TextUtils.isEmpty(imsi)) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                provider = "中国移动";
            } else if (imsi.startsWith("46001")) {
                provider = "中国联通";
            } else if (imsi.startsWith("46003")) {
                provider = "中国电信";
            }
        }
        String phonenum = telephonyManager.getLine1Number();
        // An unmounted SD card gives -1, which formatSize renders as "-1.00".
        String sdcard = formatSize(getSdCardAvailableSize());
        String date = getCurrentTimeString();
        String handrom = formatSize(getDataAvailableSize());
        String cpu = getCpuInfo();
        getCpuCount();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int widthPixels = windowManager.getDefaultDisplay().getWidth();
        int heightPixels = windowManager.getDefaultDisplay().getHeight();

        String romVersion = getRomVersion();  // rom 版本号

        String apkVersionName = AppUtils.getVersionName(MyApplicaiton.getAppContext());

        // Callers must allow null values: HashMap accepts them, and several entries come straight
        // from TelephonyManager or from the carrier lookup.
        maps.put("手机ROM", romVersion);
        maps.put("品牌", brand);
        maps.put("型号", model);
        maps.put("版本 Android", android.os.Build.VERSION.RELEASE);
        maps.put("手机IMEI", imei);
        maps.put("手机IMSI", imsi);
        maps.put("手机号码", phonenum);
        maps.put("运营商", provider);
        maps.put("手机SD卡可用空间", sdcard);
        maps.put("手机可用空间", handrom);
        maps.put("手机CPU型号", cpu);
        // Pixel size of the default display, stored as width*height, for example "1080*1920".
        maps.put("屏幕尺寸", widthPixels + "*" + heightPixels);
        maps.put("时间", date);
        maps.put("apk版本名称",apkVersionName);
        return maps;
    }

    public static String getCurrentTimeString() {
        // A new formatter per call uses the default time zone and locale and avoids sharing a
        // SimpleDateFormat, which is not thread-safe. It yields year, month, day, hour, minute and
        // second joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(new Date());
    }

    /**
     * 获取当前Rom版本号，优先使用ro.build.display.id
     * @return
     */
    public static String getRomVersion(){
        String romVersion = "";
        try {
            // ro.build.display.id wins whenever it is non-empty, and ro.modversion is only the
            // fallback. "" is returned when neither is set, and exceptions are swallowed, so the
            // method never throws.
            String ro_modversion = getSystemProperty("ro.modversion");
            String ro_display = getSystemProperty("ro.build.display.id");
            if(ro_modversion != null && !ro_modversion.equals("")){
                romVersion = ro_modversion;
            }
            if(ro_display != null && !ro_display.equals("")){
                return ro_display;
            }

        }catch (Exception ex){

        }
        return romVersion;
    }

    /**
     * 反射获取SystemProperty
     * @param key
     * @return
     */
    public static String getSystemProperty(String key){
        String value = null;

        try{
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection. Any failure, including a missing class or method or a null result making
            // toString throw, leaves value null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get",String.class);
            value = get.invoke(null,key).toString();
        }catch (Exception e){
        }
        return value;
    }

    /**
     * 获取Cpu信息
     * @return
     */
    public static String getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";
        String line = "";
        String[] cpuInfo = {"", ""};
        String[] fields;
        try {
            FileReader fr = new FileReader(cpuInfoPath);
            BufferedReader reader = new BufferedReader(fr, 8192);
            // Only the first line feeds the result. It is split on whitespace, and fields from
            // index 2 onward, after the label and the colon, are rejoined with a trailing space,
            // so "Processor : ARMv7 Processor rev 1" becomes "ARMv7 Processor rev 1 ". An
            // IOException returns "".
            line = reader.readLine();
            fields = line.split("\\s+");
            for (int i = 2; i < fields.length; i++) {
                cpuInfo[0] = cpuInfo[0] + fields[i] + " ";
            }
            line = reader.readLine();
            fields = line.split("\\s+");
            cpuInfo[1] += fields[2];
            reader.close();
        } catch (IOException e) {
        }
        return cpuInfo[0];
    }

    /**
     * 获取Cpu个数
     * @return
     */
    public static int getCpuCount(){
        int cpuCount = 1;
        // listFiles returns null when the directory can't be read; the resulting exception is
        // caught and the count falls back to 1.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFileFilter());
            //设置CPU核数
            cpuCount = files.length;
        } catch (Exception e) {
            e.printStackTrace();
            cpuCount = 1;
        }
        return cpuCount;
    }

    /**
     * 只保留cpu0-cpu9设备文件的过滤器
     */
    static class CpuFileFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            //Check if filename is "cpu", followed by a single digit number
            if(Pattern.matches("cpu[0-9]", pathname.getName())) {
                return true;
            }
            return false;
        }
    }

    /**
     * 获取App的版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {

        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flags 0 requests only basic package info. Any failure, such as the package not being
            // found, is logged and null is returned.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 获取sd卡的可用空间
     * @return
     */
    public static long getSdCardAvailableSize() {
        long blockSize;
        File sdcardDir = null;
        // Returns -1 rather than a size when external storage is not mounted, so callers must tell
        // that apart from zero free space.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if(sdCardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // getBlockSize returns an int, but it is stored in a long first, so the multiplication
            // by the available block count happens in 64 bits and does not overflow on large
            // cards.
            blockSize = sf.getBlockSize();
            //空白块数*块大小
            blockSize *= sf.getAvailableBlocks();
        }else{
            blockSize = -1;
        }

        return blockSize;
    }
    /**
     * 获取手机内部存储的可用空间
     * @return
     */
    public static long getDataAvailableSize() {
        //取得data目录路径
        File pathFile = Environment.getDataDirectory();
        // Both block values are longs, so the returned product is free bytes computed in 64 bits.
        StatFs sf = new StatFs(pathFile.getPath());
        //获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        //空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        //返回空闲大小，单位Byte
        return (freeBlocks * blockSize);
    }
    /**
     * 格式化单位
     * @param size
     * @return
     */
    public static  String formatSize(long size){
        String suffix = null;
        float result;
        // Each step divides by 1024 and moves to the next unit, stopping at GB. For 3145728 bytes:
        // 3145728 / 1024 = 3072 KB, still at least 1024, so 3.0 gives "3.00MB". Values under 1024
        // get no suffix.
        if(size >= 1024){
            suffix = "KB";
            result = size / 1024;
            if(result >= 1024){
                suffix = "MB";
                result = result / 1024;
            }
            if(result >= 1024){
                suffix = "GB";
                result = result / 1024;
            }
        }
        else{
            result = size;
        }
        // The pattern always prints two decimals and at least one integer digit; a null suffix
        // means plain bytes and nothing is appended.
        return formatNum("#0.00",result)+ (suffix != null ? suffix : "");
    }
    private static  String formatNum(String pattern,Object o){
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(o);
    }
}
