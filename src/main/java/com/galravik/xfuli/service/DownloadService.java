/*
 * Downloads an APK from the url extra on the IntentService worker thread and shows percent
 * progress in a notification. On success it opens the system installer, but only if the file's
 * package name and signatures match this app; otherwise the file is deleted. onHandleIntent sets
 * up the notification manager and builder before the download starts, and the download callbacks
 * and updateProgress then share them. The progress field keeps the last percent shown.
 */
package com.galravik.xfuli.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends IntentService {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    int progress = 0; //下载进度
    String apkName = AppConstants.APK_FILE_NAME;
    String saveDir = AppConstants.APK_DIR;  //apk下载到本地目录

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0起通知要先有渠道，否则进度通知不显示
            notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(this,"download");
        String appName=getString(getApplicationInfo().labelRes);
        int icon=getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);  //设置通知标题和图标

        String url = intent.getStringExtra("url");
        // A missing or empty url ends the intent before any download or progress notification.
        if (url == null || TextUtils.isEmpty(url)) return;

        OkGo.get(url).execute(new FileCallback(saveDir, apkName) {
            @Override
            public void onSuccess(Response<File> response) {
                notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);//下载完成后，更新通知栏
                // Removes every notification this app has posted, the progress one with id 1
                // included, so the success text set just above is never posted.
                notificationManager.cancelAll(); //进度条100%后，自动消失
                Intent intent = new Intent(Intent.ACTION_VIEW); // 下载完成后自动跳到安装页面
                File file = new File(saveDir, apkName);
                // An archive that fails the package or signature check is deleted and never
                // offered for install.
                if (!isSignedLikeThisApp(file)) {
                    file.delete();
                    return;
                }
                // From Android 7 a file Uri may not be passed to another app, so a FileProvider
                // content Uri with a read grant is used; older versions take the plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(MyApplicaiton.getAppContext(),
                            "com.galravik.xfuli.fileprovider",
                            file);
                    // 给目标应用一个临时授权
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // Required because the installer is started from a service context, which has no
                // task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void downloadProgress(Progress progressInfo) {
                super.downloadProgress(progressInfo);
                // Truncates to a whole percent: a fraction of 0.456 becomes 45. The notification
                // is rebuilt only when the percent changes, so many callbacks within one percent
                // post once.
                int currentProgress = (int) (progressInfo.fraction * 100);
                if (currentProgress != progress) {
                    updateProgress(currentProgress);
                }
                progress = currentProgress;
            }
        });

    }

    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects a file that cannot be parsed, names another package or carries no signatures.
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures, equal and in the same order, as
            // the installed app; a failed lookup of this app's own package also rejects the file.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void updateProgress(int progress) {
        notificationBuilder.setContentText(getString(R.string.download_progress, progress)).setProgress(100, progress, false);
        // Every update posts under id 1, so the one progress notification is replaced rather than
        // stacked.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(1, notificationBuilder.build());
    }


}
