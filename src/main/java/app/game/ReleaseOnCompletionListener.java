/*
 * Releases its stored media player when playback completes.
 */
package app.game;

import android.media.MediaPlayer;

/**
 * Releases the player given at construction rather than the callback's `mp` argument, so it must
 * be attached to that same player.
 */
public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public ReleaseOnCompletionListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // After `release()` the player cannot be used again.
        player.release();
    }
}
