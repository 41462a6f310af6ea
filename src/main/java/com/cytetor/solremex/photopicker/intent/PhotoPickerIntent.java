/*
 * Explicit Intent for PhotoPickerActivity whose setters each write one extra, so call order does
 * not matter and a repeated call overwrites the earlier value.
 */
package com.cytetor.solremex.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.cytetor.solremex.photopicker.PhotoPickerActivity;
import com.cytetor.solremex.photopicker.PickerMode;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {
  public PhotoPickerIntent(Context context) {
    super(context, PhotoPickerActivity.class);
  }

  public void setMaxSelectCount(int count) {
    putExtra("max_select_count", count);
  }

  public void setSelectCountMode(PickerMode mode) {
    // Requires mode.toString() to be a decimal integer string; anything else makes
    // Integer.parseInt throw NumberFormatException, and no extra is written.
    putExtra("select_count_mode", Integer.parseInt(mode.toString()));
  }

  public void setDefaultResult(ArrayList<String> list) {
    putStringArrayListExtra("default_result", list);
  }

  public void setShowCamera(boolean canCamera) {
    putExtra("show_camera", canCamera);
  }
}
