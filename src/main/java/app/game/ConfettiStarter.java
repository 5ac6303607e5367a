package app.game;

import android.graphics.Point;
import android.view.Display;

import c.f.a.f_2;

import com.norrezo.twentyninelite.R;

public class ConfettiStarter implements Runnable {
    public final GameController owner;

    public ConfettiStarter(GameController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Display display = owner.activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        int centerX = width / 2;
        int centerY = height / 2;

        owner.pendingActionA = new f_2(owner.activity,
                1000, R.drawable.confetti, 10000, R.id.game);
        owner.pendingActionA.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionA.k(144f);
        owner.pendingActionA.h = 0;
        owner.pendingActionA.i(0.00005f, 90);
        owner.pendingActionA.d(centerX, centerY, 200);

        owner.pendingActionB = new f_2(owner.activity,
                1000, R.drawable.confetti2, 10000, R.id.game);
        owner.pendingActionB.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionB.k(144f);
        owner.pendingActionB.h = 0;
        owner.pendingActionB.i(0.00005f, 90);
        owner.pendingActionB.d(centerX, centerY, 200);

        owner.pendingActionC = new f_2(owner.activity,
                1000, R.drawable.confetti7, 10000, R.id.game);
        owner.pendingActionC.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionC.k(144f);
        owner.pendingActionC.h = 0;
        owner.pendingActionC.i(0.00005f, 90);
        owner.pendingActionC.d(centerX, centerY, 200);

        owner.pendingActionD = new f_2(owner.activity,
                1000, R.drawable.confetti6, 10000, R.id.game);
        owner.pendingActionD.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionD.k(144f);
        owner.pendingActionD.h = 0;
        owner.pendingActionD.i(0.00005f, 90);
        owner.pendingActionD.d(centerX, centerY, 200);

        owner.pendingActionE = new f_2(owner.activity,
                1000, R.drawable.confetti3, 10000, R.id.game);
        owner.pendingActionE.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionE.k(144f);
        owner.pendingActionE.h = 0;
        owner.pendingActionE.i(0.00005f, 90);
        owner.pendingActionE.d(centerX, centerY, 200);

        owner.pendingActionF = new f_2(owner.activity,
                1000, R.drawable.confetti4, 10000, R.id.game);
        owner.pendingActionF.l((float) 0, (float) 0.5, -360, 360);
        owner.pendingActionF.k(144f);
        owner.pendingActionF.h = 0;
        owner.pendingActionF.i(0.00005f, 90);
        owner.pendingActionF.d(centerX, centerY, 200);

        Runnable resetEmitter = new Runnable() {
            @Override
            public void run() {
                owner.pendingActionA.k = owner.pendingActionA.h;
                owner.pendingActionB.k = owner.pendingActionB.h;
                owner.pendingActionC.k = owner.pendingActionC.h;
                owner.pendingActionD.k = owner.pendingActionD.h;
                owner.pendingActionE.k = owner.pendingActionE.h;
                owner.pendingActionF.k = owner.pendingActionF.h;
            }
        };

        owner.handler.postDelayed(resetEmitter, 1000);
    }
}
