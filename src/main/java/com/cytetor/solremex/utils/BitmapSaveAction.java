/*
 * Raw rx Action1 that casts its argument to Bitmap and passes it, along with the directory, file
 * name and suffix fixed at construction, to saveBitmap on the LoadingDialog from getInstance().
 */
package com.cytetor.solremex.utils;

import android.graphics.Bitmap;

import rx.functions.Action1;

class BitmapSaveAction implements Action1 {
  final LoadingDialog loader;
  final String dirPath;
  final String fileName;
  final String suffix;


  BitmapSaveAction(LoadingDialog loader, String dirPath, String fileName, String suffix) {
    this.loader = loader;
    this.dirPath = dirPath;
    this.fileName = fileName;
    this.suffix = suffix;
  }

  @Override
  public void call(Object bitmap) {
    saveBitmap((Bitmap) bitmap);
  }

  public void saveBitmap(Bitmap bitmap) {
    LoadingDialog.getInstance().saveBitmap(bitmap, dirPath, fileName, suffix);
  }
}
