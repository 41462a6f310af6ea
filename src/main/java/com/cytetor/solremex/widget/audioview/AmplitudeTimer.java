/*
 * While the button is recording, wakes every 100 ms, adds 0.1 s to the button's elapsed time and
 * asks its handler to refresh the volume image.
 */
package com.cytetor.solremex.widget.audioview;

/**0.1s 采一次样*/
class AmplitudeTimer implements Runnable {
    final AudioRecordButton button;

    AmplitudeTimer(AudioRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        while (button.recording) {
            try {
                Thread.sleep(100);
                button.seconds += 0.1f;
                button.handler.sendEmptyMessage(AudioRecordButton.MSG_VOLUME_CHANGED);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
