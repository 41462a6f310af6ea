/*
 * When playback ends, sets the clicked note's animation view background to the adj drawable,
 * replacing the play animation.
 */
package com.cytetor.solremex;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final NoteVoiceClickListener clickListener;

    VoiceCompletionListener(NoteVoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        clickListener.animView.setBackgroundResource(R.drawable.adj);
    }
}
