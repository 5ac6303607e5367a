/*
 * Dialog click listener that holds the tutorial DialogActivity given at construction; its click
 * handler does nothing with the click or the button index.
 */
package app.game;

import android.content.DialogInterface;

import com.norrezo.twentyninelite.DialogActivity;

public class TutorialButtonListener implements DialogInterface.OnClickListener {

    public final DialogActivity tutorial;

    public TutorialButtonListener(DialogActivity tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
