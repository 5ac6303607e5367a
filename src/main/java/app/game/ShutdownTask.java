/*
 * A shared single-instance task that calls TrickController.shutdown(). throw null then raises a
 * NullPointerException, so run() never returns normally.
 */
package app.game;

import com.norrezo.twentyninelite.DialogActivity;

public final class ShutdownTask implements Runnable {
    public static final ShutdownTask INSTANCE = new ShutdownTask();

    private ShutdownTask() {
    }

    @Override
    public final void run() {
        DialogActivity.TrickController.shutdown();
        throw null;
    }
}
