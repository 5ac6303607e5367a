/*
 * Releases its stored media player when playback completes.
 */
package app.game;

import android.media.MediaPlayer;

/**
 * Releases the player passed at construction, not the `mp` argument, so it must be registered on
 * that same player.
 */
public final class SoundReleaseListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public SoundReleaseListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Once released, the player cannot be restarted or reused.
        player.release();
    }
}
