/*
 * Holds one eagerly created instance. Its init makes sure the directory at AppConstants.IMAGE_DIR
 * exists and creates any missing parent directories too.
 */
package com.galravik.xfuli.utils.init;

import android.content.Context;

import com.galravik.xfuli.AppConstants;

import java.io.File;

/**
 * 启动后在后台完成的初始化：建好头像图片目录（AppConstants.IMAGE_DIR）。可重复调用。
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        File imageDir = new File(AppConstants.IMAGE_DIR);
        // When the directory already exists the call does nothing, so repeated calls are harmless.
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }
}
