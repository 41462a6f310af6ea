package com.cytetor.solremex;

import com.cytetor.solremex.widget.audioview.OnRecordFinishedListener;

class MyRecordAudioListener implements OnRecordFinishedListener {

    final MyRecordActivity activity;

    MyRecordAudioListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(float time, String filePath) {
        // Only paths ending in "amr" are kept; anything else leaves recordPath unchanged.
        if (filePath != null && filePath.endsWith("amr")) {
            activity.recordPath = filePath;
        }
    }
}
