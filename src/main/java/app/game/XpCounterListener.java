/*
 * Animates an XP bar in segments. The first segment is worth startXp, and the shown level starts
 * from endXp. Each time a fill ends, the segment's XP is added to a running total. While that is
 * below totalXp, the level rises by one, is shown as "XP: level", and the bar refills from zero.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import app.support.Helpers;

import com.norrezo.twentyninelite.R;

public class XpCounterListener extends AnimatorListenerAdapter {
    public final GameController host;
    public int stepXp;
    public int level;
    public final int startXp;
    public final int endXp;
    public final int totalXp;
    public final TextView xpView;
    public int accumulated = 0;

    public XpCounterListener(GameController host, int startXp, int endXp, int totalXp, TextView xpView) {
        this.host = host;
        this.stepXp = startXp;
        this.startXp = startXp;
        this.level = endXp;
        this.endXp = endXp;
        this.totalXp = totalXp;
        this.xpView = xpView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        accumulated += stepXp;
        if (accumulated < totalXp){
            xpView.setScaleX(0);
            level++;
            ((TextView)host.activity.findViewById(R.id.roundresultlevel)).setText(Helpers.newBuilder("XP: ").append(level).toString());
            int remainingXp = totalXp - accumulated;
            // Example: startXp 100, endXp 1, totalXp 250. The first end gives accumulated 100,
            // level 2 and remaining 150. Since 200 ≥ 150, the bar fills to 150/200 = 0.75 and the
            // listener is dropped.
            if((level * 100) < remainingXp){
                //continue with presets
                stepXp = level * 100;
                //start next instance
                xpView.animate().scaleX(1.0f);
            }else{
                xpView.animate().scaleX(remainingXp/((float)level * 100)).setListener(null);
            }
        }
    }
}
