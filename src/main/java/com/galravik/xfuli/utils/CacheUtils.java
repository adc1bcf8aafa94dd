/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getCacheSize adds up file lengths through size and formats the total. clearCache
 * removes everything below each root through delete.
 */
package com.galravik.xfuli.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存：内部和外部缓存目录里的文件（含图片缓存）
 */
public class CacheUtils {

    /**
     * getExternalCacheDir can return null when external storage is unavailable, and size counts a
     * null root as 0.
     */
    public static String getCacheSize(Context context) {
        return DeviceUtils.formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /**
     * 删除两个缓存目录下的内容，目录本身保留。耗时，在子线程调用。
     */
    public static void clearCache(Context context) {
        delete(context.getCacheDir(), false);
        delete(context.getExternalCacheDir(), false);
    }

    /**
     * A missing or null file counts 0, and a plain file, for which listFiles returns null, counts
     * its own length. A directory counts the sum of its children.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Children are removed depth-first, so each directory is already empty when its own delete
     * runs. self is false only at the two roots, so the roots are kept.
     */
    private static void delete(File file, boolean self) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
