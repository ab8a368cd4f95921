/*
 * Copies a local file, or the stream of a URL starting with http, into savePath/name on a new
 * background thread. Progress, success and failure reach the SaveCallback on the main thread
 * through a shared main-looper Handler. One instance is shared, and each save call starts its own
 * thread.
 */
package com.obrinor.justgo.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 在后台线程把文件复制到指定目录，结果回到主线程
 */
public class FileSaver {

    private static final FileSaver INSTANCE = new FileSaver();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FileSaver getInstance() {
        return INSTANCE;
    }

    public void save(final String localPath, final String savePath, final String name, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File source = new File(localPath);
                final File target = new File(savePath, name);
                try {
                    // Creates the destination folder first. A failure here or anywhere below is
                    // caught and reported through onFailure.
                    target.getParentFile().mkdirs();
                    // total is the length of the local File named by localPath. It is 0 when no
                    // such file exists, as for a URL string, and then every chunk reports 100.
                    long total = source.length();
                    long done = 0;
                    try (InputStream in = localPath.startsWith("http") ? new java.net.URL(localPath).openStream() : new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Percent uses long arithmetic: for total 20000 with 8192-byte reads,
                            // the posts are 40, 81 and 100.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 100;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                    // Posted after the streams close and queued behind every progress post on the
                    // same Handler, so onSuccess comes last.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(target);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    public interface SaveCallback {
        void onSuccess(File file);

        void onFailure(Exception e);

        void onProgress(int progress);
    }
}
