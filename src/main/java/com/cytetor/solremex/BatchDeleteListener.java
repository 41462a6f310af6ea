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
    public void onDeleteDownloadFilesCompleted(List list, List list1) {
        String hintContent = (new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__delete_finish)))).append(list1.size()).append(owner.activity.getString(R.string.main__failed3)).append(list.size() - list1.size()).toString();
        owner.activity.showToast(hintContent);
        owner.activity.refreshAdapter();
    }

    @Override
    public void onDeleteDownloadFilesPrepared(List list) {
        owner.activity.showToast((new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__need_delete)))).append(list.size()).toString());
    }

    @Override
    public void onDeletingDownloadFiles(List list, List list1, List list2, DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo != null) {
            owner.activity.showToast((new StringBuilder(String.valueOf(owner.activity.getString(R.string.main__deleting)))).append(downloadFileInfo.getFileName()).append(owner.activity.getString(R.string.main__progress)).append(list1.size() + list2.size()).append(owner.activity.getString(R.string.main__failed2)).append(list2.size()).append(owner.activity.getString(R.string.main__skip_and_total_delete_division)).append(list.size()).toString());
        }
        owner.activity.refreshAdapter();
    }
}
