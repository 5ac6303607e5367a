package app.game;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public ReleaseOnCompletionListener2(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
