/*
 * Releases the constructor's media player when playback completes; the stored player is released,
 * not the callback argument.
 */
package app.game;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        player.release();
    }

    public PlayerReleaseListener(MediaPlayer player) {
        this.player = player;
    }
}
