/*
 * Explicit Intent for PhotoPreviewActivity that carries an int under extra_current_item and a
 * string list under extra_photos; each setter writes its own extra, so they can be called in
 * either order.
 */
package com.cytetor.solremex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.cytetor.solremex.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {
  public PhotoPreviewIntent(Context packageContext) {
    super(packageContext, PhotoPreviewActivity.class);
  }

  public void setCurrentItem(int position) {
    putExtra("extra_current_item", position);
  }

  public void setPhotos(ArrayList<String> list) {
    putStringArrayListExtra("extra_photos", list);
  }
}
