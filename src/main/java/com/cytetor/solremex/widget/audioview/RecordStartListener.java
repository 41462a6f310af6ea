/*
 * Declares the callback the recorder makes once recording has started.
 */
package com.cytetor.solremex.widget.audioview;

/**
 * 当开启成功，调用UI
 */

public interface RecordStartListener {
    void onRecordStart();
}
