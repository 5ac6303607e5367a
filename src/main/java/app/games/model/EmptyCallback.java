package app.games.model;

public final class EmptyCallback extends GamesApi.Callback {

    public EmptyCallback() {
        super(null);
    }
}
