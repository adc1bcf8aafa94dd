/*
 * Loads images into an ImageView with Glide, optionally with a placeholder and rounded corners.
 * Every overload starts from Glide.with(context), so the request is bound to that context's
 * lifecycle.
 */
package com.galravik.xfuli.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）。placeholder 同时用作加载失败的图，radius 为圆角像素。
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).apply(options(placeholder)).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners. The image first fills the view's bounds, and then
        // the corners are cut from the cropped bitmap.
        Glide.with(context).load(url).apply(options(placeholder).transform(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }

    private static RequestOptions options(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
