package app.games.internal;

import android.os.IInterface;

/**
 * The client's binder interface that the games service calls (IGamesClient).
 */
public interface GamesClient extends IInterface {}
