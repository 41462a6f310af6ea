package org.wlf.filedownloader;

import java.io.File;

/**
 * Stand-in for the FileDownloader library (not served by any registry): one download of
 * FileDownloader, its URL, its file in the download folder, its status and its sizes in bytes.
 */
public class DownloadFileInfo {
    /** The statuses in their order: waiting, downloading, then one of the three ends. */
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_FAILED = 4;

    private final String url;
    final File file;
    volatile int status;
    volatile long downloadedSize;
    /** -1 until the server tells the length. */
    volatile long fileSize = -1;

    DownloadFileInfo(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return file.getName();
    }

    public int getStatus() {
        return status;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public long getFileSizeLong() {
        return fileSize;
    }
}
