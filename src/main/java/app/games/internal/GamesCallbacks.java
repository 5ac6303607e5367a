package app.games.internal;

import android.os.IInterface;

/**
 * The callbacks the games service answers on (IGamesCallbacks).
 */
public interface GamesCallbacks extends IInterface {}
