/*
 * Shows a two-item dialog and launches either the camera or the gallery picker through the
 * fragment, so the result comes back to that fragment's onActivityResult. The camera always writes
 * to the same fixed file, so each new capture overwrites the previous one.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.galravik.xfuli.AppConstants;

import java.io.File;

/**
 * 选择头像来源：拍照或相册。结果回到 fragment 的 onActivityResult：
 * 1 = 相册（data.getData()），2 = 拍照（写入 AppConstants.IMAGE_DIR + "temphead.jpg"）。
 */
public class ImageSelectDialog {
    private Context context;
    private Fragment fragment;

    public ImageSelectDialog(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 is the camera and any other
                        // value is the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            // ACTION_PICK on the external images collection returns the chosen
                            // image's content Uri in the result data.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            fragment.startActivityForResult(intent, 1);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto() {
        File file = new File(AppConstants.IMAGE_DIR, "temphead.jpg");
        // Creates the image directory if it is missing, so the camera app has somewhere to write
        // the file.
        file.getParentFile().mkdirs();
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.galravik.xfuli.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera write the full image into the file instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        fragment.startActivityForResult(intent, 2);
    }
}
