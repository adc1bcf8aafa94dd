/*
 * Keeps the signed-in user's state in preferences through PreferenceUtils under fixed keys: login
 * flag, user id, token, unread comment count and the full User object. login and logout write
 * these together, with -1 and an empty token meaning no user, matching the read defaults. It also
 * derives a hashed device id, extracts a key from a token, and finds the current process name by
 * pid.
 */
package com.galravik.xfuli.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.bean.User;

import java.util.Iterator;

public class UserUtils {
	/**
	 * 初始化设备号
	 */
	public static String getDeviceId() {
		StringBuilder sb = new StringBuilder();
		// Five identifiers joined with # and hashed by Md5Utils.md5, giving 32 hex characters.
		sb.append(DeviceInfo.getImei(MyApplicaiton.getAppContext()))
		.append("#")
		.append( DeviceInfo.getAndroidId(MyApplicaiton.getAppContext()))
		.append("#")
		.append( DeviceInfo.getImsi(MyApplicaiton.getAppContext()))
		.append("#")
		.append( DeviceInfo.getMacAddress(MyApplicaiton.getAppContext()))
		.append("#")
		.append( DeviceInfo.getSerialNumber(MyApplicaiton.getAppContext()));
		LogUtils.d("hehe", "设备唯一ID:"+sb.toString());
		return  Md5Utils.md5(sb.toString());
	}
	
	/**
     * 通过token解析动态密钥
     *
     */
    public static String parseToken(String token) {
    	String dynamicKey = "";
        // Under 32 characters an empty key is returned. Otherwise the character fourth from the
        // end is the start index and the last two characters the end index: a 32-character token
        // ending 5x12 yields characters 5 to 11. Non-digit markers throw NumberFormatException.
        if (token.length() < 32) {
    		LogUtils.d("ek", "signinSucess: token.length() < 32");
        } else {
            String startIndexStr = token.substring(token.length() - 4, token.length() - 3);
            String endIndexStr = token.substring(token.length() - 2, token.length());
            dynamicKey = token.substring(Integer.parseInt(startIndexStr), Integer.parseInt(endIndexStr));
        }
        return dynamicKey;
    }
	public static String getProcessName(Context cxt) {
	    int pid = android.os.Process.myPid();
	    ActivityManager mActivityManager = (ActivityManager) cxt
	            .getSystemService(Context.ACTIVITY_SERVICE);
	    // Matches this process's pid against the running processes; null when none matches.
	    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
	       if (appProcess.pid == pid) {
	            return appProcess.processName;
	        }
	    }
	    return null;
	}	
	public static String getCurrentProcessName(Context cxt) {
	       int pid = android.os.Process.myPid();
	       ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
	       // Same pid match as getProcessName, walked with an iterator.
	       Iterator<ActivityManager.RunningAppProcessInfo> iterator = manager.getRunningAppProcesses().iterator();
	       cxt.getPackageManager();
	       while (iterator.hasNext()) {
	           ActivityManager.RunningAppProcessInfo process = iterator.next();
	           try {
	               if (process.pid == pid) {
	                   return process.processName;
	               }
	           } catch (Exception e) {
	           }
	       }
	       return null;
	}

	public static void setLoggedIn(boolean flag) {
		PreferenceUtils.getInstance().putBoolean("sp_user_login_state", flag);
	}

	public static boolean isLoggedIn() {
		return PreferenceUtils.getInstance().getBoolean("sp_user_login_state",
				false);
	}

	public static void setUserId(int userId) {
		PreferenceUtils.getInstance().putInt("sp_user_id", userId);
	}

	public static int getUserId() {
		return PreferenceUtils.getInstance().getInt("sp_user_id", -1);
	}

	public static void setToken(String token) {
		PreferenceUtils.getInstance().putString("sp_app_token", token);
	}

	public static String getToken() {
		return PreferenceUtils.getInstance().getString("sp_app_token", "");
	}

	public static void setUnreadCommentCount(int unreadCount) {
		PreferenceUtils.getInstance().putInt("unread_comment_count",
				unreadCount);
	}

	public static int getUnreadCommentCount() {
		return PreferenceUtils.getInstance().getInt("unread_comment_count", 0);
	}

	public static User getUser() {
		return (User) PreferenceUtils.getInstance().getObject("SP_USER_RESULT");
	}

	public static void saveUser(User user) {
		// 保存用户详情
		PreferenceUtils.getInstance().putObject("SP_USER_RESULT", user);
	}

	public static boolean hasPayPassword() {
		boolean hasPwd = false;
		User user = getUser();
		if (user != null) {
			// Only a stored value of exactly 1 means a pay password exists; no stored user means
			// false.
			if (user.getUserinfo().getHas_pay_pass() == 1) {
				hasPwd = true;
			}
		}
		return hasPwd;
	}

	/**
	 * 设置是否用户是否有支付密码
	 */
	public static void setHasPayPassword(boolean hasPayPassword) {
		// The whole User object is read, changed and written back; nothing happens when none is
		// stored.
		User user = getUser();
		if (user != null) {
			user.getUserinfo().setHas_pay_pass(hasPayPassword ? 1 : 0);
			saveUser(user);
		}
	}

	/**
	 * Saves the user before the flag and id; user.getUserinfo() must be non-null or the id step
	 * throws after the first two writes.
	 */
	public static void login(User user) {
		UserUtils.saveUser(user);
		UserUtils.setLoggedIn(true);
		UserUtils.setUserId(user.getUserinfo().getId());
	}

	public static void logout(Context context) {
		// The id goes to -1 and the token to empty, the same defaults getUserId and getToken
		// return when nothing is stored.
		PreferenceUtils.getInstance().clearUser();
		UserUtils.setLoggedIn(false);
		UserUtils.setUserId(-1);
		UserUtils.setToken("");
	}
}
