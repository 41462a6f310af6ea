package com.cytetor.solremex.widget;

import org.wlf.filedownloader.DownloadFileInfo;

import java.util.List;

/**
 * Told by DownloadListAdapter when rows are selected for deletion, and when none is selected any
 * more.
 */
public interface DownloadListener {
    void showDeleteButton(List<DownloadFileInfo> selected);

    void hideDeleteButton();
}
