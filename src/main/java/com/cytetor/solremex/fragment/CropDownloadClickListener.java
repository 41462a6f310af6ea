/*
 * Download button of the crop dialog. It looks up the chosen crop's id by name in the local table,
 * shows the loading dialog, requests the offline URLs for that id off the main thread, and hands
 * the reply to DownloadUrlObserver. With no crop chosen it only shows a prompt toast.
 */
package com.cytetor.solremex.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.ApiClient;
import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.SqliteHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CropDownloadClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    CropDownloadClickListener(MyselfFragment myselfFragment) {
        this.owner = myselfFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedCrop != null){
            SqliteHelper sqliteHelper = new SqliteHelper(owner.getContext());
            // Single quotes are doubled so the name stays one SQL string literal, for example a'b
            // becomes 'a''b'.
            Cursor cursor = sqliteHelper.query("select id from nsl_nzw where name='"
                    + owner.selectedCrop.replace("'", "''") + "'");
            // nzw_id stays null when no row matches, and that null is what gets passed to
            // getOfflineUrls.
            String nzw_id = null;
            if (cursor != null && cursor.getCount() > 0){
                cursor.moveToNext();
                nzw_id = String.valueOf(cursor.getInt(0));
            }
            cursor.close();
            sqliteHelper.close();
            // The loading dialog shown here is dismissed by DownloadUrlObserver, on both the
            // result path and the error path.
            LoadingDialog.getInstance().show(owner.getActivity());
            ApiClient.getInstance().getOfflineDataService().getOfflineUrls(nzw_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadUrlObserver(this));
            // The crop dialog closes right after the request is subscribed, without waiting for
            // the reply.
            if (owner.cropDialog != null && owner.cropDialog.isShowing()){
                owner.cropDialog.dismiss();
            }
        }else Toast.makeText(owner.getActivity(), owner.getString(R.string.please_choose_crops), Toast.LENGTH_SHORT).show();
    }
}
