package app.game;

import android.view.View;

import c.f.a.f_2;

import com.norrezo.twentyninelite.R;

public class ConfettiRunnable implements Runnable {
    public final GameController controller;
    public final View view;

    public ConfettiRunnable(GameController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                f_2 emitter = new f_2(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter.m(0.01f, 0.1f);
                emitter.j(500);
                emitter.k(100f);
                emitter.h(view.findViewById(R.id.imageView25), 800);

                f_2 emitter2 = new f_2(controller.activity, 1000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter2.m(0.01f, 0.1f);
                emitter2.j(500);
                emitter2.k(100f);
                emitter2.h(view.findViewById(R.id.imageView23), 800);

                f_2 emitter3 = new f_2(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter3.m(0.01f, 0.1f);
                emitter3.j(500);
                emitter3.k(100f);
                emitter3.h(view.findViewById(R.id.imageView28), 800);

                f_2 emitter4 = new f_2(controller.activity, 2000, R.drawable.confetti8, 3000L, R.id.gameoverpopup);

                emitter4.m(0.01f, 0.1f);
                emitter4.j(500);
                emitter4.k(100f);
                emitter4.h(view.findViewById(R.id.imageView30), 800);

                controller.handler.postDelayed(this,2000);
            }
        });
    }
}
