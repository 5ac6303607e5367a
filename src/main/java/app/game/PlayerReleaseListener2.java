package app.game;

import android.media.MediaPlayer;

public final class PlayerReleaseListener2 implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }

    public PlayerReleaseListener2(MediaPlayer player) {
        this.player = player;
    }
}
