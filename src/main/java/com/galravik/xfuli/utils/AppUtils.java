/*
 * Static helpers built on the package manager, activity manager and storage APIs, plus string
 * mappers for versions, image URLs and order states. exitApp is the one stateful helper: a static
 * flag spans two calls, a Timer clears it, and the final step relies on ActivityStack holding the
 * open activities. Package lookups fall back to a default when the package is not found.
 */
package com.galravik.xfuli.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.galravik.xfuli.MyApplicaiton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppUtils {
	/**
	 * True between the first and second call of exitApp; a Timer resets it after 2000 ms.
	 */
	private static Boolean isExiting = false;
	
	/**
	 * 尝试启动目标应用
	 * 
	 * @param ctx
	 *            上下文
	 * @param packageName
	 *            应用包名
	 * @return true表示启动目标应用
	 */
	public static boolean launchApp(Context ctx, String packageName) {
		boolean launched = false;
		// The install check comes first; for an unknown package false is returned and nothing
		// starts.
		if (isAppInstalled(ctx, packageName)) {
			ctx.startActivity(ctx.getPackageManager()
					.getLaunchIntentForPackage(packageName));
			launched = true;
		}
		return launched;
	}

	/**
	 * 通过包名判断目标应用是否安装
	 * 
	 * @param ctx
	 *            上下文
	 * @param packageName
	 *            应用包名
	 * @return true表示应用已安装
	 */
	public static boolean isAppInstalled(Context ctx, String packageName) {
		try {
			// Success means the package exists; NameNotFoundException means it does not, and the
			// flag also matches packages uninstalled with data kept.
			ctx.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public static String getVersionName(Context context) {
		String versionName = "";// 初始化版本信息
		try {// 提取当前应用程序版本信息
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);// 获取软件版本名，对应AndroidManifest.xml下android:versionName
			versionName = packageInfo.versionName;
			if (null == versionName || versionName.length() <= 0) {// 没有版本信息或版本信息为空，返回空串
				versionName = "";
			}
		} catch (Exception e) {
		}
		// 返回版本信息
		return versionName;
	}
	
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String getVersionNameOrDefault(Context context) {
		// Stays "0" when the package lookup throws NameNotFoundException.
		String version = "0";
		try {
			PackageInfo info = MyApplicaiton.getAppContext().getPackageManager().getPackageInfo(
					MyApplicaiton.getAppContext().getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	// 服务是否正在运行
	public static boolean isServiceRunning(Context context, String serviceName) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 40 running services are returned, and names must equal the fully qualified class
		// name exactly.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(40);
        if(runningService.size()>0){
        	for (int i = 0; i < runningService.size(); i++) {
    			if (runningService.get(i).service.getClassName().equals(serviceName)) {
    				return true;
    			}
    		}
        }else{
        	return false;
        }
		return false;
	}

	/**
	 * 开启或关闭HeartBeatService()
	 */
	public static void toggleHeartBeatService(Context context, boolean isToggleService) {
		// The action intent is pinned to this package because implicit intents cannot start
		// services on newer platform versions.
		Intent intentService = new Intent("HeartBeatService");
		intentService.setPackage(context.getPackageName());

		if (isToggleService) {
			context.startService(intentService);

		} else {
			context.stopService(intentService);

		}
	}

	/**
	 * 退出程序
	 */
	public static void exitApp(Context context) {
		// A second call within 2000 ms stops the heartbeat service, finishes the primary
		// ActivityStack map and kills the process; secondary activities are not finished here.
		if (!isExiting) {
			isExiting = true;
			ToastUtils.showShortToast("再按一次退出程序");
			Timer t = new Timer();
			t.schedule(new TimerTask() {
				@Override
				public void run() {
					isExiting = false;
				}
			}, 2000);// 2秒后重置退出标记
		} else {// 完全退出应用程序
			context.stopService(new Intent("HeartBeatService").setPackage(context.getPackageName()));
			ActivityStack.finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	public static String getCachePath(Context mContext) {
		String cachePath = null;
		// External cache when storage is mounted or built in; otherwise the internal cache
		// directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			cachePath = mContext.getExternalCacheDir().getPath();
		} else {
			cachePath = mContext.getCacheDir().getPath();
		}
		return cachePath;
	}

	/**
	 * 如果more > other(比较版本号)，返回1，否则返回0
	 *
	 * @Description: 比较版本号
	 */
	public static int compareVersion(String more, String other) {
		// Only the first three dot-separated parts count, each parsed with Integer.valueOf, so a
		// non-numeric part throws NumberFormatException. Example: 1.2.3 against 1.2.1 returns 1 at
		// the third part; 1.3 against 1.2.9 returns 1 at the second.
		String[] vers1 = more.split("\\.");
		String[] vers2 = other.split("\\.");
		int vers1Length = vers1.length;
		int vers2Length = vers2.length;
		int maxLength = vers1Length > vers2Length ? vers1Length : vers2Length;

		int firVer = Integer.valueOf(vers1[0]);
		int secVer = Integer.valueOf(vers2[0]);
		if (firVer > secVer) {
			return 1;
		} else if (firVer < secVer) {
			return 0;
		} else {
			// A missing second part counts as 0, so 1 against 1.0 ties and then returns 0.
			firVer = vers1Length > 1 ? Integer.valueOf(vers1[1]) : 0;
			secVer = vers2Length > 1 ? Integer.valueOf(vers2[1]) : 0;
			if (firVer > secVer) {
				return 1;
			} else if (firVer < secVer) {
				return 0;
			} else {
				// With unequal lengths, 1.2.5 against 1.2 returns 1, 1.2.0 against 1.2 returns 0,
				// and 1.2 against 1.2.5 returns 0.
				if (maxLength > 2) {
					if (vers1Length < maxLength) {
						return vers1Length > 2 && Integer.valueOf(vers1[2]) > Integer.valueOf(vers2[2]) ? 1 : 0;
					} else if (vers2Length < maxLength) {
						firVer = Integer.valueOf(vers1[2]);
						if (firVer == 0) {
							return 0;
						}
						return 1;
					} else if (vers1Length == maxLength
							&& vers2Length == maxLength) {
						firVer = Integer.valueOf(vers1[2]);
						secVer = Integer.valueOf(vers2[2]);
						if (firVer > secVer) {
							return 1;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				} else {
					return 0;
				}
			}
		}
	}
	
	public static String toFullImageUrl(String url) {
		// A URL containing http anywhere is returned unchanged; otherwise IMAGE_HOST is prepended
		// to it.
		if(!url.contains("http"))
			return com.galravik.xfuli.AppConstants.IMAGE_HOST + url;
		return url;
	}
	
	/**
	 * 订单状态解析
	 */
	public static String getOrderStatusText(int order_status) {
		String orderType = "";
		// Codes 1 and 2, 3 and 4, and 5 and 7 share a label; codes outside 1 to 10 give an empty
		// string.
		switch (order_status) {
		case 1:
			orderType = "未接受";
			break;
		case 2:
			orderType = "未接受";
			break;
		case 3:
			orderType = "已接受";
			break;
		case 4:
			orderType = "已接受";
			break;
		case 5:
			orderType = "进行中";
			break;
		case 6:
			orderType = "已完成";
			break;
		case 7:
			orderType = "进行中";
			break;
		case 8:
			orderType = "已关闭";
			break;
		case 9:
			orderType = "已取消";
			break;
		case 10:
			orderType = "已拒绝";
			break;
		}
		return orderType;
	}
}
