/*
 * When a press animation on a settings label ends, scales the label back to normal over 100 ms and
 * flips the sound setting between 1 and 0, showing On or Off.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.SettingsItemHolder;

public class SecondaryToggleListener extends AnimatorListenerAdapter {
    public final SettingsItemHolder owner;
    public final View label;

    public SecondaryToggleListener(SettingsItemHolder owner, View label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        label.animate().scaleX(1f).scaleY(1f).setDuration(100).setListener(null);
        // Any value other than 1 counts as off, so it becomes 1 and shows On.
        if(owner.activity.settings.sound == 1){
            owner.activity.settings.sound = 0;
            ((TextView) label).setText("Off");
        }else{
            owner.activity.settings.sound = 1;
            ((TextView) label).setText("On");
        }
    }
}
