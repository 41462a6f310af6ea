/*
 * On a playback error, resets the shared player, and returning false makes MediaPlayer call the
 * completion listener.
 */
package com.cytetor.solremex.widget.audioview;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AudioPlayer.player.reset();
        return false;
    }

}
