package com.cytetor.solremex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

/**
 * Writes one picture file off the UI thread through ProgressFileOutputStream. A dialog on the
 * activity (when there is one) shows the bytes written; cancelling it cancels the task, and a
 * cancelled task leaves no file.
 */
class SaveImageTask extends AsyncTask<Bitmap, Long, Boolean> {
    long writtenBytes;
    private final File file;
    private final Bitmap.CompressFormat format;
    private ProgressDialog dialog;

    SaveImageTask(Activity activity, File file, Bitmap.CompressFormat format) {
        this.file = file;
        this.format = format;
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(file.getName());
            dialog.setOnCancelListener(new CancelTaskListener(this));
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Bitmap... bitmaps) {
        try (ProgressFileOutputStream out = new ProgressFileOutputStream(this, file)) {
            return bitmaps[0].compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** AsyncTask's own publishProgress is protected; ProgressFileOutputStream calls this one. */
    void publishProgress(long bytes) {
        super.publishProgress(bytes);
    }

    @Override
    protected void onProgressUpdate(Long... bytes) {
        if (dialog != null) {
            dialog.setMessage(file.getName() + " " + bytes[0] / 1024 + " KB");
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        file.delete();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
