package app.games.model;

public final class EmptyCallbackA extends GamesApi.Callback {

    public EmptyCallbackA() {
        super(null);
    }
}
