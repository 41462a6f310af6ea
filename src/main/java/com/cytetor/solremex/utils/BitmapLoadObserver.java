/*
 * Raw rx Observer that casts each emitted item to Bitmap and passes it to onBitmapLoaded, which is
 * empty here for subclasses to override; a non-Bitmap item throws ClassCastException.
 */
package com.cytetor.solremex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.cytetor.solremex.R;

import rx.Observer;

class BitmapLoadObserver implements Observer {
  final LoadingDialog loader;
  final Activity activity;

  BitmapLoadObserver(LoadingDialog loader, Activity activity) {
    this.loader = loader;
    this.activity = activity;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {
    // Calls dismiss on the instance from LoadingDialog.getInstance(), not on the loader field,
    // then shows network_error as a long toast.
    LoadingDialog.getInstance().dismiss();
    Toast.makeText(activity,
        activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onNext(Object bitmap) {
    onBitmapLoaded((Bitmap) bitmap);
  }

  public void onBitmapLoaded(Bitmap bitmap) {

  }
}
