package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

import java.util.List;

/**
 * Stand-in for the FileDownloader library (not served by any registry): told of the deletion of
 * several downloads, before each one (with those deleted and skipped so far) and at the end.
 */
public interface OnDeleteDownloadFilesListener {
    void onDeleteDownloadFilesPrepared(List<DownloadFileInfo> downloadFilesNeedDelete);

    void onDeletingDownloadFiles(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted,
                                 List<DownloadFileInfo> downloadFilesSkip, DownloadFileInfo downloadFileDeleting);

    void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> downloadFilesNeedDelete, List<DownloadFileInfo> downloadFilesDeleted);
}
