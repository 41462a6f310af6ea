/*
 * Reports a one-file delete started by DeleteConfirmClickListener.deleteFiles through toasts on
 * DownloadActivity. It shows a message with the file name when deletion is prepared and a failure
 * message naming the file. On success it shows a success message followed by a list refresh.
 */
package com.cytetor.solremex;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener.DeleteDownloadFileFailReason;

 class SingleDeleteListener implements OnDeleteDownloadFileListener {
    final DeleteConfirmClickListener owner;

    SingleDeleteListener(DeleteConfirmClickListener deleteConfirmClickListener) {
        owner = deleteConfirmClickListener;
    }

    @Override
    public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
        // Reads the file name without a null check, so it expects a non-null info on failure.
        owner.activity.showToast(new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__delete))).append(downloadFileInfo.getFileName()).append(owner.activity.getString(R.string.main__failed)).toString());
    }

    @Override
    public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
        // Skips the toast when the library passes no file info.
        if (downloadFileInfo != null) {
            owner.activity.showToast(new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__deleting))).append(downloadFileInfo.getFileName()).toString());
        }
    }

    @Override
    public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
        owner.activity.showToast(owner.activity.getString(R.string.main__delete_succeed));
        // The list is refreshed only on success; a failure leaves it as shown.
        owner.activity.refreshAdapter();
    }
}
