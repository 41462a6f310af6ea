/*
 * Marks the button as long-pressed and starts the recorder, and returning false leaves the long
 * click unconsumed.
 */
package com.cytetor.solremex.widget.audioview;

import android.view.View;

/**长按开始录音*/
class ButtonLongClickListener implements View.OnLongClickListener {
    final AudioRecordButton button;

    ButtonLongClickListener(AudioRecordButton button) {
        this.button=button;
    }

    @Override
    public boolean onLongClick(View v) {
        button.longPressed = true;
        button.recorder.start();
        return false;
    }
}
