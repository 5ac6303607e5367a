package com.norrezo.twentyninelite;

import c.f.a.f_2;

public class ConfettiBurstTask implements Runnable {

    private final DelayedConfetti delayed;

    public ConfettiBurstTask(DelayedConfetti delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        f_2 emitter1 = new f_2(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter1.m(0.01f, 0.1f);
        emitter1.j(500);
        emitter1.k(100);
        emitter1.h(delayed.root.findViewById(R.id.imageView25), 800);

        f_2 emitter2 = new f_2(delayed.activity, 1000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter2.m(0.01f, 0.1f);
        emitter2.j(500);
        emitter2.k(100);
        emitter2.h(delayed.root.findViewById(R.id.imageView23), 800);

        f_2 emitter3 = new f_2(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter3.m(0.01f, 0.1f);
        emitter3.j(500);
        emitter3.k(100);
        emitter3.h(delayed.root.findViewById(R.id.imageView28), 800);

        f_2 emitter4 = new f_2(delayed.activity, 2000, R.drawable.confetti8, 3000, delayed.burstCount);
        emitter4.m(0.01f, 0.1f);
        emitter4.j(500);
        emitter4.k(100);
        emitter4.h(delayed.root.findViewById(R.id.imageView30), 800);

        delayed.activity.handler.postDelayed(this, 2000);
    }
}
