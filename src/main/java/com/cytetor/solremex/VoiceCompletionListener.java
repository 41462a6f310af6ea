package com.cytetor.solremex;

import android.media.MediaPlayer;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final NoteVoiceClickListener holder;

    VoiceCompletionListener(NoteVoiceClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Replaces the running animation with the static background when playback ends.
        holder.animView.setBackgroundResource(R.drawable.adj);
    }
}
