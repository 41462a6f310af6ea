/*
 * Absolute paths built once, when the class is initialized, from the external storage directory:
 * rootPath, plus the apppic and voice subdirectories under it.
 */
package com.cytetor.solremex.utils;

import android.os.Environment;

public class StoragePaths {
  public final static String rootPath = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/solremex";
  public final static String appPicPath = rootPath + "/apppic";
  public final static String voicePath = rootPath + "/voice";
}
