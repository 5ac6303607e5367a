/*
 * A single shared touch listener that hands every touch to SignInActivity.swallowTouch and reports
 * it consumed, so the view passes no touch further.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import com.norrezo.twentyninelite.SignInActivity;

public final class SwallowTouchListener implements View.OnTouchListener {
    public static final SwallowTouchListener INSTANCE = new SwallowTouchListener();

    private SwallowTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SignInActivity.swallowTouch(view, motionEvent);
        return true;
    }
}
