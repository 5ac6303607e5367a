package app.games.model;

import android.os.IBinder;

/**
 * The games API: the options its clients connect with, and the base of its client builders.
 */
public final class GamesApi {

    /** The options of a client: the binder of the games service it reaches. */
    public static final class Options {
        public final IBinder service;

        public Options(IBinder service) {
            this.service = service;
        }
    }

    public abstract static class Callback {
        public Callback(Object unused) {
        }
    }
}
