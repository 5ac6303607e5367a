/*
 * Completion listener that releases the player passed at construction once playback finishes.
 */
package app.game;

import android.media.MediaPlayer;

public final class PlayerCompletionReleaser implements MediaPlayer.OnCompletionListener {
	public final MediaPlayer player;

	@Override
	public final void onCompletion(MediaPlayer mp)
	{
		player.release();
	}

	public PlayerCompletionReleaser(MediaPlayer player)
	{
		this.player = player;
	}
}
