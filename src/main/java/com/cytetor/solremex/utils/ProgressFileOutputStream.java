/*
 * FileOutputStream that, after each array write, adds len to the task's writtenBytes and publishes
 * the new running total.
 */
package com.cytetor.solremex.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ProgressFileOutputStream extends FileOutputStream {
  final SaveImageTask task;

  public ProgressFileOutputStream(SaveImageTask task,
      File file) throws FileNotFoundException {
    super(file);
    this.task = task;
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    super.write(b, off, len);
    // This runs only after super.write returns, so a failed write throws before the total changes;
    // writes of 4096 and then 100 bytes publish 4096 and then 4196.
    task.writtenBytes += len;
    task.publishProgress(task.writtenBytes);
  }
}
