/*
 * Reports progress of a multi-file delete started by DeleteConfirmClickListener.deleteFiles, using
 * toasts on the owning DownloadActivity. The library calls the prepared, deleting and completed
 * callbacks with lists of files to delete, already deleted and skipped. The activity's list is
 * refreshed as files go.
 */
package com.cytetor.solremex;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;

 class BatchDeleteListener implements OnDeleteDownloadFilesListener {
    final DeleteConfirmClickListener owner;

    BatchDeleteListener(DeleteConfirmClickListener deleteConfirmClickListener) {
        owner = deleteConfirmClickListener;
    }

    @Override
    public void onDeleteDownloadFilesCompleted(List needDelete, List deleted) {
        // The failed count is what remains of the request: with 5 files to delete and 3 deleted,
        // the toast shows 3 and then 2.
        String hintContent = (new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__delete_finish)))).append(deleted.size()).append(owner.activity.getString(R.string.main__failed3)).append(needDelete.size() - deleted.size()).toString();
        owner.activity.showToast(hintContent);
        owner.activity.refreshAdapter();
    }

    @Override
    public void onDeleteDownloadFilesPrepared(List needDelete) {
        owner.activity.showToast((new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__need_delete)))).append(needDelete.size()).toString());
    }

    @Override
    public void onDeletingDownloadFiles(List needDelete, List deleted, List skipped, DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo != null) {
            // Progress counts deleted and skipped files together: 5 to delete, 2 deleted and 1
            // skipped gives progress 3, failed 1, out of 5.
            owner.activity.showToast((new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__deleting)))).append(downloadFileInfo.getFileName()).append(owner.activity.getString(R.string.main__progress)).append(deleted.size() + skipped.size()).append(owner.activity.getString(R.string.main__failed2)).append(skipped.size()).append(owner.activity.getString(R.string.main__skip_and_total_delete_division)).append(needDelete.size()).toString());
        }
        // Refreshes even when no file info is given, so the list follows every step.
        owner.activity.refreshAdapter();
    }
}
