/*
 * Starts a note's voice playback on click. It sets the animation view's background to the play
 * drawable and starts that animation. It then plays the note's voice path with a completion
 * listener that swaps the background again.
 */
package com.cytetor.solremex;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.cytetor.solremex.widget.audioview.AudioPlayer;
import com.solremex.bean.Nsl_yhjl;

class NoteVoiceClickListener implements View.OnClickListener {

    final NSLRecordLoadTask loadTask;
    final View animView;
    final Nsl_yhjl note;

    NoteVoiceClickListener(NSLRecordLoadTask loadTask, View animView, Nsl_yhjl note) {
        this.loadTask = loadTask;
        this.animView = animView;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        animView.setBackgroundResource(R.drawable.play);
        // The cast requires R.drawable.play to be an animation drawable; any other drawable type
        // makes it throw.
        AnimationDrawable animationDrawable = ((AnimationDrawable) animView.getBackground());
        animationDrawable.start();

        AudioPlayer.play(note.getVoice(), new VoiceCompletionListener(this));
    }
}
