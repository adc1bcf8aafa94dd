// Stand-in for uCrop's UCrop (not served by any registry). There is no crop screen here: start()
// crops the source picture at once (centre cut to the aspect ratio, scaled down to the maximum
// size, compressed as the options say) into the destination and hands the result to the
// fragment's onActivityResult with request code 69, as the crop activity would: RESULT_OK, or 96
// with the error for getError.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(final Context context, final Fragment fragment) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                int resultCode = Activity.RESULT_OK;
                try {
                    crop(context);
                    // The result carries only the output Uri; uCrop's crop activity also puts the
                    // aspect ratio, the width and height, and the x and y offsets of the cut into
                    // its result.
                    result.putExtra(EXTRA_OUTPUT_URI, destination);
                } catch (Exception e) {
                    resultCode = 96;
                    result.putExtra(EXTRA_ERROR, e);
                }
                if (fragment.isAdded()) {
                    fragment.onActivityResult(69, resultCode, result);
                }
            }
        });
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    private void crop(Context context) throws IOException {
        InputStream in = "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if (w * aspectY > h * aspectX) {
                w = Math.round(h * aspectX / aspectY);
            } else {
                h = Math.round(w * aspectY / aspectX);
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min((float) maxWidth / w, (float) maxHeight / h));
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        OutputStream os = "file".equals(destination.getScheme()) ? new FileOutputStream(new File(destination.getPath()))
                : context.getContentResolver().openOutputStream(destination);
        try {
            out.compress(options.format, options.quality, os);
        } finally {
            os.close();
        }
    }

    /** Crop settings. Only the compression ones matter here; the others style the crop screen. */
    public static class Options {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            this.format = format;
        }

        public void setCompressionQuality(int quality) {
            this.quality = quality;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        public void setShowCropGrid(boolean show) {
        }
    }
}
