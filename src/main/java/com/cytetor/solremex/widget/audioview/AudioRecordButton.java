/*
 * A press-and-hold button that records a voice note and reports its length and file path to a
 * listener. A long press starts the shared recorder, and when it reports success the handler opens
 * the dialog, sets recording and starts the timer that counts seconds and refreshes the volume
 * image. Dragging off the button switches to the cancel state. Lifting the finger discards a short
 * or cancelled take, or keeps the take and calls the listener. After a kept or short take, the
 * handler resets the button and closes the dialog 1.3 s later.
 */
package com.cytetor.solremex.widget.audioview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.cytetor.solremex.R;
import com.cytetor.solremex.utils.StoragePaths;

import java.io.File;

public class AudioRecordButton extends Button implements RecordStartListener {

    private final static int STATE_NORMAL = 1; //normal
    private final static int STATE_RECORDING = 2; //recording
    private final static int STATE_WANT_TO_CANCEL = 3; //dont want to send

    /**
     * Set true by the handler once the recorder has started, and the timer thread keeps looping
     * while it stays true.
     */
    boolean recording = false;
    private OnRecordFinishedListener listener;
    AudioRecorder recorder;
    /**
     * Elapsed recording time in seconds, raised by 0.1 on each timer tick and cleared by reset.
     */
    float seconds;
    /**
     * Set by the long-click listener, and a lift without it is handled as a plain click.
     */
    boolean longPressed;
    Runnable timerTask;
    Handler handler;
    RecordDialog dialog;

    private int state = STATE_NORMAL;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        seconds = 0;
        timerTask = new AmplitudeTimer(this);
        handler = new RecordHandler(this);
        dialog = new RecordDialog(getContext());
        recorder = AudioRecorder.getInstance(StoragePaths.voicePath, getContext());
        recorder.setStartListener(this);
        setOnLongClickListener(new ButtonLongClickListener(this));
    }

    private void setState(int state) {
        // Only a real change of state touches the view, so repeated move events in the same zone
        // do nothing.
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case STATE_NORMAL:
                    this.setBackgroundResource(R.mipmap.voice);
                    break;
                case STATE_RECORDING:
                    this.setBackgroundResource(R.mipmap.voice);
                    if (recording) {
                        dialog.showRecording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    this.setBackgroundResource(R.mipmap.voice);
                    dialog.showCancel();
                    break;
            }
        }
    }

    private boolean isOutside(int x, int y) {
        // The finger counts as outside when it leaves the button's width or goes more than 50 px
        // above or below it; on a 100 px tall button, y = -60 or y = 151 is outside, and y = -40
        // is not.
        if (x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50) {
            return true;
        }
        return false;
    }

    final void reset() {
        recording = false;
        setState(STATE_NORMAL);
        recorder.release();
        longPressed = false;
        seconds = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    if (isOutside(x, y)) {
                        setState(STATE_WANT_TO_CANCEL);
                    } else {
                        setState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(AudioRecordButton.DISMISS_DELAYED, 1300);
                break;
            case MotionEvent.ACTION_UP:
                if (!longPressed) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // The timer adds 0.1 every 100 ms, so a take is too short before about six ticks,
                // or when recording never started.
                if (!recording || seconds < 0.6f) {
                    dialog.showTooShort();
                    recorder.discard();
                    handler.sendEmptyMessageDelayed(AudioRecordButton.DISMISS_DELAYED, 1300);
                } else if (state == STATE_RECORDING) {
                    handler.sendEmptyMessageDelayed(DISMISS_DELAYED, 1300);
                    recorder.release();
                    if (listener != null) {
                        // The path is still set after release, and an empty file is reported as a
                        // permission problem rather than passed to the listener.
                        File recordedFile = new File(recorder.getFilePath());
                        if (recordedFile != null && recordedFile.length() > 0) {
                            listener.onRecordFinished(seconds, recorder.getFilePath());
                        } else {
                            Toast.makeText(getContext(), "请开启语音权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (state == STATE_WANT_TO_CANCEL) {
                    recorder.discard();
                    dialog.dismiss();
                    reset();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onRecordStart() {
        handler.sendEmptyMessage(AudioRecordButton.RECORD_START);
    }

    static final int RECORD_START = 0x110;

    static final int MSG_VOLUME_CHANGED = 0x111;

    static final int DISMISS_DELAYED = 0x112;

    public void setAudioFinishRecorderListener(OnRecordFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        return false;
    }
}
