/*
 * Downloads a file with OkGo while showing its progress, then opens the system package installer
 * on it. The URL is read from the DialogText body and the title from its title, and onCreate
 * starts the download at once. The OkGo callbacks never touch views: they post Messages to a
 * Handler, with what 1 carrying a whole percent in arg1 and what 0 carrying the finished File. The
 * Handler then updates the bar, the text and the install button.
 */
package com.galravik.xfuli.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravik.xfuli.AppConstants;
import com.galravik.xfuli.MyApplicaiton;
import com.galravik.xfuli.R;
import com.galravik.xfuli.bean.DialogText;

import java.io.File;

/**
 * 下载文件的弹窗
 *
 */

public class DownloadDialog extends Dialog {

    private Context context;
    private DialogText dialogText;

    /**
     * The directory and name are passed to FileCallback, and the success path rebuilds the same
     * path from them, so neither may change once a download has started.
     */
    private String downloadDir = AppConstants.APK_DIR; //下载文件的地址
    private String fileName = "fuli.apk"; //下载文件的名称

    private TextView titleView;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Last percent seen by downloadProgress; it lets repeated callbacks with the same rounded
     * value be skipped.
     */
    private int lastProgress = 0;

    public DownloadDialog(Context context, DialogText dialogText) {
        super(context, R.style.textDialog);
        this.context = context;
        this.dialogText = dialogText;
        setCancelable(false);
    }

    public DownloadDialog(Context context, boolean cancelable) {
        super(context, R.style.textDialog);
        this.context = context;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_force_update);
        titleView = (TextView) findViewById(R.id.id_dialog_update_title);
        progressBar = (ProgressBar) findViewById(R.id.id_progress_bar_update);
        progressText = (TextView) findViewById(R.id.id_dialog_update_progress);

        // From here on the user cannot cancel the dialog, whatever the constructor chose.
        setCancelable(false);

        setupAndDownload();
    }

    private void setupAndDownload() {
        titleView.setText(dialogText.getTitle());
        // The body field holds the download URL here, not display text.
        download(dialogText.getBody());
    }

    /**
     * 下载更新包
     *
     * @param url 地址
     */
    private void download(String url) {
        com.lzy.okgo.OkGo.get(url)
                .execute(new com.lzy.okgo.callback.FileCallback(downloadDir, fileName) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = new File(downloadDir, fileName);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is truncated, so 0.437 becomes 43; a
                        // message is sent only when this differs from the last value, which turns
                        // many callbacks within one percent into a single UI update.
                        int currentProgress = (int) (progress.fraction * 100);
                        if(currentProgress != lastProgress){
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = currentProgress;
                            handler.sendMessage(msg);
                        }
                        lastProgress = currentProgress;
                    }
                });
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the dialog, and all view changes happen there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // On success the title and progress text switch to a finished state, the bar
                    // is forced to 100, and the text becomes an install button; the installer is
                    // also launched right away, without waiting for a tap.
                    final File file = (File) msg.obj;
                    titleView.setText("下载完成");
                    progressText.setText("安装");
                    progressText.setTextSize(14);
                    progressText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    progressText.setBackgroundResource(R.drawable.round_red_bg);
                    progressBar.setProgress(100);
                    // Lets the user open the installer again after leaving it; it builds the same
                    // intent as the automatic launch below.
                    progressText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(MyApplicaiton.getAppContext(),
                                        "com.galravik.xfuli.fileprovider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            } else {
                                uri = Uri.fromFile(file);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            }
                            context.startActivity(intent);
                        }
                    });
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(MyApplicaiton.getAppContext(),
                                "com.galravik.xfuli.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        uri = Uri.fromFile(file);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                    break;
                // arg1 is a percent from 0 to 100, shown both on the bar and as text such as 43%.
                case 1:
                    int progress = msg.arg1;
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
            }
        }
    };
}
