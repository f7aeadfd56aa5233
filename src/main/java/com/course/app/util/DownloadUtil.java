/*
 * Fetches one URL asynchronously and streams the body into a file, reporting to an
 * OnDownloadListener. download builds the request and enqueues it on the shared client. The
 * callback copies the body in 8 KB chunks and turns bytes read into a percentage. Every result
 * goes through the main-thread handler, whose queue keeps progress, the final 100 and success in
 * the order they were posted. download2 only forwards to download.
 */
package com.course.app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to saveDir/fileName with OkHttp. The transfer runs on OkHttp's threads; every
 * callback (progress 0-100, success, failure) is delivered on the main thread, so listeners may
 * touch views directly. A failed transfer leaves no partial file behind.
 */
public class DownloadUtil {

    /**
     * Created lazily by get(), whose synchronized lock keeps two threads from building two
     * instances.
     */
    private static DownloadUtil downloadUtil;
    /**
     * One client serves every download, so its connection and thread pools are shared.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String fileName, String saveDir, OnDownloadListener listener) {
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, fileName);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // null or malformed url
            mainHandler.post(listener::onDownloadFailed);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closing releases the connection; a non-2xx reply never opens the file, so
                    // nothing is written.
                    response.close();
                    mainHandler.post(listener::onDownloadFailed);
                    return;
                }
                // contentLength is -1 when the server sends no length; then no percentages are
                // posted, only the final 100.
                long total = body.contentLength();
                long sum = 0;
                // Starts at -1 so the first computed value, even 0, is posted.
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum * 100 is computed as a long before dividing; for total 20000
                            // after one 8192-byte read, 819200 / 20000 gives 40.
                            int progress = (int) (sum * 100 / total);
                            // Posting only when the whole percentage changes keeps many small
                            // chunks from flooding the main thread.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    file.delete();
                    mainHandler.post(listener::onDownloadFailed);
                    return;
                } finally {
                    // Runs on both the normal and the catch path, so the response is closed even
                    // after the early return.
                    response.close();
                }
                // Covers downloads with no known length, so the listener always sees 100 before
                // success.
                if (lastProgress != 100) {
                    mainHandler.post(() -> listener.onDownloading(100));
                }
                mainHandler.post(listener::onDownloadSuccess);
            }
        });
    }

    /** The same download; the name the 手抄报 download screen uses. */
    public void download2(String url, String fileName, String saveDir, OnDownloadListener listener) {
        download(url, fileName, saveDir, listener);
    }

    public interface OnDownloadListener {
        /** The file is complete. */
        void onDownloadSuccess();

        /** @param progress 0-100 */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
