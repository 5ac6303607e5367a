/*
 * Toggles the reminder setting at the end of a press animation on a settings label. It updates the
 * label to "On" or "Off" and enables or disables the `ShowNotification` component through the
 * package manager, so the stored flag and the component state change together.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.norrezo.twentyninelite.ShowNotification;
import com.norrezo.twentyninelite.SettingsItemHolder;

public class NotificationToggleListener extends AnimatorListenerAdapter {
    public final SettingsItemHolder owner;
    public final View view;

    public NotificationToggleListener(SettingsItemHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removing the listener stops this handler from running again when the 100 ms scale-back
        // ends, because the property animator keeps listeners between animations.
        this.view.animate().scaleX(1f).scaleY(1f).setDuration(100).setListener(null);
        SettingsStore settings = this.owner.activity.settings;
        if (settings.reminder) {
            settings.reminder = false;
            ((TextView) this.view).setText("Off");
            ComponentName comp = new ComponentName(this.owner.activity.getApplicationContext(), ShowNotification.class);
            // `DONT_KILL_APP` changes the component's state without stopping the running app. The
            // package manager keeps the setting across restarts until it is changed again.
            this.owner.activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            // Reached whenever the reminder was off.
            settings.reminder = true;
            ((TextView) this.view).setText("On");
            ComponentName comp = new ComponentName(this.owner.activity.getApplicationContext(), ShowNotification.class);
            this.owner.activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
