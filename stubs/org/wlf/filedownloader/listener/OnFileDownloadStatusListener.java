package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/**
 * Stand-in for the FileDownloader library (not served by any registry): told on the main thread of
 * each change of a download's status or progress.
 */
public interface OnFileDownloadStatusListener {
    void onFileDownloadStatusChanged(DownloadFileInfo downloadFileInfo);
}
