/*
 * Posted 500 ms after the final deal when trump needs no resolving; it refreshes the game screen.
 */
package com.norrezo.twentyninelite;

public class RefreshRunnable implements Runnable {
    public final DealAnimationListener listener;

    public RefreshRunnable(DealAnimationListener _listener) {
        this.listener = _listener;
    }


    @Override
    public void run() {
        listener.animator.dialog.refresh();

    }
}
