/*
 * Confirms and runs deletion of download records for DownloadActivity. A click shows the delete
 * dialog and wires its two buttons to listeners that call deleteFiles with true or false for
 * deleting the downloaded files. deleteFiles picks FileDownloader's single or batch delete, whose
 * callbacks report back through the activity.
 */
package com.cytetor.solremex;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

 class DeleteConfirmClickListener implements View.OnClickListener {
    final DownloadActivity activity;
    /**
     * Files chosen at construction; both confirm listeners delete this same list.
     */
    final List files;

    DeleteConfirmClickListener(DownloadActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    final void deleteFiles(boolean deleteDownloadedFile, List list) {
        List urls = new ArrayList();
        DownloadFileInfo downloadFileInfo;
        // Null entries are skipped, so the URL list can be shorter than the input.
        for (Iterator itr = list.iterator(); itr.hasNext(); ) {
            downloadFileInfo = (DownloadFileInfo) itr.next();
            if (downloadFileInfo != null) {
                urls.add(downloadFileInfo.getUrl());
            }
        }

        // Exactly one URL uses the single-file call; zero or several URLs go to the batch call.
        if (urls.size() == 1) {
            FileDownloader.delete((String) urls.get(0), deleteDownloadedFile, new SingleDeleteListener(this));
        } else {
            FileDownloader.delete(urls, deleteDownloadedFile, new BatchDeleteListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.show();
        // Rebinds both dialog buttons on every click, replacing earlier listeners so that they act
        // on this instance's files.
        activity.deleteButton.setOnClickListener(new DeleteConfirmYesListener(this));
        activity.saveDeleteButton.setOnClickListener(new DeleteConfirmNoListener(this));
    }
}
