/*
 * On a click, removes the given child layout from the given parent layout, whichever view received
 * the click.
 */
package app.game;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewClickListener implements View.OnClickListener {
    public final ConstraintLayout parent;
    public final ConstraintLayout child;

    public RemoveViewClickListener(ConstraintLayout parent, ConstraintLayout child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void onClick(View view) {
        parent.removeView(child);
    }
}
