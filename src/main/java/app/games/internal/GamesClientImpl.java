package app.games.internal;

/**
 * The client's side that the games service asks for the popup position.
 */
public class GamesClientImpl extends GamesClientStub {
    public BinderBundle binderBundle;
}
