/*
 * Runs the button's UI steps on the thread that created the handler. A start message opens the
 * dialog and starts the timer thread. A volume tick sets the image to a level from 1 to 7, and a
 * delayed dismiss resets the button and closes the dialog.
 */
package com.cytetor.solremex.widget.audioview;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final AudioRecordButton button;

    RecordHandler(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AudioRecordButton.RECORD_START:
                button.dialog.show();
                button.recording = true;
                new Thread(button.timerTask).start();
                break;
            case AudioRecordButton.MSG_VOLUME_CHANGED:
                button.dialog.setVolumeLevel(button.recorder.getAmplitude(7));
                break;
            case AudioRecordButton.DISMISS_DELAYED:
                button.reset();
                button.dialog.dismiss();
                break;
        }
    }
}
