/*
 * Calls cancel(true) on the SaveImageTask given at construction whenever the dialog this listener
 * is registered on is cancelled.
 */
package com.cytetor.solremex.utils;

import android.content.DialogInterface;

class CancelTaskListener implements DialogInterface.OnCancelListener {
  final SaveImageTask task;

  CancelTaskListener(SaveImageTask task) {
    this.task = task;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
