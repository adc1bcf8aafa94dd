/*
 * Configures Glide at startup: a disk cache in internal storage, a memory cache and bitmap pool
 * each sized to one eighth of the heap limit, and RGB_565 decoding by default.
 */
package com.galravik.xfuli.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 此类扩展Glide
 */
public final class MyAppGlideModule extends AppGlideModule {
    /**
     * 100 MiB, that is 104857600 bytes.
     */
    int diskCacheSize = 1024 * 1024 * 100;
    /**
     * The cast applies before the division; a 256 MiB limit gives 33554432 bytes each for the
     * memory cache and the bitmap pool.
     */
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));

        // 策略 缓存低质量的图片 获取图片速度更快
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565));

    }

    /**
     * Returning false stops Glide scanning the manifest for older module declarations.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
