/*
 * Plays one voice clip at a time through a single static MediaPlayer that all callers share. play
 * creates the player on first use or resets it, then loads and starts the source synchronously.
 * pause and resume act on whatever clip is current, tracked by the paused flag, and release frees
 * the player so that the next play builds a new one.
 */
package com.cytetor.solremex.widget.audioview;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/** 播放语音*/
public class AudioPlayer {
    static MediaPlayer player;
    private static boolean paused;

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void play(String url, MediaPlayer.OnCompletionListener lis) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new PlayerErrorListener());
        } else {
            // reset returns the player to its idle state, which setDataSource needs before it can
            // load a new source.
            player.reset();
        }
        // A clip paused before this one is dropped, so resume() does not restart this one.
        paused = false;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(lis);
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (IllegalArgumentException e) {
            // A source that cannot be played ends as a playback error does, through the listener.
            e.printStackTrace();
            lis.onCompletion(player);
        } catch (SecurityException e) {
            e.printStackTrace();
            lis.onCompletion(player);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            lis.onCompletion(player);
        } catch (IOException e) {
            e.printStackTrace();
            lis.onCompletion(player);
        }
    }

    public static void resume() {
        // Only a clip stopped through pause() is restarted here.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
