// Stand-in for OkGo's FileCallback (not served by any registry): saves the body
// to destDir/fileName, reporting downloadProgress on the main thread, then onSuccess with the file.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        // OkGo falls back to a default folder and to a file name taken from the response, but here
        // a null destDir or fileName makes new File throw NullPointerException.
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new StorageException("cannot create " + destDir);
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                final Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) done / total : 0;
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
