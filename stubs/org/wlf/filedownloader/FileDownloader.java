/*
 * Keeps the downloads of the process and their listeners in static lists, which init empties, and
 * runs each started download on a thread of its own that streams the response into the file for as
 * long as its status stays downloading. Pausing or removing only changes that status, so the
 * worker stops before its next read and reports the final state itself. Every status report goes
 * through notifyStatus, which posts to the main looper and hands a copy of the listener list the
 * same info object, whose fields may still change after the post.
 */
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FileDownloader library (org.wlf.filedownloader), which no registry serves. It
 * downloads over HTTP for real, each file on a worker thread, into the folder given to init, keeps
 * the downloads of this run in memory and tells its listeners of each change on the main thread.
 * Everything but the download itself runs on the caller's (main) thread.
 */
public final class FileDownloader {
    private static File downloadDir;
    private static final List<DownloadFileInfo> files = new ArrayList<>();
    private static final List<OnFileDownloadStatusListener> listeners = new ArrayList<>();

    private FileDownloader() {
    }

    /** Downloads go into the folder; no download and no listener yet. */
    public static void init(String downloadDirPath) {
        downloadDir = new File(downloadDirPath);
        files.clear();
        listeners.clear();
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public static List<DownloadFileInfo> getDownloadFiles() {
        return new ArrayList<>(files);
    }

    private static DownloadFileInfo getDownloadFile(String url) {
        for (DownloadFileInfo info : files) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    /** Downloads the URL into the folder, under the last part of its path; again if it was done before. */
    public static void start(String url) {
        DownloadFileInfo info = getDownloadFile(url);
        if (info == null) {
            info = new DownloadFileInfo(url, new File(downloadDir, url.substring(url.lastIndexOf('/') + 1)));
            files.add(info);
        } else if (info.status == DownloadFileInfo.STATUS_WAITING || info.status == DownloadFileInfo.STATUS_DOWNLOADING) {
            return;
        }
        info.status = DownloadFileInfo.STATUS_WAITING;
        notifyStatus(info);
        final DownloadFileInfo download = info;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(download);
            }
        }).start();
    }

    private static void download(DownloadFileInfo info) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            info.fileSize = connection.getContentLengthLong();
            info.downloadedSize = 0;
            if (info.status == DownloadFileInfo.STATUS_WAITING) {
                info.status = DownloadFileInfo.STATUS_DOWNLOADING;
            }
            info.file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(info.file)) {
                byte[] buffer = new byte[8192];
                for (int n; info.status == DownloadFileInfo.STATUS_DOWNLOADING && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    notifyStatus(info);
                }
            }
            if (info.status == DownloadFileInfo.STATUS_DOWNLOADING) {
                info.fileSize = info.downloadedSize;
                info.status = DownloadFileInfo.STATUS_COMPLETED;
            }
        } catch (IOException e) {
            info.status = DownloadFileInfo.STATUS_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        notifyStatus(info);
    }

    private static void notifyStatus(final DownloadFileInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : new ArrayList<>(listeners)) {
                    listener.onFileDownloadStatusChanged(info);
                }
            }
        });
    }

    /** Stops every download that has not ended; each is then told as paused. */
    public static void pauseAll() {
        for (DownloadFileInfo info : files) {
            if (info.status == DownloadFileInfo.STATUS_WAITING || info.status == DownloadFileInfo.STATUS_DOWNLOADING) {
                info.status = DownloadFileInfo.STATUS_PAUSED;
            }
        }
    }

    /** Forgets the download (stopping it) and, when asked, deletes its file; false when either fails. */
    private static boolean remove(DownloadFileInfo info, boolean deleteDownloadedFile) {
        if (info == null || deleteDownloadedFile && info.file.exists() && !info.file.delete()) {
            return false;
        }
        info.status = DownloadFileInfo.STATUS_PAUSED;
        return files.remove(info);
    }

    public static void delete(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        DownloadFileInfo info = getDownloadFile(url);
        listener.onDeleteDownloadFilePrepared(info);
        if (remove(info, deleteDownloadedFile)) {
            listener.onDeleteDownloadFileSuccess(info);
        } else {
            listener.onDeleteDownloadFileFailed(info, new DeleteDownloadFileFailReason("cannot delete " + url));
        }
    }

    public static void delete(List<String> urls, boolean deleteDownloadedFile, OnDeleteDownloadFilesListener listener) {
        List<DownloadFileInfo> needDelete = new ArrayList<>();
        for (String url : urls) {
            DownloadFileInfo info = getDownloadFile(url);
            if (info != null) {
                needDelete.add(info);
            }
        }
        List<DownloadFileInfo> deleted = new ArrayList<>();
        List<DownloadFileInfo> skipped = new ArrayList<>();
        listener.onDeleteDownloadFilesPrepared(needDelete);
        for (DownloadFileInfo info : needDelete) {
            listener.onDeletingDownloadFiles(needDelete, deleted, skipped, info);
            (remove(info, deleteDownloadedFile) ? deleted : skipped).add(info);
        }
        listener.onDeleteDownloadFilesCompleted(needDelete, deleted);
    }
}
