/*
 * Forwards every touch on the views it is attached to into MultiplayerActivity.consumeTouchEvent
 * and returns true, marking each event handled.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.norrezo.twentyninelite.MultiplayerActivity;

public final class ConsumeTouchListener implements View.OnTouchListener {
	public static final ConsumeTouchListener instance = new ConsumeTouchListener();

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		MultiplayerActivity.consumeTouchEvent(v, event);
		return true;
	}

	/**
	 * Private, so the shared instance field is the only way to get one.
	 */
	private ConsumeTouchListener() {}
}
