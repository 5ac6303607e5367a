/*
 * When a press animation on the speed label ends, scales it back over 100 ms. It then cycles the
 * speed setting 0 → 1 → 2 → 0, showing Normal, Fast or Very Fast.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.SettingsItemHolder;

public class SpeedToggleListener extends AnimatorListenerAdapter {
    public final SettingsItemHolder owner;
    public final View label;

    public SpeedToggleListener(SettingsItemHolder owner, View label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        label.animate().scaleX(1f).scaleY(1f).setDuration(100).setListener(null);
        // Values outside 0 to 2 match no branch, so the setting and label stay unchanged.
        if(owner.activity.settings.speed == 0){
            owner.activity.settings.speed = 1;
            ((TextView) label).setText("Fast");
        }else if(owner.activity.settings.speed == 1){
            owner.activity.settings.speed = 2;
            ((TextView) label).setText("Very Fast");
        }else if(owner.activity.settings.speed == 2){
            owner.activity.settings.speed = 0;
            ((TextView) label).setText("Normal");
        }
    }
}
