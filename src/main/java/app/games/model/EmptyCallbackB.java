package app.games.model;

public final class EmptyCallbackB extends GamesApi.Callback {

    public EmptyCallbackB() {
        super(null);
    }
}
